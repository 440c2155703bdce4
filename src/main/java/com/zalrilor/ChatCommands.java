/*
 * Intercepts chat the local player types, before it is sent. Messages starting with ".cg" or "!cg"
 * are cancelled and handled as local commands that manage ignore and friend lists, search chat
 * history, switch the colour mode and toggle outgoing filtering, with replies printed only to the
 * local chat. Slash commands pass through untouched. Other text may be rewritten by
 * ProfanityFilter when outgoing filtering is on, then by LayoutCorrector. The outgoing-filter flag
 * is static, so the ".cg out" toggle and the static setter share one value.
 */
package com.zalrilor;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientChatEvent;

public class ChatCommands {

    /**
     * HIGHEST priority puts this listener ahead of lower-priority ClientChatEvent listeners.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onChatSend(ClientChatEvent event) {
        String msg = event.getMessage();
        // A null or empty message is left alone and goes out as is.
        if (msg != null && !msg.isEmpty()) {
            // Обрабатываем команды ZalriLor (не отправляем на сервер)
            if (msg.equalsIgnoreCase(".cg") || msg.toLowerCase().startsWith(".cg ")) {
                // Cancelling the event keeps the command text from being sent to the server.
                event.setCanceled(true);
                // Both prefixes are three characters, so the arguments start at index 4, after the
                // space. A bare ".cg" has length 3 and gives an empty string, which shows help.
                // Matching ignores case, so ".CG ignore x" works, but ".cgx" does not match
                // because a space must follow the prefix.
                String args = msg.length() > 3 ? msg.substring(4).trim() : "";
                processCommand(args);
                return;
            }
            // Обрабатываем !cg как алиас
            if (msg.equalsIgnoreCase("!cg") || msg.toLowerCase().startsWith("!cg ")) {
                event.setCanceled(true);
                // This slices the same way as for .cg: "!cg friend Bob" gives "friend Bob".
                String args = msg.length() > 3 ? msg.substring(4).trim() : "";
                processCommand(args);
                return;
            }

            // Команды Minecraft (начинающиеся с /) не трогаем
            if (msg.startsWith("/")) {
                // Slash commands go out unchanged and skip both the filter and layout correction.
                return;
            }

            // Фильтр исходящих сообщений
            boolean filtering = filterOutgoing && ProfanityFilter.isEnabled();
            if (filtering) {
                String filtered = ProfanityFilter.filter(msg);
                // The message is replaced only when the filter changed something. msg is updated
                // so the layout step works on the filtered text.
                if (!filtered.equals(msg)) {
                    event.setMessage(filtered);
                    msg = filtered;
                }
            }

            // Исправление раскладки
            if (LayoutCorrector.isEnabled()) {
                // msg is the text as the filter above left it, so both changes are kept; the
                // converted text goes through the same filter, as it was not words before.
                String fixed = LayoutCorrector.tryFix(msg);
                if (!fixed.equals(msg)) {
                    event.setMessage(filtering ? ProfanityFilter.filter(fixed) : fixed);
                }
            }
        }
    }

    /**
     * This defaults to off. It is flipped by ".cg out", set by setFilterOutgoing and read by
     * onChatSend for every outgoing message.
     */
    private static boolean filterOutgoing = false;

    /**
     * The caller has already trimmed input, so an empty string here means no command word was
     * given.
     */
    private void processCommand(String input) {
        if (input.isEmpty()) {
            showHelp();
            return;
        }

        // Limit 2 keeps the rest intact: "ignore Some Name" gives cmd "ignore" and arg "Some
        // Name". Only the command word is lower-cased; the argument keeps its case when passed to
        // PlayerManager and ChatHistory.
        String[] parts = input.split("\\s+", 2);
        String cmd = parts[0].toLowerCase();
        String arg = parts.length > 1 ? parts[1].trim() : "";

        switch (cmd) {
            case "help", "?" -> showHelp();

            // === ИГНОР ===
            case "ignore" -> {
                // Each command that needs an argument uses this same guard, printing usage and
                // stopping before PlayerManager or ChatHistory is touched.
                if (arg.isEmpty()) {
                    send("§cИспользуй: .cg ignore НикИгрока");
                    return;
                }
                PlayerManager.ignorePlayer(arg);
                send("§a[CG] §e" + arg + " §aв игноре");
            }
            case "unignore" -> {
                if (arg.isEmpty()) {
                    send("§cИспользуй: .cg unignore НикИгрока");
                    return;
                }
                PlayerManager.unignorePlayer(arg);
                send("§a[CG] §e" + arg + " §aубран из игнора");
            }
            // The count line is printed even when the set is empty, followed by an "empty" line.
            case "list", "ignorelist" -> {
                Set<String> list = PlayerManager.getIgnoredPlayers();
                send("§6[CG] Игнор (" + list.size() + "):");
                if (list.isEmpty()) {
                    send("§7  Пусто");
                } else {
                    list.forEach(n -> send("§7  - §c" + n));
                }
            }

            // === ДРУЗЬЯ ===
            case "friend", "f" -> {
                if (arg.isEmpty()) {
                    send("§cИспользуй: .cg friend НикИгрока");
                    return;
                }
                PlayerManager.addFriend(arg);
                send("§a[CG] §e" + arg + " §a— друг ★");
            }
            case "unfriend" -> {
                if (arg.isEmpty()) {
                    send("§cИспользуй: .cg unfriend НикИгрока");
                    return;
                }
                PlayerManager.removeFriend(arg);
                send("§a[CG] §e" + arg + " §aубран из друзей");
            }
            case "friends" -> {
                Set<String> list = PlayerManager.getFriends();
                send("§6[CG] Друзья (" + list.size() + "):");
                if (list.isEmpty()) {
                    send("§7  Пусто");
                } else {
                    list.forEach(n -> send("§7  - §a★ " + n));
                }
            }

            // === ФИЛЬТРЫ ===
            case "out", "outgoing" -> {
                // Each call flips the flag, so repeating the command alternates between on and
                // off.
                filterOutgoing = !filterOutgoing;
                send("§6[CG] Фильтр исходящих: " + (filterOutgoing ? "§aВКЛ" : "§cВЫКЛ"));
            }

            // === ПОИСК ===
            case "search", "find", "s" -> {
                if (arg.isEmpty()) {
                    send("§cИспользуй: .cg search текст");
                    return;
                }
                List<ChatHistory.ChatMessage> results = ChatHistory.search(arg);
                send("§6[CG] Найдено: " + results.size());
                // Only the last five results are printed, oldest of those first. With 12 results,
                // show is 5 and i runs from 7 to 11; with 3 results all three print. The header
                // still reports the full count.
                int show = Math.min(5, results.size());
                for (int i = results.size() - show; i < results.size(); i++) {
                    ChatHistory.ChatMessage m = results.get(i);
                    // Colour codes are stripped from the stored rawText, so each line shows only
                    // this command's own formatting.
                    send("§7[" + m.getTimeFormatted() + "] §f" + 
                        ColorManager.stripAllColors(m.rawText));
                }
            }

            case "from", "player" -> {
                if (arg.isEmpty()) {
                    send("§cИспользуй: .cg from НикИгрока");
                    return;
                }
                // This lists whatever ChatHistory.getPrivateWith returns for the given name, using
                // the same last-five window as search.
                List<ChatHistory.ChatMessage> results = ChatHistory.getPrivateWith(arg);
                send("§6[CG] Сообщения от " + arg + ": " + results.size());
                int show = Math.min(5, results.size());
                for (int i = results.size() - show; i < results.size(); i++) {
                    ChatHistory.ChatMessage m = results.get(i);
                    send("§7[" + m.getTimeFormatted() + "] §f" + 
                        ColorManager.stripAllColors(m.rawText));
                }
            }

            // === ЦВЕТА ===
            case "color", "colors", "c" -> {
                // Each use advances to the next colour mode and then reports the new mode's name.
                ColorManager.nextMode();
                send("§6[CG] Цвета: §e" + ColorManager.getModeName());
            }

            // === ИСТОРИЯ ===
            case "history", "h" -> {
                send("§6[CG] История: " + ChatHistory.size() + " сообщений");
            }
            case "clear" -> {
                // After this, ChatEventHandler keeps adding newly received messages, so the
                // history fills again.
                ChatHistory.clear();
                send("§a[CG] История очищена");
            }

            // === ТЕСТ ===
            case "test" -> {
                send("§a[CG] ZalriLor работает!");
                send("§7Цвета: " + ColorManager.getModeName());
                send("§7История: " + ChatHistory.size() + " сообщений");
            }

            default -> {
                send("§c[CG] Неизвестно. Напиши §e.cg help");
            }
        }
    }

    /**
     * The help covers a subset: unignore, unfriend, list and friends are handled by processCommand
     * but not listed here.
     */
    private void showHelp() {
        send("§6§l=== ZalriLor ===");
        send("§e.cg test §7- проверка");
        send("§b--- Поиск ---");
        send("§e.cg search <текст> §7- поиск в чате");
        send("§e.cg from <ник> §7- сообщения игрока");
        send("§e.cg history §7- размер истории");
        send("§e.cg clear §7- очистить историю");
        send("§b--- Игроки ---");
        send("§e.cg ignore <ник> §7- игнорировать");
        send("§e.cg friend <ник> §7- добавить друга");
        send("§b--- Настройки ---");
        send("§e.cg color §7- переключить цвета");
        send("§e.cg out §7- фильтр исходящих");
        send("§7GUI: §6Esc → ZalriLor");
    }

    /**
     * displayClientMessage with false puts the text in the chat log rather than the overlay. When
     * there is no player, such as outside a world, the text is dropped.
     */
    private void send(String text) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            mc.player.displayClientMessage(Component.literal(text), false);
        }
    }

    /**
     * These static accessors read and write the same flag that ".cg out" toggles.
     */
    public static void setFilterOutgoing(boolean v) { filterOutgoing = v; }
    public static boolean isFilterOutgoing() { return filterOutgoing; }
}
