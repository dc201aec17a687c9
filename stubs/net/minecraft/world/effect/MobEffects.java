// Stand-in for Minecraft's MobEffects: the effects the HUD reads.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect HUNGER = new MobEffect();
    public static final MobEffect POISON = new MobEffect();
    public static final MobEffect WITHER = new MobEffect();
}
