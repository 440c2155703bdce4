// Stand-in for Minecraft 1.21.1 (not the game's code): only what ZalriLor and the stand-in game call.
package net.minecraft.client.gui;

import net.minecraft.ChatFormatting;

public class Font {
    /** Width in GUI pixels: 6 for each character shown, § codes take none. */
    public int width(String text) {
        // Counts characters; the game measures each glyph's width.
        return ChatFormatting.stripFormatting(text).length() * 6;
    }
}
