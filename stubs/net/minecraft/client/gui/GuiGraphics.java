// Stand-in for Minecraft 1.21.1 (not the game's code): only what ZalriLor and the stand-in game call.
package net.minecraft.client.gui;

import net.minecraft.ChatFormatting;

/** Draws as text: each string drawn is one printed line, § codes left out; fills draw nothing. */
public class GuiGraphics {
    public void fill(int minX, int minY, int maxX, int maxY, int color) {}

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        System.out.println(ChatFormatting.stripFormatting(text));
        return x + font.width(text);
    }
}
