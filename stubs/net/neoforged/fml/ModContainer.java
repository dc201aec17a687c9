// Stand-in for FML's ModContainer: the mod's own bus and its registered configs.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    public final List<ModConfigSpec> configs = new ArrayList<>();
    private final IEventBus eventBus = BusBuilder.builder().markerType(IModBusEvent.class).build();

    public IEventBus getEventBus() {
        return eventBus;
    }

    /**
     * Ignores the type here, unlike FML, which builds a ModConfig of that type.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.add(spec);
    }
}
