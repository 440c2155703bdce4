/*
 * Checks how ChatHistory files each added line under a message type, takes the partner's name out
 * of private messages, and caps how many lines it keeps. The history is static, so each test first
 * calls clear() to keep lines from other tests out of the counts.
 */
package com.zalrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.zalrilor.ChatHistory.MessageType;

class ChatHistoryTest {

    @BeforeEach
    void clear() {
        ChatHistory.clear();
    }

    @Test
    void eachLineIsFiledUnderItsTypeAndTheFirstMatchWins() {
        // A LinkedHashMap keeps insertion order, which matters because the expected types are
        // compared in order with the lines read back from the history.
        Map<String, MessageType> lines = new LinkedHashMap<>();
        lines.put("[ɢ] <Ann> выиграл кейс", MessageType.GLOBAL);
        lines.put("[L] <Ann> привет", MessageType.LOCAL);
        lines.put("§cАнтиЧит: Ann кикнут", MessageType.ANTICHEAT);
        lines.put("Ann выиграл кейс с алмазами", MessageType.REWARD);
        lines.put("Лотерея: билет купил Ann", MessageType.LOTTERY);
        lines.put("Дуэли ▸ Ann победил Bob", MessageType.DUEL);
        lines.put("--- Причина: спам ---", MessageType.MUTE);
        lines.put("Чат-игра: решите пример 2+2", MessageType.CHAT_GAME);
        lines.put("Ann зашел на сервер", MessageType.JOIN_LEAVE);
        lines.put("Купи привилегию за 100 руб.", MessageType.ADVERT);
        lines.put("[ЛС] от Ann: привет", MessageType.PRIVATE);
        // This line holds руб. like the ADVERT line above, yet is expected as PRIVATE, so the
        // private check has to match before the advert one.
        lines.put("[ЛС] от Ann: вышел, с тебя 5 руб.", MessageType.PRIVATE);
        lines.put("[Клан] Ann: привет", MessageType.CLAN);
        lines.put("§7Сервер перезагрузится", MessageType.SYSTEM);
        lines.put("ok", MessageType.SYSTEM);
        lines.put("Ann ⇨ всем привет", MessageType.GLOBAL);
        // Without the ⇨ marker, a line of the same shape is expected as SYSTEM rather than GLOBAL.
        lines.put("Ann говорит всем привет", MessageType.SYSTEM);
        // The type is read from the third argument: the partner test passes an empty first
        // argument and still gets PRIVATE.
        lines.keySet().forEach(l -> ChatHistory.add(l, null, l));

        List<MessageType> types = new ArrayList<>();
        ChatHistory.getLast(lines.size()).forEach(m -> types.add(m.type));
        assertEquals(List.copyOf(lines.values()), types);
    }

    @Test
    void thePmPartnerIsTakenFromBothShapes() {
        ChatHistory.add("", null, "§d[ЛС] от Alice: привет");
        ChatHistory.add("", null, "[лс] Carl -> вам: yo");
        // A private line with no name in a recognised shape still counts as PRIVATE but adds no
        // partner, which gives three private lines and two partners.
        ChatHistory.add("", null, "[ЛС] кто-то шепчет");
        assertEquals(List.of("Alice", "Carl"), List.copyOf(ChatHistory.getPmPartners()));
        assertEquals(3, ChatHistory.getByType(MessageType.PRIVATE).size());
    }

    @Test
    void onlyTheNewest500LinesAreKept() {
        for (int i = 1; i <= 505; i++) ChatHistory.add("", null, "line " + i);
        assertEquals(500, ChatHistory.size());
        assertEquals("line 6", ChatHistory.getLast(500).get(0).rawText);
    }
}
