// Stand-in for NeoForge's RegisterGuiLayersEvent: an ordered list of layers, bottom first.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    public final List<ResourceLocation> order = new ArrayList<>();
    public final Map<ResourceLocation, LayeredDraw.Layer> layers = new HashMap<>();

    public RegisterGuiLayersEvent(List<ResourceLocation> vanillaLayers) {
        for (ResourceLocation id : vanillaLayers) {
            order.add(id);
            layers.put(id, (guiGraphics, deltaTracker) -> {});
        }
    }

    public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
        int index = order.indexOf(other);
        if (index < 0) throw new IllegalArgumentException("Layer " + other + " is not registered");
        // A duplicate id is inserted again with no check here, whereas NeoForge throws for an id
        // that is already registered.
        order.add(index + 1, id);
        layers.put(id, layer);
    }
}
