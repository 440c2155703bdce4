// Stand-in for NeoForge 21.1 (not its code): only what ZalriLor and the stand-in game call.
package net.neoforged.bus.api;

public abstract class Event {
    boolean isCanceled;
}
