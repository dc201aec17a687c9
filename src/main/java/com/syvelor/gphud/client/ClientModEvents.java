/*
 * Registers three custom HUD layers stacked above the vanilla experience bar, and during client
 * setup attaches compatibility listeners only for mods that are actually loaded. Each layer is
 * anchored to the id of the one registered before it, giving a fixed order of health bar, then
 * utilities, then experience. Registration happens on the mod bus, while the compat listeners go
 * onto the game event bus, where per-frame HUD events are posted.
 */
package com.syvelor.gphud.client;

import com.syvelor.gphud.client.compat.AppleSkinCompat;
import com.syvelor.gphud.client.compat.FarmersDelightCompat;
import com.syvelor.gphud.client.component.ExperienceComponent;
import com.syvelor.gphud.client.component.HealthBarComponent;
import com.syvelor.gphud.client.component.UtilitiesComponent;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

@EventBusSubscriber(modid = "gphud", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {
    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // The health bar is the base of the custom stack, so it is the only layer anchored
        // directly to a vanilla layer id.
        event.registerAbove(VanillaGuiLayers.EXPERIENCE_BAR,
                ResourceLocation.fromNamespaceAndPath("gphud", "health_bar"),
                new HealthBarComponent()
        );

        // Anchored to the "gphud:health_bar" id registered just above, so that call has to stay
        // before this one.
        event.registerAbove(ResourceLocation.fromNamespaceAndPath("gphud", "health_bar"),
                ResourceLocation.fromNamespaceAndPath("gphud", "utilities"),
                new UtilitiesComponent()
        );

        // Anchored to "gphud:utilities", which puts the experience layer on top of both other
        // custom layers.
        event.registerAbove(ResourceLocation.fromNamespaceAndPath("gphud", "utilities"),
                ResourceLocation.fromNamespaceAndPath("gphud", "experience"),
                new ExperienceComponent()
        );
    }

    @SubscribeEvent
    public static void clientInit(FMLClientSetupEvent event) {
        // Instances are registered rather than the class, because the compat handlers are instance
        // methods.
        if(ModList.get().isLoaded("appleskin"))
            NeoForge.EVENT_BUS.register(new AppleSkinCompat());

        // The same load check gates Farmer's Delight support, so neither compat listener exists
        // unless its mod is present.
        if(ModList.get().isLoaded("farmersdelight")) {
            NeoForge.EVENT_BUS.register(new FarmersDelightCompat());
        }
    }
}
