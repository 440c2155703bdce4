/*
 * Client-only entry point that loads the friend and ignore lists from the config folder and
 * records the local player's name. It then connects the mod's handlers to the game: key mappings
 * through the mod bus, and chat commands, chat handling, key presses and the pause-menu button
 * through the game event bus.
 */
package com.zalrilor;

import com.zalrilor.gui.PauseMenuButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Точка входа: игра создаёт этот класс при загрузке клиента.
 */
@Mod(value = "zalrilor", dist = Dist.CLIENT)
public class ZalriLor {
    public static final Logger LOGGER = LoggerFactory.getLogger("ZalriLor");

    public ZalriLor(IEventBus modBus) {
        // Runs before any handler is registered, so the lists are in place before a registered
        // handler can receive a chat line.
        PlayerManager.init(FMLPaths.CONFIGDIR.get());
        // Own name, so MentionHighlighter can find mentions of it
        PlayerManager.setCurrentPlayerName(Minecraft.getInstance().getUser().getName());

        // Key mappings are registered through the mod bus passed to the constructor; the other
        // handlers go on the game bus below.
        modBus.addListener(RegisterKeyMappingsEvent.class, KeyBindings::register);

        NeoForge.EVENT_BUS.register(new ChatCommands());
        NeoForge.EVENT_BUS.register(new ChatEventHandler());
        NeoForge.EVENT_BUS.register(new KeyBindings());
        NeoForge.EVENT_BUS.register(new PauseMenuButton());
    }
}
