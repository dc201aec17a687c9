// Stand-in for Minecraft's client with NeoForge: loads gphud as FML does and draws one HUD frame.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.Window;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.horse.Horse;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.common.NeoForge;
import squeek.appleskin.api.event.HUDOverlayEvent;
import vectorwing.farmersdelight.common.registry.ModEffects;

import static net.neoforged.neoforge.client.gui.VanillaGuiLayers.*;

public class Main {
    /**
     * Unlike the game's entry point, which starts the client, this prints the lines of one HUD
     * frame. Each argument must be key=value: frame splits at the first "=" and fails on an
     * argument without one.
     */
    public static void main(String[] args) throws Exception {
        frame(args).forEach(System.out::println);
    }

    public static List<String> frame(String... args) throws Exception {
        Map<String, String> input = new HashMap<>();
        for (String arg : args) {
            String[] pair = arg.split("=", 2);
            input.put(pair[0], pair[1]);
        }

        Set<String> mods = new HashSet<>(List.of("minecraft", "neoforge", "gphud"));
        for (String mod : List.of("appleskin", "farmersdelight")) {
            if (Boolean.parseBoolean(input.get(mod))) mods.add(mod);
        }
        ModList.of(mods);

        Minecraft client = new Minecraft();
        LocalPlayer player = new LocalPlayer();
        player.health = number(input, "health", 20);
        player.maxHealth = number(input, "maxHealth", 20);
        player.absorptionAmount = number(input, "absorption", 0);
        player.foodData.foodLevel = (int) number(input, "food", 20);
        player.foodData.saturationLevel = number(input, "saturation", 5);
        player.airSupply = (int) number(input, "air", 300);
        player.maxAirSupply = (int) number(input, "maxAir", 300);
        player.experienceLevel = (int) number(input, "level", 7);
        player.experienceProgress = number(input, "progress", 0.5F);
        player.fullyFrozen = Boolean.parseBoolean(input.get("frozen"));
        player.gameMode = input.getOrDefault("gameMode", "survival");
        player.jumpRidingScale = number(input, "jumpScale", 0);
        Map.of("hunger", MobEffects.HUNGER, "poison", MobEffects.POISON, "wither", MobEffects.WITHER,
                "nourishment", ModEffects.NOURISHMENT).forEach((key, effect) -> {
            if (Boolean.parseBoolean(input.get(key))) player.effects.add(effect);
        });
        if (Boolean.parseBoolean(input.get("horse"))) {
            Horse horse = new Horse();
            horse.health = number(input, "horseHealth", 30);
            horse.maxHealth = number(input, "horseMaxHealth", 30);
            horse.jumpCooldown = (int) number(input, "jumpCooldown", 0);
            player.vehicle = horse;
        }
        client.player = player;
        client.level = new ClientLevel();
        client.level.gameTime = (long) number(input, "gameTime", 0);
        client.options.hideGui = Boolean.parseBoolean(input.get("hideGui"));
        client.window = new Window((int) number(input, "width", 427), (int) number(input, "height", 240));
        float partialTick = number(input, "partialTick", 0);
        client.timer = runsNormally -> partialTick;

        // A new game bus per frame drops the previous frame's subscribers, whereas NeoForge keeps
        // one bus for the session.
        NeoForge.EVENT_BUS = NeoForge.newBus();
        ModContainer container = new ModContainer();
        Path root = Path.of(Main.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<Class<?>> subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.map(root::relativize).filter(file -> file.toString().endsWith(".class")).toList()) {
                String name = file.toString().replace(".class", "").replace(File.separatorChar, '.');
                Class<?> type = Class.forName(name, false, Main.class.getClassLoader());
                // Only a constructor taking a single ModContainer is tried; FML also accepts mod
                // constructors that take the mod bus or the Dist.
                if (type.isAnnotationPresent(Mod.class)) type.getConstructor(ModContainer.class).newInstance(container);
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) subscribers.add(type);
            }
        }
        // Config values come from the arguments rather than from config files.
        container.configs.forEach(spec -> spec.load(input));
        for (Class<?> type : subscribers) {
            boolean modBus = type.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD;
            (modBus ? container.getEventBus() : NeoForge.EVENT_BUS).register(type);
        }

        RegisterGuiLayersEvent layers = new RegisterGuiLayersEvent(List.of(HOTBAR, JUMP_METER, EXPERIENCE_BAR,
                PLAYER_HEALTH, ARMOR_LEVEL, FOOD_LEVEL, VEHICLE_HEALTH, AIR_LEVEL, SELECTED_ITEM_NAME, EXPERIENCE_LEVEL));
        if (mods.contains("appleskin")) {
            layers.registerAbove(PLAYER_HEALTH, appleskin("health_restored"), overlay(HUDOverlayEvent.HealthRestored::new));
            layers.registerAbove(FOOD_LEVEL, appleskin("exhaustion_level"),
                    overlay(graphics -> new HUDOverlayEvent.Exhaustion(number(input, "exhaustion", 2), graphics)));
            layers.registerAbove(appleskin("exhaustion_level"), appleskin("hunger_restored"), overlay(HUDOverlayEvent.HungerRestored::new));
            layers.registerAbove(appleskin("hunger_restored"), appleskin("saturation_level"), overlay(HUDOverlayEvent.Saturation::new));
        }
        if (mods.contains("farmersdelight")) {
            // These Farmer's Delight layers draw nothing, unlike the mod's own overlays.
            layers.registerAbove(FOOD_LEVEL, ResourceLocation.fromNamespaceAndPath("farmersdelight", "nourishment"), (graphics, deltaTracker) -> {});
            layers.registerAbove(PLAYER_HEALTH, ResourceLocation.fromNamespaceAndPath("farmersdelight", "comfort"), (graphics, deltaTracker) -> {});
        }
        container.getEventBus().post(layers);
        container.getEventBus().post(new FMLClientSetupEvent());

        List<String> lines = new ArrayList<>();
        GuiGraphics graphics = new GuiGraphics();
        for (ResourceLocation id : layers.order) {
            // Only the Pre event is posted; NeoForge also posts RenderGuiLayerEvent.Post after a
            // layer renders.
            boolean canceled = NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(id, graphics)).isCanceled();
            if (!canceled) layers.layers.get(id).render(graphics, client.timer);
            lines.add(canceled ? id + " canceled" : id.toString());
            graphics.lines.forEach(line -> lines.add("  " + line));
            graphics.lines.clear();
        }
        return lines;
    }

    private static float number(Map<String, String> input, String key, float fallback) {
        return input.containsKey(key) ? Float.parseFloat(input.get(key)) : fallback;
    }

    private static ResourceLocation appleskin(String path) {
        return ResourceLocation.fromNamespaceAndPath("appleskin", path);
    }

    private static LayeredDraw.Layer overlay(Function<GuiGraphics, HUDOverlayEvent> event) {
        return (graphics, deltaTracker) -> {
            HUDOverlayEvent posted = NeoForge.EVENT_BUS.post(event.apply(graphics));
            graphics.lines.add("HUDOverlayEvent." + posted.getClass().getSimpleName() + (posted.isCanceled() ? " canceled" : ""));
        };
    }
}
