// Stand-in for NeoForge 21.1 (not its code): only what ZalriLor and the stand-in game call.
package net.neoforged.bus.api;

public interface ICancellableEvent {
    default void setCanceled(boolean canceled) { ((Event) this).isCanceled = canceled; }

    default boolean isCanceled() { return ((Event) this).isCanceled; }
}
