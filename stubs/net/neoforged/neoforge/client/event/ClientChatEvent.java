// Stand-in for NeoForge 21.1 (not its code): only what ZalriLor and the stand-in game call.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted when the player sends a chat line; cancelling it keeps the line from the server. */
public class ClientChatEvent extends Event implements ICancellableEvent {
    private String message;

    public ClientChatEvent(String message) { this.message = message; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }
}
