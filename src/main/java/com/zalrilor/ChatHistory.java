/*
 * Keeps a process-wide, capped log of received chat lines and answers queries over it. add()
 * classifies each line from its coloured raw text with detectType, pulls the conversation partner
 * out of private messages, and appends a ChatMessage, dropping the oldest once more than 500 are
 * held. The query methods search, getByType, getPrivateWith, getPmPartners and getLast read the
 * shared list and return fresh collections, so callers may change what they get without touching
 * the log. The enabled flag gates only recording; queries and clear work either way.
 */
package com.zalrilor;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatHistory {
    /**
     * Upper bound on stored lines; add() trims back to this after each append.
     */
    private static final int MAX_MESSAGES = 500;
    /**
     * Copy-on-write list: each loop over it reads a snapshot, so readers need no lock and a
     * concurrent add or clear cannot throw mid-iteration; writers still synchronize on it to keep
     * append-then-trim together.
     */
    private static final List<ChatMessage> history = new CopyOnWriteArrayList<>();
    private static boolean enabled = true;
    
    /**
     * One recorded line: text is what was shown, rawText drives classification and search, and
     * pmPartner is set only for PRIVATE lines where a name could be parsed.
     */
    public static class ChatMessage {
        public final String text;
        public final String playerName;
        public final LocalDateTime time;
        public final String rawText;  // оригинал с цветами
        public final MessageType type;
        public final String pmPartner; // для ЛС — с кем переписка
        
        public ChatMessage(String text, String playerName, String rawText, 
                          MessageType type, String pmPartner) {
            this.text = text;
            this.playerName = playerName;
            // Stamped when the object is built, that is when add() runs, not from any time written
            // in the line itself.
            this.time = LocalDateTime.now();
            this.rawText = rawText;
            this.type = type;
            this.pmPartner = pmPartner;
        }
        
        /**
         * 24-hour hours and minutes, e.g. a message stored at 14:05:37 shows as 14:05.
         */
        public String getTimeFormatted() {
            return time.format(DateTimeFormatter.ofPattern("HH:mm"));
        }
    }
    
    /**
     * Categories chosen by detectType; each carries a label and a § colour code.
     */
    public enum MessageType {
        GLOBAL("Глобал[ɢ]", "§f"),
        LOCAL("Локал[ʟ]", "§a"),
        SYSTEM("Система", "§7"),
        PRIVATE("ЛС", "§d"),
        CLAN("Клан", "§6"),
        ANTICHEAT("АнтиЧит", "§c"),
        REWARD("Кейсы", "§b"),
        JOIN_LEAVE("Вход", "§8"),
        ADVERT("Реклама", "§5"),
        LOTTERY("Лотерея", "§e"),
        DUEL("Дуэли", "§4"),
        MUTE("Муты", "§c"),
        CHAT_GAME("Игры", "§a");
        
        public final String displayName;
        public final String color;
        MessageType(String name, String color) { 
            this.displayName = name; 
            this.color = color; 
        }
    }
    
    /**
     * Does nothing while disabled. Classification and partner parsing run before the lock is
     * taken, so only the append and trim are serialized.
     */
    public static void add(String displayText, String playerName, String rawText) {
        if (!enabled) return;
        
        MessageType type = detectType(rawText);
        // Partner parsing is attempted only for PRIVATE lines; every other type stores null.
        String pmPartner = (type == MessageType.PRIVATE) ? 
            extractPmPartner(rawText) : null;
        
        // Adding and trimming hold the list's lock, as clear() does, so threads adding at once
        // drop no extra lines; oldest entries go first.
        synchronized (history) {
            history.add(new ChatMessage(displayText, playerName, rawText, type, pmPartner));
            while (history.size() > MAX_MESSAGES) {
                // Index 0 is the oldest entry; with 501 entries one removal brings the size back
                // to 500.
                history.remove(0);
            }
        }
    }
    
    /**
     * Order of checks matters: the first match wins, so the tags for GLOBAL, LOCAL and PRIVATE beat
     * keyword checks, and e.g. a lottery line also containing "выиграл кейс" is filed as REWARD.
     * Tag checks use the coloured text; keyword checks use the colour-stripped lower-case copy.
     */
    private static MessageType detectType(String text) {
        // A null raw text is filed as SYSTEM up front, since the lower-casing below needs a
        // non-null string.
        if (text == null) return MessageType.SYSTEM;
        String clean = ColorManager.stripAllColors(text).toLowerCase();
        
        // Global
        if (text.contains("[ɢ]") || text.contains("[G]") || text.contains("[Г]"))
            return MessageType.GLOBAL;
        
        // Local
        if (text.contains("[ʟ]") || text.contains("[L]") || text.contains("[Л]"))
            return MessageType.LOCAL;
        
        // PM
        if (clean.contains("[лс]") || clean.contains("[pm]") 
            || clean.contains("-> вам") || clean.contains("шепчет"))
            return MessageType.PRIVATE;
        
        // Anticheat
        if (clean.contains("античит") || clean.contains("anticheat") 
            || clean.contains("кикнут по подозрению") || clean.contains("kicked for")
            || clean.contains("забанен за читы"))
            return MessageType.ANTICHEAT;
        
        // Rewards
        if (clean.contains("выиграл") && (clean.contains("кейс") || clean.contains("/case")))
            return MessageType.REWARD;
        
        // Lottery
        if (clean.contains("lottery") || clean.contains("лотере"))
            return MessageType.LOTTERY;
        
        // Duels
        if (clean.contains("дуэли ▸") || (clean.contains("duel") && clean.contains("победил")))
            return MessageType.DUEL;
        
        // Mutes/Bans
        if (clean.contains("---") || (clean.contains("причина:") && clean.contains("время:")))
            return MessageType.MUTE;
        
        // Chat games
        if (clean.contains("чат-игра") || clean.contains("правильный ответ:") 
            || clean.contains("победил игрок:") || clean.contains("решите пример"))
            return MessageType.CHAT_GAME;
        
        // Join/Leave
        if (clean.contains("зашел на сервер") || clean.contains("вышел") 
            || clean.contains("решил забежать") || clean.contains("joined")
            || clean.contains("› игрок"))
            return MessageType.JOIN_LEAVE;
        
        // Ads
        if (clean.contains("♦") || clean.contains("masedworld.net") 
            || clean.contains("привилегию") || clean.contains("руб.")
            || clean.contains("золотой час") || clean.contains("шансы в кейсах"))
            return MessageType.ADVERT;
        
        // Clan
        if (clean.contains("[клан]") || clean.contains("[clan]") 
            || clean.contains("[к]") || clean.contains("[c]"))
            return MessageType.CLAN;
        
        // Reward/Donat
        if (clean.contains("** донатер") || clean.contains("разбанил") 
            || clean.contains("размутил"))
            return MessageType.REWARD;

        // Игнорировать серверные сообщения (начинаются с §7 или содержат "сервер")
        if (text.startsWith("§7") || clean.contains("сервер"))
            return MessageType.SYSTEM;

        // Игнорировать пустые и очень короткие сообщения
        if (clean.trim().isEmpty() || clean.length() < 5)
            return MessageType.SYSTEM;
        
        // Default: contains arrow
        if (text.contains("⇨"))
            return MessageType.GLOBAL;
        
        // Anything that matched no rule, including longer lines with no tag and no arrow, ends up
        // as SYSTEM.
        return MessageType.SYSTEM;
    }
    
    /**
     * Only for lines carrying a '[ЛС]' or '[лс]' tag after colour stripping: returns the name
     * between 'от ' and ':', or the name before '->'; e.g. '[ЛС] от Steve: hi' and '[лс] Steve ->
     * вам: hi' both give 'Steve'. Lines filed PRIVATE by other markers, such as 'шепчет', or by a
     * mixed-case tag, get null.
     */
    private static String extractPmPartner(String text) {
        // Извлекаем имя собеседника из ЛС
        // Формат: [ЛС] от Имя: сообщение
        // или: [лс] Игрок -> вам: сообщение
        String clean = ColorManager.stripAllColors(text);
        
        if (clean.contains("[ЛС]") || clean.contains("[лс]")) {
            // Пробуем найти имя
            int start = clean.indexOf("]") + 1;
            // start is just past the first ']' in the line, so the rest is read after whichever
            // bracket comes first.
            String rest = clean.substring(start).trim();
            if (rest.toLowerCase().startsWith("от ")) {
                // Drops the three characters of 'от '; the end > 0 check then rejects an empty
                // name, as in 'от : text', which falls through to the arrow check.
                rest = rest.substring(3);
                int end = rest.indexOf(":");
                if (end > 0) return rest.substring(0, end).trim();
            }
            // Формат "Игрок -> вам"
            int arrow = rest.indexOf("->");
            // arrow > 0 likewise needs at least one character before '->'.
            if (arrow > 0) return rest.substring(0, arrow).trim();
        }
        
        return null;
    }
    
    // === ПОИСК ===
    
    public static List<ChatMessage> search(String query) {
        // A null or empty query returns a copy of the whole history, oldest first.
        if (query == null || query.isEmpty()) return new ArrayList<>(history);
        
        String lower = query.toLowerCase();
        List<ChatMessage> results = new ArrayList<>();
        
        for (ChatMessage msg : history) {
            // Matches on the colour-stripped raw text with both sides lower-cased, so case and §
            // codes are ignored; 'STEVE' finds a line containing '§eSteve'.
            String clean = ColorManager.stripAllColors(msg.rawText).toLowerCase();
            if (clean.contains(lower)) {
                results.add(msg);
            }
        }
        
        return results;
    }
    
    /**
     * Exact type match, keeping the stored oldest-first order.
     */
    public static List<ChatMessage> getByType(MessageType type) {
        List<ChatMessage> results = new ArrayList<>();
        for (ChatMessage msg : history) {
            if (msg.type == type) results.add(msg);
        }
        return results;
    }
    
    /**
     * Case-insensitive substring match on either the parsed partner or the sender, so 'ste' also
     * returns lines with 'Steve'. The name must be non-null, as it is lower-cased before the loop.
     */
    public static List<ChatMessage> getPrivateWith(String playerName) {
        List<ChatMessage> results = new ArrayList<>();
        String lower = playerName.toLowerCase();
        
        for (ChatMessage msg : history) {
            if (msg.type == MessageType.PRIVATE) {
                if ((msg.pmPartner != null && msg.pmPartner.toLowerCase().contains(lower))
                    || (msg.playerName != null && msg.playerName.toLowerCase().contains(lower))) {
                    results.add(msg);
                }
            }
        }
        
        return results;
    }
    
    public static Set<String> getPmPartners() {
        // Insertion-ordered set: partners appear in the order first seen, each once; comparison is
        // case-sensitive, so 'Steve' and 'steve' are both kept.
        Set<String> partners = new LinkedHashSet<>();
        for (ChatMessage msg : history) {
            if (msg.type == MessageType.PRIVATE && msg.pmPartner != null) {
                partners.add(msg.pmPartner);
            }
        }
        return partners;
    }
    
    /**
     * Returns the newest count entries, oldest first; a count at or above the size returns
     * everything.
     */
    public static List<ChatMessage> getLast(int count) {
        // Works on a copy, so an add or clear on another thread can't move the bounds.
        List<ChatMessage> copy = new ArrayList<>(history);
        int size = copy.size();
        if (count >= size) return copy;
        // Example: with 10 stored and count 3, subList(7, 10) yields the entries at indexes 7, 8
        // and 9.
        return new ArrayList<>(copy.subList(size - count, size));
    }
    
    /**
     * Takes the same lock as add(), so a clear cannot land between an append and its trim.
     */
    public static void clear() { synchronized (history) { history.clear(); } }
    public static int size() { return history.size(); }
    /**
     * Switching off only stops new lines being recorded; stored ones stay until clear().
     */
    public static void setEnabled(boolean value) { enabled = value; }
    public static boolean isEnabled() { return enabled; }
}
