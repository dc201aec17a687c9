/*
 * Draws the custom experience bar in the bottom centre for survival and adventure players,
 * switching to a horse-style jump meter while riding a jumpable mount. Both modes use 3-pixel rows
 * of the GUI_LEVEL_BARS sheet (256x16), 182 pixels wide. The rows are XP background at V 0, XP
 * fill at 3, jump cooldown at 6, jump background at 9 and jump fill at 12. Above the bar sits an
 * outlined label, which is either the level number or a dash symbol while riding. The label is
 * drawn at the same height the utilities layout uses, through UtilitiesComponent.HUD_Y_OFFSET.
 */
package com.syvelor.gphud.client.component;

import com.syvelor.gphud.GeneralPurposeHUD;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class ExperienceComponent implements LayeredDraw.Layer {
    @Override
    public void render(@NotNull GuiGraphics graphics, @NotNull DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();

        // Nothing is drawn before a player exists or while the GUI is hidden with F1.
        if (client.player == null || client.options.hideGui) return;

        Player player = client.player;

        // Creative and spectator players get no bar, matching the vanilla rule that hides
        // experience in those modes.
        if (player.isCreative() || player.isSpectator()) return;

        final int scaledWidth = client.getWindow().getGuiScaledWidth();
        final int scaledHeight = client.getWindow().getGuiScaledHeight();
        // 91 is half of the 182-pixel bar, so barX centres it; on a 320-wide GUI, barX is 160 - 91
        // = 69.
        final int barX = scaledWidth / 2 - 91;
        final int barY = scaledHeight - 27;

        // A jumpable vehicle replaces the XP bar with the jump meter instead of stacking both.
        if (player.getVehicle() instanceof PlayerRideableJumping mount) {
            if(!GeneralPurposeHUD.renderCustomExperienceBar()) return;

            float jumpStrength = client.player.getJumpRidingScale();
            // The jump scale is a 0..1 fraction of the full bar; for example, 0.4 gives (int)72.8
            // = 72 pixels.
            int jumpWidth = (int)(jumpStrength * 182.0F);

            graphics.blit(GeneralPurposeHUD.GUI_LEVEL_BARS, barX, barY, 0.0f, 9.0f, 182, 3, 256, 16);
            // While the mount is on cooldown, the full cooldown row covers the background, and no
            // charge is shown.
            if (mount.getJumpCooldown() > 0) {
                graphics.blit(GeneralPurposeHUD.GUI_LEVEL_BARS, barX, barY, 0.0f, 6.0f, 182, 3, 256, 16);
            } else if (jumpWidth > 0) {
                graphics.blit(GeneralPurposeHUD.GUI_LEVEL_BARS, barX, barY, 0.0f, 12.0f, jumpWidth, 3, 256, 16);
            }

            renderSymbol(graphics, client, scaledWidth, scaledHeight);
        } else {
            if(!GeneralPurposeHUD.renderCustomExperienceBar()) return;

            // Progress within the current level maps linearly to pixels; for example, 0.5 gives
            // 91.
            int xpWidth = (int)(182.0F * player.experienceProgress);

            graphics.blit(GeneralPurposeHUD.GUI_LEVEL_BARS, barX, barY, 0.0f, 0.0f, 182, 3, 256, 16);

            // A zero-width fill is skipped, so an empty bar shows only the background.
            if (xpWidth > 0) {
                graphics.blit(GeneralPurposeHUD.GUI_LEVEL_BARS, barX, barY, 0.0f, 3.0f, xpWidth, 3, 256, 16);
            }

            if (player.experienceLevel >= 0) {
                renderLevelText(graphics, client, player, scaledWidth, scaledHeight);
            }
        }
    }

    private void renderSymbol(GuiGraphics graphics, Minecraft client, int scaledWidth, int scaledHeight) {
        final Font font = client.font;
        // The dash stands in for the level number while riding, so the label position stays
        // occupied.
        final String icon = "-";

        // The label is centred by its measured font width; for example, a 5-pixel string on a
        // 320-wide GUI starts at x 157.
        final int levelPos = (scaledWidth - font.width(icon)) / 2;
        final int textY = scaledHeight - UtilitiesComponent.HUD_Y_OFFSET;

        final int textColor = 0xFFB648;
        final int outlineColor = 0;

        // Four black copies, offset one pixel left, right, up and down, form an outline, and the
        // coloured pass is drawn last so it sits on top.
        graphics.drawString(font, icon, levelPos + 1, textY, outlineColor, false);
        graphics.drawString(font, icon, levelPos - 1, textY, outlineColor, false);
        graphics.drawString(font, icon, levelPos, textY - 1, outlineColor, false);
        graphics.drawString(font, icon, levelPos, textY + 1, outlineColor, false);
        graphics.drawString(font, icon, levelPos, textY, textColor, false);
    }

    private void renderLevelText(GuiGraphics graphics, Minecraft client, Player player,
                                 int scaledWidth, int scaledHeight) {
        final Font font = client.font;
        // Level 0 shows a dash, and levels above 999 collapse to Ω so the label never grows past
        // three digits.
        final String level = player.experienceLevel == 0 ?
                "-" :
                player.experienceLevel > 999 ? "Ω":
                        String.valueOf(player.experienceLevel);

        final int levelPos = (scaledWidth - font.width(level)) / 2;
        final int textY = scaledHeight - UtilitiesComponent.HUD_Y_OFFSET;

        graphics.pose().pushPose();

        final int textColor = 0x89C55A;
        final int outlineColor = 0;

        graphics.drawString(font, level, levelPos + 1, textY, outlineColor, false);
        graphics.drawString(font, level, levelPos - 1, textY, outlineColor, false);
        graphics.drawString(font, level, levelPos, textY - 1, outlineColor, false);
        graphics.drawString(font, level, levelPos, textY + 1, outlineColor, false);
        graphics.drawString(font, level, levelPos, textY, textColor, false);

        // The push and pop here wrap no transforms, so the pose is left exactly as it was before.
        graphics.pose().popPose();
    }
}
