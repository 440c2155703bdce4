/*
 * Processes each chat message the client receives. It hides lines that SystemMessageFilter
 * matches, lines from ignored authors, and exact repeats of an author's previous message.
 * Everything else goes through a fixed chain of rewrites: visual cleanup, caps normalising,
 * profanity, typos, links, mentions, friend highlight, colour mode and timestamp. Each stage takes
 * the previous stage's output, so their order decides the final text. The result is stored in
 * ChatHistory and replaces the displayed message. All settings and anti-spam state are static, so
 * every instance shares them.
 */
package com.zalrilor;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;

public class ChatEventHandler {

    // === НАСТРОЙКИ ===
    private static boolean showTimestamps = true;
    /**
     * Each flag gates one stage in onChatReceived. All of them default to on.
     */
    private static boolean enableProfanity = true;
    private static boolean enableAntiSpam = true;
    private static boolean enableVisualCleanup = true;
    private static boolean enableCapsNormalizer = true;
    private static boolean enableIgnoreList = true;
    private static boolean enableMentions = true;

    // Анти-спам: последнее сообщение и число повторов для каждого игрока
    private static final Map<String, String> lastPlayerMsg = new HashMap<>();
    /**
     * Both maps are keyed by lower-cased player name: lastPlayerMsg holds that player's previous
     * message body and msgCount the length of the current run of repeats. No entry is removed
     * here, so one entry stays for each distinct name seen.
     */
    private static final Map<String, Integer> msgCount = new HashMap<>();

    @SubscribeEvent
    public void onChatReceived(ClientChatReceivedEvent event) {
        // setMessage is called only at the end, so any exception is logged and leaves the message
        // displayed as received.
        try {
            String text = event.getMessage().getString();
            // The name is extracted once from the plain text and reused by the ignore, anti-spam,
            // friend and colour stages. Null marks the message as a system message.
            String playerName = extractPlayerName(text);
            
            // 1. СКРЫВАЕМ системные сообщения сервера
            if (SystemMessageFilter.shouldHide(text)) {
                event.setCanceled(true);
                return;
            }
            
            // 2. ИГНОРИРУЕМ если автор в списке игнора
            if (enableIgnoreList && playerName != null && PlayerManager.isIgnored(playerName)) {
                event.setCanceled(true);
                return;
            }

            // result carries the text through the stages in order, and modified records whether
            // any stage changed it.
            String result = text;
            boolean modified = false;

            // 3. АНТИ-СПАМ
            if (enableAntiSpam && playerName != null) {
                // Lower-cased keys plus a case-insensitive comparison mean that "Bob: HI" followed
                // by "bob: hi" counts as a repeat and is hidden. Any different message from that
                // player in between resets the run to 1.
                String key = playerName.toLowerCase();
                String msgText = getMessageContent(text);
                
                String lastMsg = lastPlayerMsg.get(key);
                if (lastMsg != null && lastMsg.equalsIgnoreCase(msgText)) {
                    int count = msgCount.getOrDefault(key, 1) + 1;
                    msgCount.put(key, count);
                    
                    // Повтор предыдущего сообщения — скрываем
                    event.setCanceled(true);
                    return;
                } else {
                    lastPlayerMsg.put(key, msgText);
                    msgCount.put(key, 1);
                }
            }

            // 4. ОЧИСТКА ВИЗУАЛА (фанкие символы)
            if (enableVisualCleanup && ColorManager.getMode() != ColorManager.ColorMode.ORIGINAL) {
                // Visual cleanup runs only when the colour mode is anything other than ORIGINAL.
                String cleaned = VisualCleanupFilter.cleanup(result);
                if (!cleaned.equals(result)) {
                    result = cleaned;
                    modified = true;
                }
            }

            // 4. НОРМАЛИЗАЦИЯ КАПСА
            if (enableCapsNormalizer) {
                String normalized = CaseNormalizerFilter.normalize(result);
                if (!normalized.equals(result)) {
                    result = normalized;
                    modified = true;
                }
            }

            // 5. фильтр матов
            if (enableProfanity && ProfanityFilter.isEnabled()) {
                String filtered = ProfanityFilter.filter(result);
                if (!filtered.equals(result)) {
                    result = filtered;
                    modified = true;
                }
            }

            // 6. Коррекция опечаток
            if (TypoCorrector.isEnabled()) {
                String corrected = TypoCorrector.correct(result);
                if (!corrected.equals(result)) {
                    result = corrected;
                    modified = true;
                }
            }

            // 7. Подсветка ссылок
            if (LinkHandler.isEnabled()) {
                String linked = LinkHandler.highlightLinks(result);
                if (!linked.equals(result)) {
                    result = linked;
                    modified = true;
                }
            }

            // 8. УПОМИНАНИЯ (выделяем свой ник)
            if (enableMentions) {
                // When a mention is found, the highlight is applied and the sound is played once
                // for this message.
                if (MentionHighlighter.containsMention(result)) {
                    result = MentionHighlighter.highlight(result);
                    MentionHighlighter.playMentionSound();
                    modified = true;
                }
            }

            // 9. ВЫДЕЛЯЕМ друзей ЯРКО с заменой цвета ника
            if (playerName != null && PlayerManager.isFriend(playerName)) {
                // Prefixes a green star and recolours the friend's name where it directly follows
                // a yellow or white code. For example, "§eBob§r ⇨ hi" becomes "§a★ §a§lBob§r§r ⇨
                // hi".
                result = "§a★ " + result.replace("§e" + playerName, "§a§l" + playerName + "§r")
                                       .replace("§f" + playerName, "§a§l" + playerName + "§r");
                modified = true;
            }

            // 10. РАСКРАСКА по цветовому режиму
            boolean isSystem = (playerName == null);
            // ColorManager.process runs on every message that was not hidden, so modified is
            // always true from here and the event message is always replaced.
            result = ColorManager.process(result, playerName, isSystem);
            modified = true;

            // 11. ВРЕМЯ
            if (showTimestamps) {
                // The timestamp is the client's local time at receipt, prepended as "§7[09:05]§r
                // ".
                String time = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
                result = "§7[" + time + "]§r " + result;
            }

            // 12. СОХРАНЯЕМ в историю
            ChatHistory.add(result, playerName, text);

            // 13. ПРИМЕНЯЕМ если было изменение
            if (modified) {
                // Component.literal adds no styling of its own, so all colours come from the §
                // codes embedded in result.
                event.setMessage(Component.literal(result));
            }

        } catch (Exception e) {
            ZalriLor.LOGGER.error("Ошибка обработки чата", e);
        }
    }

    /**
     * Tries the server format on the raw text first. It then tries these patterns on
     * colour-stripped text in order: angle brackets, arrow, rank bracket with colon, leading word
     * with colon. The first match wins.
     */
    private String extractPlayerName(String text) {
        if (text == null) return null;
        
        // Формат сервера: "§eНик§r ... ⇨ Сообщение"
        Matcher mServer = Pattern.compile("§e([^§]+)§r.*[⇨→>]").matcher(text);
        if (mServer.find()) {
            String nick = mServer.group(1).trim();
            nick = nick.replaceAll("§[0-9a-fk-or]", "").trim();
            nick = nick.replaceAll("^[~☄★♦♥ღ]+", "").trim();
            if (!nick.isEmpty() && nick.length() <= 20) {
                return nick;
            }
        }
        
        // Removes legacy formatting codes (§ followed by 0-9, a-f, k-o or r) so the remaining
        // patterns match plain text.
        String clean = text.replaceAll("§[0-9a-fk-or]", "");
        
        // <Ник> Сообщение
        Matcher mAngle = Pattern.compile("<([^>]+)>").matcher(clean);
        if (mAngle.find()) {
            return mAngle.group(1);
        }
        
        // Ник ⇨/→/> Сообщение
        int arrowIdx = clean.indexOf('⇨');
        if (arrowIdx == -1) arrowIdx = clean.indexOf('→');
        if (arrowIdx == -1) arrowIdx = clean.indexOf('>');
        
        if (arrowIdx > 0) {
            String beforeArrow = clean.substring(0, arrowIdx).trim();
            String[] words = beforeArrow.split("\\s+");
            if (words.length > 0) {
                // "Игрок Steve → hi" gives "Steve". With "Steve Админ > hi" the last word is a
                // rank, so the word before it, "Steve", is used.
                String lastWord = words[words.length - 1];
                if (!isRankWord(lastWord) && !lastWord.isEmpty() && lastWord.length() <= 20) {
                    return lastWord;
                }
                if (words.length > 1) {
                    String prevWord = words[words.length - 2];
                    if (!isRankWord(prevWord) && !prevWord.isEmpty() && prevWord.length() <= 20) {
                        return prevWord;
                    }
                }
            }
        }
        
        // [Ранг] Ник: Сообщение
        Matcher mRank = Pattern.compile("\\]\\s*(\\S+)\\s*:").matcher(clean);
        if (mRank.find()) {
            return mRank.group(1);
        }
        
        // Ник: Сообщение
        Matcher mColon = Pattern.compile("^(\\S+)\\s*:").matcher(clean);
        // "Steve: hi" gives "Steve". Text matching none of these shapes returns null.
        if (mColon.find()) {
            return mColon.group(1);
        }
        
        return null; // Системное сообщение
    }
    
    /**
     * Matches against a fixed list of rank labels, ignoring case. The array is rebuilt on every
     * call.
     */
    private boolean isRankWord(String word) {
        String[] ranks = {"Игрок", "Player", "Легенда", "Элита", "Креатив", "Король", "Админ", "Модер", "Хелпер", "Владелец", "Leader", "Admin"};
        for (String r : ranks) {
            if (word.equalsIgnoreCase(r)) return true;
        }
        return false;
    }
    
    /**
     * Separators are searched in the same order as in extractPlayerName, then a colon is tried.
     * "Steve → hi" gives "hi", and "<Alex> hello" splits at '>' to give "hello". A separator at
     * the last character is skipped. With no separator, the whole cleaned text is returned.
     */
    private String getMessageContent(String text) {
        String clean = text.replaceAll("§[0-9a-fk-or]", "");
        int idx = clean.indexOf('⇨');
        if (idx == -1) idx = clean.indexOf('→');
        if (idx == -1) idx = clean.indexOf('>');
        if (idx != -1 && idx < clean.length() - 1) {
            return clean.substring(idx + 1).trim();
        }
        idx = clean.indexOf(':');
        if (idx != -1 && idx < clean.length() - 1) {
            return clean.substring(idx + 1).trim();
        }
        return clean;
    }

    // Getters/setters

    public static void setShowTimestamps(boolean v) { showTimestamps = v; }
    /**
     * onChatReceived reads these flags on every message, so a change takes effect from the next
     * received message.
     */
    public static void setEnableProfanity(boolean v) { enableProfanity = v; }
    public static void setEnableAntiSpam(boolean v) { enableAntiSpam = v; }
    public static void setEnableVisualCleanup(boolean v) { enableVisualCleanup = v; }
    public static void setEnableCapsNormalizer(boolean v) { enableCapsNormalizer = v; }
    public static void setEnableIgnoreList(boolean v) { enableIgnoreList = v; }
    public static void setEnableMentions(boolean v) { enableMentions = v; }
    
    public static boolean isShowTimestamps() { return showTimestamps; }
    public static boolean isEnableMentions() { return enableMentions; }
}
