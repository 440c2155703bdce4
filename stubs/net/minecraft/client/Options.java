// Stand-in for Minecraft 1.21.1 (not the game's code): only what ZalriLor and the stand-in game call.
package net.minecraft.client;

public class Options {
    public String languageCode = "en_us";
    /**
     * Starts empty, unlike the game, which lists its own keys.
     */
    public KeyMapping[] keyMappings = new KeyMapping[0];
}
