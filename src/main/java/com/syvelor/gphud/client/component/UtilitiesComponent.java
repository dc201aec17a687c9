/*
 * Draws a compact status strip above the hotbar: food as a percentage, saturation in brackets, and
 * air, each beside a 9-pixel icon. render bails out early for hidden GUI, creative, spectator, a
 * living vehicle showing its health, or when GeneralPurposeHUD.renderCustomUtilities() is false.
 * Otherwise it takes values from getHudData and positions from calculateLayout, draws the icons at
 * normal scale, then draws text inside a pose scaled by UI_SCALE. Because of that scaling, text
 * coordinates are pre-divided by UI_SCALE. Values at or below 30 turn red and pulse with a
 * time-based alpha.
 */
package com.syvelor.gphud.client.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.syvelor.gphud.GeneralPurposeHUD;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;

import org.jetbrains.annotations.Nullable;

public class UtilitiesComponent implements LayeredDraw.Layer {

    /**
     * No instance fields exist, so one shared instance can serve every frame.
     */
    public static final UtilitiesComponent INSTANCE = new UtilitiesComponent();

    public static final float UI_SCALE = 0.7F;
    public static final int ICON_SIZE = 9;
    public static final int PADDING = 2;
    /**
     * Distance from the bottom of the GUI-scaled window to the top of the icon row.
     */
    public static final int HUD_Y_OFFSET = 38;

    public record HudData(int foodPercent, int satPercent, int airLevel, boolean hasHunger, int pulseAlpha) {}

    public HudData getHudData(Player player, long gameTime, float partialTicks) {
        // Vanilla food (0–20) times 5 gives a percentage, e.g. 14 becomes 70; saturation is scaled
        // the same way and rounded, so 3.5 becomes 18.
        int foodPercent = player.getFoodData().getFoodLevel() * 5;
        int satPercent = Math.round(player.getFoodData().getSaturationLevel() * 5.0F);

        float maxAir = player.getMaxAirSupply();
        // Negative air is clamped to 0, and a non-positive maximum falls back to 300 so the
        // division never fails, e.g. 150 of 300 gives 50.
        int airLevel = (int) (100.0F * Math.max(player.getAirSupply(), 0.0F) / (maxAir > 0.0F ? maxAir : 300.0F));

        boolean hasHunger = player.hasEffect(MobEffects.HUNGER);
        int pulseAlpha = calculatePulseAlpha(gameTime, partialTicks);

        return new HudData(foodPercent, satPercent, airLevel, hasHunger, pulseAlpha);
    }

    // Alpha oscillating between 30% and 100% opacity, used for the low-value warning pulse
    private int calculatePulseAlpha(long gameTime, float partialTicks) {
        float totalTime = gameTime + partialTicks;
        // At 0.45 radians per tick, one full pulse takes about 14 ticks; partialTicks keeps it
        // smooth between ticks.
        float sineWave = (float) Math.sin(totalTime * 0.45F);
        // A sine of -1 gives round(0.3 × 255) = 77, and a sine of 1 gives 255.
        return Math.round((0.3F + 0.7F * (sineWave + 1.0F) / 2.0F) * 255.0F);
    }

    public record HudLayout(int bottomY, int foodIconX, int airIconX, int scaledTextY, int hungerTextX, int airTextX) {}

    public static HudLayout calculateLayout(Minecraft client) {
        int centerX = client.getWindow().getGuiScaledWidth() / 2;
        int bottomY = client.getWindow().getGuiScaledHeight() - HUD_Y_OFFSET;

        int foodIconX = centerX + 12;
        int airIconX = centerX + 66;

        // Text coordinates are expressed in the scaled pose space
        int scaledTextY = calculateScaledTextY(bottomY);
        // Dividing by UI_SCALE undoes the later pose scale, e.g. foodIconX 252 gives (252 + 11) /
        // 0.7 ≈ 376, which renders at screen x 263.
        int hungerTextX = Math.round((foodIconX + ICON_SIZE + PADDING) / UI_SCALE);
        int airTextX = Math.round((airIconX + ICON_SIZE + PADDING) / UI_SCALE);

        return new HudLayout(bottomY, foodIconX, airIconX, scaledTextY, hungerTextX, airTextX);
    }

    public static int calculateScaledTextY(int bottomY) {
        float fontHeight = 5.6F;
        // Centers the 5.6-pixel scaled text within the 9-pixel icon, giving an offset of 1.7;
        // bottomY 202 yields round(203.7 / 0.7) = 291.
        float preciseYOffset = (ICON_SIZE - fontHeight) / 2.0F;
        return Math.round((bottomY + preciseYOffset) / UI_SCALE);
    }

    @Override
    public void render(@Nullable GuiGraphics graphics, @Nullable DeltaTracker deltaTracker) {
        if (graphics == null || deltaTracker == null) return;
        Minecraft client = Minecraft.getInstance();
        Player player = client.player;

        if (player == null || client.options.hideGui || client.level == null || player.isCreative() || player.isSpectator() || player.getVehicle() instanceof LivingEntity ridden && ridden.showVehicleHealth()) return;
        if (!GeneralPurposeHUD.renderCustomUtilities()) return;

        HudData data = getHudData(player, client.level.getGameTime(), deltaTracker.getGameTimeDeltaPartialTick(false));
        HudLayout layout = calculateLayout(client);

        RenderSystem.enableBlend();
        // Resets the tint so the icons draw at full color.
        graphics.setColor(1f, 1f, 1f, 1f);

        renderIcons(graphics, layout.bottomY(), layout.foodIconX(), layout.airIconX(), data);

        PoseStack poseStack = graphics.pose();
        // Push and pop confine the scale to the text; the icons were already drawn unscaled.
        poseStack.pushPose();
        poseStack.scale(UI_SCALE, UI_SCALE, UI_SCALE);

        // When appleskin is loaded, only the air value is drawn.
        if (!ModList.get().isLoaded("appleskin")) {
            drawHungerAndSat(graphics, layout.hungerTextX(), layout.scaledTextY(), data.foodPercent(), data.satPercent(), data.pulseAlpha());
        }
        drawFixedAirText(graphics, client, layout.airTextX(), layout.scaledTextY(), data.airLevel(), data.pulseAlpha());

        poseStack.popPose();
        // Leaves the tint white for layers drawn after this one.
        graphics.setColor(1f, 1f, 1f, 1f);
    }

    private void renderIcons(GuiGraphics graphics, int bottomY, int foodIconX, int airIconX, HudData data) {
        String foodBg = data.hasHunger() ? "hud/food_empty_hunger" : "hud/food_empty";
        graphics.blitSprite(ResourceLocation.withDefaultNamespace(foodBg), foodIconX, bottomY, ICON_SIZE, ICON_SIZE);

        // No food draws only the empty background; 30% or less uses the half sprite.
        if (data.foodPercent() > 0) {
            String foodFg = data.foodPercent() <= 30
                    ? (data.hasHunger() ? "hud/food_half_hunger" : "hud/food_half")
                    : (data.hasHunger() ? "hud/food_full_hunger" : "hud/food_full");
            graphics.blitSprite(ResourceLocation.withDefaultNamespace(foodFg), foodIconX, bottomY, ICON_SIZE, ICON_SIZE);
        }

        if (data.airLevel() > 0) {
            graphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/air"), airIconX, bottomY, ICON_SIZE, ICON_SIZE);
        } else {
            // A zero air level uses a standalone texture whose full 9×9 size matches the icon.
            graphics.blit(GeneralPurposeHUD.GUI_AIR_EMPTY, airIconX, bottomY, 0.0F, 0.0F, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
        }
    }

    public void drawHungerAndSat(GuiGraphics graphics, int x, int y, int foodPercent, int satPercent, int pulseAlpha) {
        Minecraft client = Minecraft.getInstance();
        // "100%" serves as the fixed box width, so values from 0% to 100% stay in place.
        int maxTextWidth = client.font.width("100%");

        drawFixedHungerText(graphics, client, x, y, foodPercent, maxTextWidth, pulseAlpha);
        // The saturation group starts after the hunger box plus padding.
        drawFixedSaturationGroup(graphics, client, x + maxTextWidth + PADDING, y, satPercent, maxTextWidth);
    }

    private void drawFixedHungerText(GuiGraphics graphics, Minecraft client, int x, int y, int percent, int maxBoxWidth, int pulseAlpha) {
        String text = percent + "%";
        // Red text carries the pulse alpha in its top byte; 31–50 is orange and higher values are
        // white.
        int color = percent <= 30
                ? (pulseAlpha << 24) | 0xFF5555
                : percent <= 50 ? 0xFFAA00 : 0xFFFFFF;
        // Only the low-value color pulses; the others are fully opaque
        if (percent > 30) color |= 0xFF000000;

        // Centers the text in the box, e.g. a box 4 pixels wider than the text shifts it by 2.
        int alignedX = x + (maxBoxWidth - client.font.width(text)) / 2;
        graphics.drawString(client.font, text, alignedX, y, color, true);
    }

    private void drawFixedSaturationGroup(GuiGraphics graphics, Minecraft client, int x, int y, int percent, int maxBoxWidth) {
        String satStr = percent + "%";
        int satColor = percent > 0 ? 0xFFFF55 : 0x555555;
        satColor |= 0xFF000000;

        int bracketWidth = client.font.width("(");
        graphics.drawString(client.font, "(", x, y, -1, true);
        // The closing bracket sits after the opening bracket and the full box width, so the
        // brackets never move.
        graphics.drawString(client.font, ")", x + bracketWidth + maxBoxWidth, y, -1, true);

        int valueX = x + bracketWidth + (maxBoxWidth - client.font.width(satStr)) / 2;
        graphics.drawString(client.font, satStr, valueX, y, satColor, true);
    }

    private void drawFixedAirText(GuiGraphics graphics, Minecraft client, int x, int y, int level, int pulseAlpha) {
        // Air has no percent sign or box and is left-aligned at x.
        String text = String.valueOf(level);
        int color = level <= 30
                ? (pulseAlpha << 24) | 0xFF5555
                : level <= 50 ? 0xFFAA00 : 0xFFFFFF;
        // As with hunger, only the red range keeps the pulsing alpha.
        if (level > 30) color |= 0xFF000000;

        graphics.drawString(client.font, text, x, y, color, true);
    }
}
