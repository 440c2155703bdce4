// Stand-in for Minecraft 1.21.1 (not the game's code): only what ZalriLor and the stand-in game call.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;

public class LocalPlayer {
    public final ClientPacketListener connection;

    public LocalPlayer(ClientPacketListener connection) { this.connection = connection; }

    /** Shows a line in the chat, here printed as "[chat] TEXT". */
    public void displayClientMessage(Component message, boolean overlay) {
        // overlay is ignored; in the game, true shows the text above the hotbar.
        System.out.println("[chat] " + message.getString());
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        System.out.println("[sound] " + sound.getLocation() + " " + volume + " " + pitch);
    }
}
