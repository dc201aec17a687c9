// Stand-in for Minecraft's ClientLevel: only the game time.
package net.minecraft.client.multiplayer;

public class ClientLevel {
    public long gameTime;

    public long getGameTime() {
        return gameTime;
    }
}
