/*
 * Checks the HUD in two ways: by building whole frames with Main.frame from key=value settings and
 * comparing each layer's recorded draw calls, and by calling UtilitiesComponent and
 * GeneralPurposeHUD helpers directly on hand-built entities. Main.frame returns one line per layer
 * id, followed by that layer's draw calls indented by two spaces. The id line ends in " canceled"
 * when a pre-render handler canceled the layer. drawn picks out one layer's calls. Each Main.frame
 * call builds its own client, player and game bus, so frames set up by different tests do not
 * carry handlers or player state into each other.
 */
package com.syvelor.gphud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.Window;
import com.syvelor.gphud.client.component.UtilitiesComponent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;

class GeneralPurposeHUDTest {
    /**
     * Ends after "at " so each expectation appends its own coordinates, while LEVEL_BARS already
     * fixes 122,213 because every level and jump row checked here draws there.
     */
    private static final String HEALTH_BARS = "blit gphud:textures/gui/health_bars.png at ";
    private static final String LEVEL_BARS = "blit gphud:textures/gui/level_bars.png at 122,213 ";
    /**
     * These three ids are expected in every frame even when they draw nothing, because drawn fails
     * when a header is absent.
     */
    private static final List<String> GPHUD_LAYERS = List.of("gphud:health_bar", "gphud:utilities", "gphud:experience");
    /**
     * The vanilla layers that an enabled part must cancel; hotbar and selected_item_name are not
     * listed, so their handling is not checked.
     */
    private static final List<String> VANILLA_HIDDEN = List.of("player_health", "vehicle_health", "food_level",
            "armor_level", "air_level", "experience_bar", "jump_meter", "experience_level");

    /**
     * Returns the trimmed draw lines under the first line equal to header, stopping at the next
     * unindented line, which is the next layer's id. The header must match exactly, including any
     * " canceled" suffix, so passing "x canceled" also asserts that the layer was canceled. An
     * empty result means the layer was present but drew nothing.
     */
    private static List<String> drawn(List<String> frame, String header) {
        int start = frame.indexOf(header);
        assertTrue(start >= 0, header + " is not in " + frame);
        List<String> lines = new ArrayList<>();
        for (int i = start + 1; i < frame.size() && frame.get(i).startsWith("  "); i++) lines.add(frame.get(i).trim());
        return lines;
    }

    @Test
    void healthBarDrawsPlayerAndMountBarsWithAbsorptionAndEffectRow() throws Exception {
        // Health 14.5 of 20 fills 56 of the 78-pixel bar (14.5 / 20 × 78 = 56.55, drawn as 56),
        // and the text adds absorption: 14.5 + 4 = 18.5. Poison picks the fill row at v 24, the
        // value healthbarTexture returns for poison. The horse's 15 of 30 fills 39, half of 78,
        // from row 16, the value for an entity with no effect.
        assertEquals(List.of(
                HEALTH_BARS + "122,202 uv 0,0 size 78x8 of 128x64",
                HEALTH_BARS + "122,202 uv 0,24 size 56x8 of 128x64",
                HEALTH_BARS + "122,202 uv 0,40 size 56x8 of 128x64",
                "drawString \"18.5/20\" at 209,291 color FFFFFFFF shadow scale 0.7",
                HEALTH_BARS + "226,202 uv 0,8 size 78x8 of 128x64",
                HEALTH_BARS + "226,202 uv 0,16 size 39x8 of 128x64",
                "drawString \"15/30\" at 364,291 color FFFFFFFF shadow scale 0.7"),
                drawn(Main.frame("health=14.5", "absorption=4", "poison=true", "horse=true", "horseHealth=15"), "gphud:health_bar"));
    }

    @Test
    void utilitiesDrawFoodSaturationAndAir() throws Exception {
        // Food 6 of 20 prints 30%, and saturation 2 of 20 prints 10% between brackets. Air 150
        // prints 50. With hunger, both food icons at 225,202 are the hunger sprites, and the food
        // text has alpha A6 instead of FF.
        assertEquals(List.of(
                "blitSprite minecraft:hud/food_empty_hunger at 225,202 size 9x9",
                "blitSprite minecraft:hud/food_half_hunger at 225,202 size 9x9",
                "blitSprite minecraft:hud/air at 279,202 size 9x9",
                "drawString \"30%\" at 340,291 color A6FF5555 shadow scale 0.7",
                "drawString \"(\" at 363,291 color FFFFFFFF shadow scale 0.7",
                "drawString \")\" at 393,291 color FFFFFFFF shadow scale 0.7",
                "drawString \"10%\" at 372,291 color FFFFFF55 shadow scale 0.7",
                "drawString \"50\" at 414,291 color FFFFAA00 shadow scale 0.7"),
                drawn(Main.frame("food=6", "saturation=2", "air=150", "hunger=true"), "gphud:utilities"));
        // With no air left, the air icon switches from the vanilla sprite to gphud's air_empty
        // texture, still the third drawn line.
        assertEquals("blit gphud:textures/gui/air_empty.png at 279,202 uv 0,0 size 9x9 of 9x9",
                drawn(Main.frame("air=0"), "gphud:utilities").get(2));
    }

    @Test
    void experienceDrawsLevelBarOrJumpBar() throws Exception {
        // Progress 0.25 fills 45 pixels of the 182-wide bar (182 × 0.25 = 45.5, drawn as 45).
        // Level 0 shows "-" and level 1000 shows "Ω", each as the seventh drawn line.
        List<String> level = drawn(Main.frame("level=0", "progress=0.25"), "gphud:experience");
        assertEquals(LEVEL_BARS + "uv 0,3 size 45x3 of 256x16", level.get(1));
        assertEquals("drawString \"-\" at 210,202 color 0089C55A scale 1.0", level.get(6));
        assertEquals("drawString \"Ω\" at 210,202 color 0089C55A scale 1.0", drawn(Main.frame("level=1000"), "gphud:experience").get(6));

        // Riding a horse replaces the level bar with two full-width rows at v 9 and v 6, and the
        // text colour changes from 0089C55A to 00FFB648.
        List<String> jump = drawn(Main.frame("horse=true", "jumpScale=0.5", "jumpCooldown=5"), "gphud:experience");
        assertEquals(List.of(LEVEL_BARS + "uv 0,9 size 182x3 of 256x16", LEVEL_BARS + "uv 0,6 size 182x3 of 256x16"), jump.subList(0, 2));
        assertEquals("drawString \"-\" at 210,202 color 00FFB648 scale 1.0", jump.get(6));
    }

    @Test
    void vanillaLayersHiddenForEachEnabledPart() throws Exception {
        // With no config arguments all three parts count as enabled, so every listed vanilla layer
        // is canceled. With all three turned off, the vanilla layers draw, and gphud's layers stay
        // registered but draw nothing.
        List<String> enabled = Main.frame();
        List<String> disabled = Main.frame("customHealthbar=false", "customUtilities=false", "customExperienceBar=false");
        for (String path : VANILLA_HIDDEN) {
            assertTrue(enabled.contains("minecraft:" + path + " canceled"), path);
            assertTrue(disabled.contains("minecraft:" + path), path);
        }
        for (String layer : GPHUD_LAYERS) {
            assertEquals(List.of(), drawn(disabled, layer), layer);
        }
    }

    @Test
    void appleSkinOverlaysDrawnInGphudLayout() throws Exception {
        // With AppleSkin loaded, the utilities layer prints no percentages. Instead, gphud's
        // saturation handler draws them (16 of 20 is 80%, 8 of 20 is 40%) and a food-slot icon,
        // then cancels the event. All four AppleSkin events end up canceled.
        List<String> frame = Main.frame("appleskin=true", "food=16", "saturation=8", "exhaustion=3");
        assertTrue(drawn(frame, "gphud:utilities").stream().noneMatch(line -> line.contains("%")));
        assertEquals(List.of("HUDOverlayEvent.HungerRestored canceled"), drawn(frame, "appleskin:hunger_restored"));
        assertEquals(List.of("HUDOverlayEvent.HealthRestored canceled"), drawn(frame, "appleskin:health_restored"));
        assertEquals(List.of(
                "drawString \"80%\" at 340,291 color FFFFFFFF shadow scale 0.7",
                "drawString \"(\" at 363,291 color FFFFFFFF shadow scale 0.7",
                "drawString \")\" at 393,291 color FFFFFFFF shadow scale 0.7",
                "drawString \"40%\" at 372,291 color FFFFFF55 shadow scale 0.7",
                "blit appleskin:textures/icons.png at 225,202 uv 9,0 size 9x9 of 256x256",
                "HUDOverlayEvent.Saturation canceled"), drawn(frame, "appleskin:saturation_level"));
        assertEquals(List.of("blit appleskin:textures/icons.png at 235,202 uv 0,18 size 32x9 of 256x256",
                "HUDOverlayEvent.Exhaustion canceled"), drawn(frame, "appleskin:exhaustion_level"));

        // Food 6 or the nourishment effect each suppress the exhaustion bar, leaving only the
        // canceled event line.
        for (String[] noBar : List.of(new String[] {"appleskin=true", "food=6"}, new String[] {"appleskin=true", "nourishment=true"})) {
            assertEquals(List.of("HUDOverlayEvent.Exhaustion canceled"), drawn(Main.frame(noBar), "appleskin:exhaustion_level"));
        }
    }

    @Test
    void farmersDelightOverlaysReplacedByNourishmentIcon() throws Exception {
        // These headers include " canceled", so drawn also asserts that gphud canceled both
        // Farmer's Delight layers. With nourishment active, the nourishment icon is drawn at the
        // food slot 225,202. Without the effect, the layer is still canceled but draws nothing.
        List<String> frame = Main.frame("farmersdelight=true", "nourishment=true", "food=6");
        assertEquals(List.of(), drawn(frame, "farmersdelight:comfort canceled"));
        assertEquals(List.of("blit farmersdelight:textures/gui/fd_icons.png at 225,202 uv 9,0 size 9x9 of 256x256"),
                drawn(frame, "farmersdelight:nourishment canceled"));
        assertEquals(List.of(), drawn(Main.frame("farmersdelight=true"), "farmersdelight:nourishment canceled"));
    }

    @Test
    void gphudLayersDrawNothingInCreativeSpectatorOrHiddenGui() throws Exception {
        // Creative, spectator and a hidden GUI each leave gphud's layers present in the frame with
        // no draw calls.
        for (String state : List.of("gameMode=creative", "gameMode=spectator", "hideGui=true")) {
            List<String> frame = Main.frame(state);
            for (String layer : GPHUD_LAYERS) {
                assertEquals(List.of(), drawn(frame, layer), state + " " + layer);
            }
        }
    }

    @Test
    void hudDataPercentagesAndAirWithoutMaxAir() {
        // A bare Player keeps max air 0, yet air 150 still reads 50, which equals 150 out of 300.
        // Food 13 of 20 gives 65, saturation 2.5 of 20 (12.5%) gives 13, and negative air is
        // clamped to 0.
        Player player = new Player();
        player.foodData.foodLevel = 13;
        player.foodData.saturationLevel = 2.5F;
        player.airSupply = 150;
        UtilitiesComponent.HudData data = UtilitiesComponent.INSTANCE.getHudData(player, 0, 0);
        assertEquals(List.of(65, 13, 50), List.of(data.foodPercent(), data.satPercent(), data.airLevel()));

        player.airSupply = -20;
        assertEquals(0, UtilitiesComponent.INSTANCE.getHudData(player, 0, 0).airLevel());
    }

    @Test
    void pulseAlphaStaysBetweenThirtyAndHundredPercent() {
        // Samples 200 ticks at partial tick 0.5. The lowest alpha must land just above 30% of 255
        // (76.5), and the highest just under 255.
        int min = 255;
        int max = 0;
        for (int tick = 0; tick < 200; tick++) {
            int alpha = UtilitiesComponent.INSTANCE.getHudData(new Player(), tick, 0.5F).pulseAlpha();
            min = Math.min(min, alpha);
            max = Math.max(max, alpha);
        }
        assertTrue(min >= 76 && min < 80, "min " + min);
        assertTrue(max <= 255 && max > 250, "max " + max);
    }

    @Test
    void layoutFollowsWindowSize() {
        // 427 by 240 is also Main.frame's default window, so these values reappear in the frame
        // tests: food icons at 225,202, air at 279,202, text at y 291 and the air number at x 414.
        Minecraft client = new Minecraft();
        client.window = new Window(427, 240);
        assertEquals(new UtilitiesComponent.HudLayout(202, 225, 279, 291, 337, 414), UtilitiesComponent.calculateLayout(client));
    }

    @Test
    void healthbarTextureChoosesPoisonThenWitherThenFrozen() {
        // Each step adds a state that must win over those already set: none gives 16, frozen gives
        // 48, wither beats frozen with 32, and poison beats both with 24.
        LivingEntity entity = new LivingEntity();
        assertEquals(16, GeneralPurposeHUD.healthbarTexture(entity));
        entity.fullyFrozen = true;
        assertEquals(48, GeneralPurposeHUD.healthbarTexture(entity));
        entity.effects.add(MobEffects.WITHER);
        assertEquals(32, GeneralPurposeHUD.healthbarTexture(entity));
        entity.effects.add(MobEffects.POISON);
        assertEquals(24, GeneralPurposeHUD.healthbarTexture(entity));
    }
}
