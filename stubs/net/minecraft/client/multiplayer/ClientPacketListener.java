// Stand-in for Minecraft 1.21.1 (not the game's code): only what ZalriLor and the stand-in game call.
package net.minecraft.client.multiplayer;

/** The connection to the server; what is sent is printed as "[server] ...". */
public class ClientPacketListener {
    public void sendChat(String message) {
        System.out.println("[server] " + message);
    }

    /** The command without its leading slash. */
    public void sendCommand(String command) {
        System.out.println("[server] /" + command);
    }
}
