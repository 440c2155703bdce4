// Stand-in for Minecraft 1.21.1 (not the game's code): only what ZalriLor and the stand-in game call.
package net.minecraft.client;

public class User {
    private final String name;

    public User(String name) { this.name = name; }

    public String getName() { return name; }
}
