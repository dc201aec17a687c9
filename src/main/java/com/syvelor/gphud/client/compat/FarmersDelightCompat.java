package com.syvelor.gphud.client.compat;

import com.mojang.blaze3d.systems.RenderSystem;
import com.syvelor.gphud.client.component.UtilitiesComponent;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;

import vectorwing.farmersdelight.common.registry.ModEffects;

/**
 * Hides Farmers Delight's nourishment and comfort layers. For nourishment, it draws the icon over
 * the utilities food icon instead.
 */
public class FarmersDelightCompat {

    private static final ResourceLocation FARMERS_ICONS =
            ResourceLocation.fromNamespaceAndPath("farmersdelight", "textures/gui/fd_icons.png");

    private static final ResourceLocation NOURISHMENT_ID =
            ResourceLocation.fromNamespaceAndPath("farmersdelight", "nourishment");
    private static final ResourceLocation COMFORT_ID =
            ResourceLocation.fromNamespaceAndPath("farmersdelight", "comfort");

    @SubscribeEvent
    public void onRenderGuiLayer(RenderGuiLayerEvent.Pre event) {
        ResourceLocation layerId = event.getName();

        if (layerId.equals(NOURISHMENT_ID) || layerId.equals(COMFORT_ID)) {
            // Both layers are cancelled first, so they stay hidden even when a check below returns
            // early. Comfort is never redrawn.
            event.setCanceled(true);

            Minecraft client = Minecraft.getInstance();
            if (client.player == null || client.level == null) return;

            if (layerId.equals(NOURISHMENT_ID)) {
                if (client.player.getEffect(ModEffects.NOURISHMENT) == null) return;

                Player player = client.player;

                if (player == null || client.options.hideGui || client.level == null) {
                    return;
                }

                // These follow the same visibility rules as the custom layers: nothing in creative
                // or spectator, and nothing while riding a mount whose health is shown.
                if (player.isCreative() || player.isSpectator()) {
                    return;
                }

                if (player.getVehicle() instanceof LivingEntity ridden && ridden.showVehicleHealth()) {
                    return;
                }

                var layout = UtilitiesComponent.calculateLayout(client);
                var data = UtilitiesComponent.INSTANCE.getHudData(client.player, client.level.getGameTime(),
                        client.getTimer().getGameTimeDeltaPartialTick(false));
                var graphics = event.getGuiGraphics();

                // Blend is turned on only around these blits and then turned off again.
                RenderSystem.enableBlend();

                // The icon column depends on food percent: u=0 when empty, 9 at 30 percent or
                // less, 18 above. This is the same 30 percent threshold as the exhaustion bar.
                if (data.foodPercent() <= 0) {
                    graphics.blit(FARMERS_ICONS, layout.foodIconX(), layout.bottomY(), 0, 0, UtilitiesComponent.ICON_SIZE, UtilitiesComponent.ICON_SIZE);
                } else if (data.foodPercent() <= 30) {
                    graphics.blit(FARMERS_ICONS, layout.foodIconX(), layout.bottomY(), 9, 0, UtilitiesComponent.ICON_SIZE, UtilitiesComponent.ICON_SIZE);
                } else {
                    graphics.blit(FARMERS_ICONS, layout.foodIconX(), layout.bottomY(), 18, 0, UtilitiesComponent.ICON_SIZE, UtilitiesComponent.ICON_SIZE);
                }

                RenderSystem.disableBlend();
            }
        }
    }
}
