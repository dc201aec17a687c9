/*
 * Takes over AppleSkin's HUD overlays so they line up with the custom utilities layout. Every
 * handler cancels AppleSkin's own drawing first. The exhaustion and saturation handlers then
 * redraw at positions from UtilitiesComponent.calculateLayout, using values from
 * UtilitiesComponent.INSTANCE.getHudData for the current partial tick. The hunger- and
 * health-restored previews are only suppressed.
 */
package com.syvelor.gphud.client.compat;

import com.mojang.blaze3d.vertex.PoseStack;
import com.syvelor.gphud.client.component.UtilitiesComponent;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;

import squeek.appleskin.api.event.HUDOverlayEvent;

import vectorwing.farmersdelight.common.registry.ModEffects;

public class AppleSkinCompat {

    private static final ResourceLocation APPLESKIN_ICONS =
            ResourceLocation.fromNamespaceAndPath("appleskin", "textures/icons.png");

    private static final int BAR_HEIGHT = 9;
    private static final int BAR_Y_OFFSET = -1;
    private static final int BAR_X_OFFSET = -71;

    @SubscribeEvent
    public void onRenderExhaustion(HUDOverlayEvent.Exhaustion event) {
        // Cancelling comes before the null checks, so AppleSkin's bar stays hidden even when
        // nothing is redrawn.
        event.setCanceled(true);

        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.level == null) return;
        // While the nourishment effect is active, no exhaustion bar is drawn at all.
        if (client.player.hasEffect(ModEffects.NOURISHMENT)) {
            return;
        }

        var layout = UtilitiesComponent.calculateLayout(client);
        var data = UtilitiesComponent.INSTANCE.getHudData(
                client.player, client.level.getGameTime(),
                client.getTimer().getGameTimeDeltaPartialTick(false));

        float exhaustion = event.exhaustion;
        var graphics = event.guiGraphics;

        int customBarWidth = 43;
        float maxExhaustion = 4.0f;

        // Exhaustion is clamped into 0..4 of a 43-pixel bar; for example, exhaustion 2.0 gives a
        // ratio of 0.5, and round(21.5) gives 22 pixels.
        float ratio = Math.clamp(exhaustion / maxExhaustion, 0.0f, 1.0f);
        int renderWidth = Math.round(ratio * customBarWidth);

        // The bar appears only while food is above 30 percent; at 30 or below it is skipped.
        if(30 < data.foodPercent()) {
            graphics.blit(APPLESKIN_ICONS,
                    layout.foodIconX() + 10, layout.bottomY(),
                    0.0f, 18.0f,
                    renderWidth, BAR_HEIGHT,
                    256, 256);
        }
    }

    @SubscribeEvent
    public void onHunger(HUDOverlayEvent.HungerRestored event) {
        // Suppresses AppleSkin's hunger-restored preview without drawing a replacement.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public void onSaturation(HUDOverlayEvent.Saturation event) {
        event.setCanceled(true);

        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.level == null) return;

        var layout = UtilitiesComponent.calculateLayout(client);
        var data = UtilitiesComponent.INSTANCE.getHudData(
                client.player, client.level.getGameTime(),
                client.getTimer().getGameTimeDeltaPartialTick(false));
        var graphics = event.guiGraphics;

        PoseStack poseStack = event.guiGraphics.pose();

        poseStack.pushPose();
        // The hunger and saturation text is drawn in scaled space, so the layout supplies
        // coordinates that are already divided for UI_SCALE.
        poseStack.scale(UtilitiesComponent.UI_SCALE, UtilitiesComponent.UI_SCALE, UtilitiesComponent.UI_SCALE);

        UtilitiesComponent.INSTANCE.drawHungerAndSat(
                event.guiGraphics,
                layout.hungerTextX(), layout.scaledTextY(),
                data.foodPercent(), data.satPercent(), data.pulseAlpha()
        );

        // The scale is popped before the icon blit, so the icon is drawn at normal GUI size.
        poseStack.popPose();

        if (data.satPercent() > 0) {
            // Saturation percent picks one of four 9-pixel icon columns; for example, 60 gives
            // 60/25 = 2 and textureX 18, while 100 gives 4, which is capped to 3 and gives 27.
            int bracket = Math.min(data.satPercent() / 25, 3);
            int textureX = bracket * 9;

            graphics.blit(APPLESKIN_ICONS,
                    layout.foodIconX(), layout.bottomY(),
                    textureX, 0,
                    UtilitiesComponent.ICON_SIZE, UtilitiesComponent.ICON_SIZE);
        }
    }

    @SubscribeEvent
    public void onHealth(HUDOverlayEvent.HealthRestored event) {
        // Suppresses AppleSkin's health-restored preview.
        event.setCanceled(true);
    }
}
