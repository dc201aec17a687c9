// Stand-in for Minecraft's GuiGraphics: draws nothing, but keeps one readable line for each draw call, in order.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    /**
     * The color is ignored here and adds no line, while Minecraft's GuiGraphics sets the shader
     * color.
     */
    public void setColor(float red, float green, float blue, float alpha) {}

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blit(texture, x, y, u, v, width, height, 256, 256);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight) {
        lines.add(String.format("blit %s at %d,%d uv %.0f,%.0f size %dx%d of %dx%d",
                texture, x, y, u, v, width, height, textureWidth, textureHeight));
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        lines.add(String.format("blitSprite %s at %d,%d size %dx%d", sprite, x, y, width, height));
    }

    /**
     * Returns nothing here, whereas Minecraft's drawString returns an int.
     */
    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        lines.add(String.format("drawString \"%s\" at %d,%d color %08X%s scale %s",
                text, x, y, color, dropShadow ? " shadow" : "", pose.currentScale()));
    }
}
