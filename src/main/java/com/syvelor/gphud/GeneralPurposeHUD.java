/*
 * Registers a client config of three boolean switches when the mod is constructed, and exposes
 * static accessors that let HUD code ask whether to draw the custom health bar, utilities and
 * experience bar. It also holds shared texture locations, a number format and a helper that picks
 * a health bar texture value from an entity's status. The switches must be defined on BUILDER
 * before SPEC is built, so the order of the static fields matters.
 */
package com.syvelor.gphud;

import java.text.DecimalFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

@Mod("gphud")
public class GeneralPurposeHUD {
    /**
     * The "0.#" pattern prints at most one decimal digit and drops a zero fraction, so 20.0 prints
     * as "20" and 7.5 as "7.5".
     */
    public static final DecimalFormat FORMAT = new DecimalFormat("0.#");

    public static final ResourceLocation GUI_HEALTH_BARS =
            ResourceLocation.fromNamespaceAndPath("gphud", "textures/gui/health_bars.png");
    public static final ResourceLocation GUI_LEVEL_BARS =
            ResourceLocation.fromNamespaceAndPath("gphud", "textures/gui/level_bars.png");
    public static final ResourceLocation GUI_AIR_EMPTY =
            ResourceLocation.fromNamespaceAndPath("gphud", "textures/gui/air_empty.png");

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.BooleanValue CUSTOM_HEALTHBAR = BUILDER.define("customHealthbar", true);
    private static final ModConfigSpec.BooleanValue CUSTOM_UTILITIES = BUILDER.define("customUtilities", true);
    private static final ModConfigSpec.BooleanValue CUSTOM_EXPERIENCE_BAR = BUILDER.define("customExperienceBar", true);
    /**
     * Static fields initialize from top to bottom, so the three defines above are already in the
     * builder when it is built here.
     */
    private static final ModConfigSpec SPEC = BUILDER.build();

    public GeneralPurposeHUD(ModContainer container) {
        // Registering the spec as a CLIENT config is what lets the three getters below read loaded
        // values.
        container.registerConfig(ModConfig.Type.CLIENT, SPEC);
    }

    public static boolean renderCustomHealthbar() {
        return CUSTOM_HEALTHBAR.get();
    }

    public static boolean renderCustomUtilities() {
        return CUSTOM_UTILITIES.get();
    }

    public static boolean renderCustomExperienceBar() {
        return CUSTOM_EXPERIENCE_BAR.get();
    }

    /**
     * The checks run in order, so poison wins over wither and wither wins over full freezing. For
     * example, a poisoned and fully frozen entity gets 24, and an entity with none of these states
     * gets 16.
     */
    public static int healthbarTexture(LivingEntity entity) {
        if (entity.hasEffect(MobEffects.POISON)) return 24;
        if (entity.hasEffect(MobEffects.WITHER)) return 32;
        if (entity.isFullyFrozen()) return 48;
        return 16;
    }
}
