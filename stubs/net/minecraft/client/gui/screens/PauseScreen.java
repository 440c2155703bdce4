// Stand-in for Minecraft 1.21.1 (not the game's code): only what ZalriLor and the stand-in game call.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** The menu that Esc opens in a world. */
public class PauseScreen extends Screen {
    /**
     * showPauseMenu is ignored; the game hides the menu when it is false.
     */
    public PauseScreen(boolean showPauseMenu) { super(Component.literal("Game Menu")); }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(Component.literal("Back to Game"), b -> onClose())
                .bounds(width / 2 - 102, height / 4 + 24, 204, 20).build());
    }
}
