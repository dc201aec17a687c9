// Stand-in for NeoForge's NeoForge: its game bus, made anew by the start for each frame.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public class NeoForge {
    public static IEventBus EVENT_BUS = newBus();

    public static IEventBus newBus() {
        return BusBuilder.builder().classChecker(type -> {
            if (IModBusEvent.class.isAssignableFrom(type)) throw new IllegalArgumentException(type.getName() + " is not allowed on the game bus");
        }).build();
    }
}
