// Stand-in for Minecraft's LivingEntity: health, absorption and effects.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.effect.MobEffect;

public class LivingEntity extends Entity {
    public float health;
    public float maxHealth;
    public float absorptionAmount;
    public final Set<MobEffect> effects = new HashSet<>();

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public float getAbsorptionAmount() {
        return absorptionAmount;
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.contains(effect);
    }

    /**
     * Returns the effect itself here, whereas Minecraft's LivingEntity returns an effect instance.
     */
    public MobEffect getEffect(MobEffect effect) {
        return hasEffect(effect) ? effect : null;
    }

    public boolean showVehicleHealth() {
        return true;
    }
}
