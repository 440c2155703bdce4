// Stand-in for Minecraft 1.21.1 (not the game's code): only what ZalriLor and the stand-in game call.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    private final User user;
    /** Null until the player is in a world. */
    public LocalPlayer player;
    /** The open screen, null while none is shown. */
    public Screen screen;
    /** The stand-in's GUI scale for its 1920 x 1080 window, set by --guiScale (3). */
    public int guiScale = 3;

    public Minecraft(User user) {
        this.user = user;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public User getUser() { return user; }

    public ClientPacketListener getConnection() { return player == null ? null : player.connection; }

    /** Screens are laid out at the 1920 x 1080 window divided by the GUI scale: 640 x 360 at 3. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        // The old screen's removed() is not called here, unlike in the game.
        if (screen != null) screen.init(this, 1920 / guiScale, 1080 / guiScale);
    }
}
