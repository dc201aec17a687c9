/*
 * Draws a custom health bar for survival and adventure players, plus a second bar for any living
 * mount, both on the bottom HUD line shared with the utilities layout. Each bar is a 78x8
 * background row from GUI_HEALTH_BARS, then a fill row picked by
 * GeneralPurposeHUD.healthbarTexture and cut to the health fraction, then an absorption overlay
 * when absorption is present. A "current/max" label is then centred on the bar and drawn at 0.7
 * scale. The player bar spans centerX-91 to centerX-13 and the mount bar spans centerX+13 to
 * centerX+91, so the two sit symmetrically around the centre.
 */
package com.syvelor.gphud.client.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.syvelor.gphud.GeneralPurposeHUD;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class HealthBarComponent implements LayeredDraw.Layer {
    /**
     * The label is drawn at 70% size, so its coordinates are divided by this value before drawing
     * inside the scaled pose.
     */
    private static final float UI_SCALE = 0.7f;

    private static final int BAR_MAX_PIXELS = 78;
    private static final int BAR_HEIGHT = 8;

    private static final int TEX_WIDTH = 128;
    /**
     * This is the full size of the health-bar texture sheet, which blit needs to turn pixel
     * offsets into UVs.
     */
    private static final int TEX_HEIGHT = 64;

    @Override
    public void render(@NotNull GuiGraphics graphics, @NotNull DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();

        if(client.player == null || client.options.hideGui) return;

        Player player = client.player;

        if(player.isCreative() || player.isSpectator()) return;
        // This check comes after the null and game-mode checks, so the setting only matters while
        // a bar would otherwise be drawn.
        if(!GeneralPurposeHUD.renderCustomHealthbar()) return;

        final int centerX = client.getWindow().getGuiScaledWidth() / 2;
        final int bottomY = client.getWindow().getGuiScaledHeight() - UtilitiesComponent.HUD_Y_OFFSET;

        // The shader colour is reset to opaque white so that a tint left by an earlier layer does
        // not colour the bars.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        drawGenericHealthBar(graphics, client, player, centerX - 91, bottomY, 0);

        if (player.getVehicle() instanceof LivingEntity mount) {
            // The mount passes BAR_HEIGHT as its background row, so it uses the second 8-pixel
            // background strip while the player uses the first.
            drawGenericHealthBar(graphics, client, mount, (centerX + 13), bottomY, BAR_HEIGHT);
        }
    }

    private void drawGenericHealthBar(GuiGraphics graphics, Minecraft client,
                                      LivingEntity entity, int x, int y, int bgTextureV) {
        float maxHealth = entity.getMaxHealth();
        float currentHealth = entity.getHealth();
        // Absorption is truncated to an int, so amounts below 1 give no overlay.
        int absorption = (int)entity.getAbsorptionAmount();

        // For example, with max health 20 and health 15, 78/20*15 = 58.5, which truncates to 58
        // pixels; health above max is capped at the full 78.
        int barWidth = (int) Math.min(BAR_MAX_PIXELS / maxHealth * currentHealth, BAR_MAX_PIXELS);

        graphics.blit(GeneralPurposeHUD.GUI_HEALTH_BARS, x, y, 0, bgTextureV, BAR_MAX_PIXELS, BAR_HEIGHT, TEX_WIDTH, TEX_HEIGHT);

        int textureV = GeneralPurposeHUD.healthbarTexture(entity);

        graphics.blit(GeneralPurposeHUD.GUI_HEALTH_BARS, x, y, 0, textureV, barWidth, BAR_HEIGHT, TEX_WIDTH, TEX_HEIGHT);
        if (absorption > 0) {
            // The absorption overlay at V 40 reuses the health fill width rather than a width
            // based on the absorption amount.
            graphics.blit(GeneralPurposeHUD.GUI_HEALTH_BARS, x, y, 0, 40, barWidth, BAR_HEIGHT, TEX_WIDTH, TEX_HEIGHT);
        }

        renderCenteredStatusText(graphics, client, entity, x, y);
    }

    private void renderCenteredStatusText(GuiGraphics graphics, Minecraft client,
                                          LivingEntity entity, int x, int y) {
        // Absorption is added to current health in the label, so for example 18 health plus 4
        // absorption over 20 max shows 22 over 20.
        String healthText = GeneralPurposeHUD.FORMAT.format(entity.getHealth() + entity.getAbsorptionAmount()) +
                "/" + GeneralPurposeHUD.FORMAT.format(entity.getMaxHealth());

        int textWidth = client.font.width(healthText);

        // 39 is half the bar width, so this is the bar centre moved into scaled space; for
        // example, x 69 gives 108/0.7 ≈ 154.3.
        float scaledTargetCenterX = (x + 39) / UI_SCALE;
        // Font width is measured unscaled, which matches the scaled space; for example, with a
        // 30-pixel label, 154.3 - 15 rounds to 139.
        int finalizedRenderX = Math.round(scaledTargetCenterX - textWidth / 2.0F);

        // The 1.5-pixel nudge lowers the 0.7-scale text toward the vertical middle of the 8-pixel
        // bar before dividing into scaled space.
        int finalizedRenderY = Math.round((y + 1.5f) / UI_SCALE);

        PoseStack poseStack = graphics.pose();
        poseStack.pushPose();
        poseStack.scale(UI_SCALE, UI_SCALE, UI_SCALE);

        // -1 is opaque white as ARGB, and the true flag draws the font's drop shadow behind the
        // label.
        graphics.drawString(client.font, healthText, finalizedRenderX, finalizedRenderY, -1, true);

        poseStack.popPose();
    }
}
