// Stand-in for Minecraft's FoodData.
package net.minecraft.world.food;

public class FoodData {
    /**
     * Starts at 0, not the game's 20.
     */
    public int foodLevel;
    public float saturationLevel;

    public int getFoodLevel() {
        return foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }
}
