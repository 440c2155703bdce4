// Stand-in for Minecraft 1.21.1 (not the game's code): only what ZalriLor and the stand-in game call.
package net.minecraft;

public enum ChatFormatting {
    ;

    /** Drops each § code: the § and the character after it. */
    public static String stripFormatting(String text) {
        // Drops § with any following character; Minecraft strips only valid codes.
        return text == null ? null : text.replaceAll("§.", "");
    }
}
