/*
 * Creates a G key mapping and, after each client tick, opens the settings screen when that key was
 * pressed. register must run first, since the tick handler does nothing while the mapping is null.
 */
package com.zalrilor;

import com.zalrilor.gui.ZalriLorScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

public class KeyBindings {
    private static KeyMapping openSettings;
    
    public static void register(RegisterKeyMappingsEvent event) {
        openSettings = new KeyMapping(
            "key.zalrilor.settings",
            org.lwjgl.glfw.GLFW.GLFW_KEY_G,
            "key.categories.zalrilor"
        );
        
        event.register(openSettings);
        ZalriLor.LOGGER.info("✓ Клавиша G для настроек");
    }
    
    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        if (openSettings != null && openSettings.consumeClick()) {
            Minecraft mc = Minecraft.getInstance();
            // Opens only in a world with no other screen showing, so it never replaces an open
            // screen.
            if (mc.player != null && mc.screen == null) {
                mc.setScreen(new ZalriLorScreen(null));
            }
        }
    }
}
