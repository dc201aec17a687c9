// Stand-in for Minecraft's Player: food, experience and game mode.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;

public class Player extends LivingEntity {
    public final FoodData foodData = new FoodData();
    public int experienceLevel;
    public float experienceProgress;
    /**
     * A plain string; other values are neither creative nor spectator.
     */
    public String gameMode = "survival";

    public FoodData getFoodData() {
        return foodData;
    }

    public boolean isCreative() {
        return gameMode.equals("creative");
    }

    public boolean isSpectator() {
        return gameMode.equals("spectator");
    }
}
