// Stand-in for Minecraft 1.21.1 (not the game's code): only what ZalriLor and the stand-in game call.
package net.minecraft.sounds;

public class SoundEvent {
    private final String location;

    public SoundEvent(String location) { this.location = location; }

    public String getLocation() { return location; }
}
