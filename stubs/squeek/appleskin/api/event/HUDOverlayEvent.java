// Stand-in for AppleSkin's HUDOverlayEvent: posted by its HUD layers before they draw.
package squeek.appleskin.api.event;

import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Carries only the GuiGraphics; AppleSkin's events also carry the draw position and more
 * per-overlay data.
 */
public abstract class HUDOverlayEvent extends Event implements ICancellableEvent {
    public final GuiGraphics guiGraphics;

    protected HUDOverlayEvent(GuiGraphics guiGraphics) {
        this.guiGraphics = guiGraphics;
    }

    public static class Exhaustion extends HUDOverlayEvent {
        public final float exhaustion;

        public Exhaustion(float exhaustion, GuiGraphics guiGraphics) {
            super(guiGraphics);
            this.exhaustion = exhaustion;
        }
    }

    public static class Saturation extends HUDOverlayEvent {
        public Saturation(GuiGraphics guiGraphics) {
            super(guiGraphics);
        }
    }

    public static class HungerRestored extends HUDOverlayEvent {
        public HungerRestored(GuiGraphics guiGraphics) {
            super(guiGraphics);
        }
    }

    public static class HealthRestored extends HUDOverlayEvent {
        public HealthRestored(GuiGraphics guiGraphics) {
            super(guiGraphics);
        }
    }
}
