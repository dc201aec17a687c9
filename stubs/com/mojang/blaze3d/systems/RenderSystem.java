// Stand-in for Minecraft's RenderSystem: there is no renderer here, so render state changes do nothing.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void setShaderColor(float red, float green, float blue, float alpha) {}

    public static void enableBlend() {}

    public static void disableBlend() {}
}
