package com.zalrilor.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Добавляет кнопку ZalriLor ТОЛЬКО в паузовое меню (Esc в игре).
 * НЕ появляется в главном меню.
 */
public class PauseMenuButton {

    @SubscribeEvent
    public void onScreenInit(ScreenEvent.Init.Post event) {
        // Только для паузового меню
        if (!(event.getScreen() instanceof PauseScreen pause)) return;

        // The pause screen is passed on as the parent, so closing ZalriLor returns to it.
        Button btn = Button.builder(
            Component.literal("§6ZalriLor"),
            b -> Minecraft.getInstance().setScreen(new ZalriLorScreen(pause))
        ).bounds(5, 5, 80, 20).build();

        // addListener places the button in the screen's widget list for this init pass only; the
        // handler runs again on each re-init.
        event.addListener(btn);
    }
}
