// Stand-in for Farmer's Delight's ModEffects: only nourishment.
package vectorwing.farmersdelight.common.registry;

import net.minecraft.world.effect.MobEffect;

public class ModEffects {
    public static final MobEffect NOURISHMENT = new MobEffect();
}
