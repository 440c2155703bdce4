// Stand-in for NeoForge 21.1 (not its code): only what ZalriLor and the stand-in game call.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR("config");

    private final String relative;
    private Path absolute;

    FMLPaths(String relative) { this.relative = relative; }

    /** Called by the game at start with its game directory. */
    public static void loadAbsolutePaths(Path rootPath) {
        // Unlike NeoForge, this stub creates no directories.
        for (FMLPaths p : values()) p.absolute = rootPath.resolve(p.relative).toAbsolutePath().normalize();
    }

    public Path get() { return absolute; }
}
