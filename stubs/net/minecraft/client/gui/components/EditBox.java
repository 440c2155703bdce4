// Stand-in for Minecraft 1.21.1 (not the game's code): only what ZalriLor and the stand-in game call.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** Takes over the text of previous, the box this one replaces, when it is not null. */
    public EditBox(Font font, int x, int y, int width, int height, EditBox previous, Component message) {
        this(font, x, y, width, height, message);
        if (previous != null) setValue(previous.getValue());
    }

    public void setHint(Component hint) { this.hint = hint; }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setValue(value);
    }

    public String getValue() { return value; }

    /** Text past the max length is cut off. */
    public void setValue(String text) {
        // No filter or responder runs here, unlike the game's setValue.
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /** Drawn as {VALUE}, or {HINT} while empty. */
    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        String shown = value.isEmpty() && hint != null ? hint.getString() : value;
        graphics.drawString(font, "{" + shown + "}", 0, 0, 0xE0E0E0);
    }
}
