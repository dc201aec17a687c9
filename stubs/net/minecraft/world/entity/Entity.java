// Stand-in for Minecraft's Entity: the state that the HUD reads.
package net.minecraft.world.entity;

public class Entity {
    public Entity vehicle;
    public int airSupply;
    public int maxAirSupply;
    public boolean fullyFrozen;

    public Entity getVehicle() {
        return vehicle;
    }

    public int getAirSupply() {
        return airSupply;
    }

    public int getMaxAirSupply() {
        return maxAirSupply;
    }

    /**
     * Set directly here. Minecraft derives it from ticks frozen.
     */
    public boolean isFullyFrozen() {
        return fullyFrozen;
    }
}
