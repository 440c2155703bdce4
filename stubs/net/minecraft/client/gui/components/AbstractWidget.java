// Stand-in for Minecraft 1.21.1 (not the game's code): only what ZalriLor and the stand-in game call.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    /** An inactive widget is drawn greyed and takes no clicks. */
    public boolean active = true;
    private final Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        // Position and size are dropped, unlike the game's widget, which keeps them.
        this.message = message;
    }

    public Component getMessage() { return message; }

    @Override
    public final void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderWidget(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
}
