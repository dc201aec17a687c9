// Stand-in for Minecraft's Options: only hideGui.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}
