// Stand-in for Minecraft's Horse: a living mount that jumps.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;

public class Horse extends LivingEntity implements PlayerRideableJumping {
    public int jumpCooldown;

    @Override
    public int getJumpCooldown() {
        return jumpCooldown;
    }
}
