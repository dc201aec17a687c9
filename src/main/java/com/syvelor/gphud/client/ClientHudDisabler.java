/*
 * Cancels vanilla HUD layers just before they draw whenever the matching custom element is
 * switched on, so the custom layers replace them instead of overlapping. The three groups are
 * checked independently against the same event, so any combination of custom elements can be
 * enabled.
 */
package com.syvelor.gphud.client;

import com.syvelor.gphud.GeneralPurposeHUD;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;

@EventBusSubscriber(modid = "gphud", value = Dist.CLIENT)
public class ClientHudDisabler {

    @SubscribeEvent
    public static void onRenderGuiLayerPre(RenderGuiLayerEvent.Pre event) {
        // Only the path is compared and the namespace is ignored, so a layer from any namespace
        // with one of these paths is cancelled too.
        String layerPath = event.getName().getPath();

        if (GeneralPurposeHUD.renderCustomHealthbar() &&
                (layerPath.equals("player_health") || layerPath.equals("vehicle_health"))) {
            event.setCanceled(true);
        }

        if (GeneralPurposeHUD.renderCustomUtilities() &&
                (layerPath.equals("food_level") || layerPath.equals("armor_level") || layerPath.equals("air_level"))) {
            event.setCanceled(true);
        }

        if (GeneralPurposeHUD.renderCustomExperienceBar() &&
                (layerPath.equals("experience_bar") || layerPath.equals("jump_meter") || layerPath.equals("experience_level"))) {
            event.setCanceled(true);
        }
    }
}
