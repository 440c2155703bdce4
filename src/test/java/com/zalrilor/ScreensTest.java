/*
 * Opens, clicks, types into and scrolls the mod's screens in a Russian-language game, and reads
 * back the last screen drawn. All tests share one game and its config folder. Each test closes its
 * screen afterwards, so the next one starts with no screen open. History, lists and macros are
 * static and carry over between tests, so tests clear or restore what they count.
 */
package com.zalrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;

/** The screens, opened and clicked in the stand-in game with the game language Russian. */
class ScreensTest {
    /**
     * Folder where friends.txt and ignored.txt are expected to be written; its contents are
     * checked after the list screen saves.
     */
    private static Path config;

    @BeforeAll
    static void startGame(@TempDir Path dir) throws Exception {
        Game.start(dir, "--lang", "ru_ru");
        config = dir.resolve("config/zalrilor");
    }

    @AfterEach
    void closeScreens() {
        // Closing the screen keeps each test from starting inside whatever screen the previous one
        // left open.
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void settingsScreenFlipsTogglesCyclesModesScrollsAndReturnsToItsParent() {
        ChatHistory.clear();
        // One line is received before G opens settings, so the history count reads 1.
        String screen = Game.screen(Game.run("recv <Ann> привет", "key G"));
        // Game.screen keeps only the last screen drawn, from its === title on.
        assertTrue(screen.startsWith("=== Настройки ZalriLor ===\nZalriLor v1.2.0\nИстория: 1\n"), screen);
        assertTrue(screen.contains("[Фильтр мата: ВКЛ]") && screen.contains("[Цвета: Оригинал]"), screen);

        screen = Game.screen(Game.run("click Фильтр мата"));
        assertTrue(screen.contains("[Фильтр мата: ВЫКЛ]") && !ProfanityFilter.isEnabled());
        // The one toggle turns on hiding for both joins and leaves.
        screen = Game.screen(Game.run("click Скрывать вход/выход"));
        assertTrue(screen.contains("[Скрывать вход/выход: ВКЛ]"));
        assertTrue(SystemMessageFilter.isHideJoin() && SystemMessageFilter.isHideLeave());
        // Clicking both again restores their earlier state for the steps that follow.
        Game.run("click Фильтр мата", "click Скрывать вход/выход");
        assertTrue(ProfanityFilter.isEnabled() && !SystemMessageFilter.isHideJoin());

        // One click gives Смешной, and two more return to Маска, so the filter cycles through
        // three modes.
        assertTrue(Game.run("click Режим фильтра").contains("[Режим фильтра: Смешной]"));
        assertTrue(Game.run("click Режим фильтра", "click Режим фильтра").contains("[Режим фильтра: Маска ***]"));
        assertEquals(ProfanityFilter.FilterMode.MASK, ProfanityFilter.getMode());
        // Colours cycle through four modes: one click gives Чистый, and three more return to
        // Оригинал.
        assertTrue(Game.run("click Цвета").contains("[Цвета: Чистый]"));
        Game.run("click Цвета", "click Цвета", "click Цвета");
        assertEquals(ColorManager.ColorMode.ORIGINAL, ColorManager.getMode());

        // Scrolling down by 3 moves the first toggle out of view, and scrolling back up shows it
        // again.
        screen = Game.screen(Game.run("scroll -3"));
        assertFalse(screen.contains("Фильтр мата"));
        assertTrue(Game.screen(Game.run("scroll 3")).contains("[Фильтр мата: ВКЛ]"));

        // Clearing history updates both the header count and the history button's label on the
        // same screen.
        screen = Game.screen(Game.run("click Очистить историю"));
        assertTrue(screen.contains("История: 0") && screen.contains("[📜 История (0)]"), screen);

        // Opened by a key press, Close leaves no screen; opened from the pause menu, it returns
        // there.
        assertEquals("", Game.screen(Game.run("click Закрыть")));
        screen = Game.screen(Game.run("esc"));
        assertTrue(screen.startsWith("=== Game Menu ===") && screen.contains("[ZalriLor]"), screen);
        assertTrue(Game.screen(Game.run("click ZalriLor")).startsWith("=== Настройки ZalriLor ==="));
        assertTrue(Game.screen(Game.run("click Закрыть")).startsWith("=== Game Menu ==="));

        // At GUI scale 4 less fits on screen, so the bottom button is reached only by scrolling;
        // the scale is set back right after the run.
        Minecraft.getInstance().guiScale = 4;
        screen = Game.screen(Game.run("esc", "key G", "scroll -20"));
        Minecraft.getInstance().guiScale = 3;
        assertTrue(screen.contains("[Очистить историю]"), screen);
    }

    @Test
    void helpScreenTurnsItsThreePages() {
        // The second press of G is expected to leave the help screen open.
        String screen = Game.screen(Game.run("key G", "click ?", "key G"));
        assertTrue(screen.startsWith("=== Справка ===") && screen.contains("(=== Команды ===)"), screen);
        // Page 1 of 3 has no back button.
        assertTrue(screen.contains("[1/3]\n[Далее →]") && !screen.contains("Назад"));
        screen = Game.screen(Game.run("click Далее", "click Далее"));
        // On the last page, ✕ takes the place of the forward button.
        assertTrue(screen.contains("(=== Категории истории ===)") && screen.contains("[← Назад]\n[3/3]\n[✕]"), screen);
        assertTrue(Game.screen(Game.run("click Назад")).contains("(=== Функции ===)"));
        // ✕ returns to the settings screen that opened help.
        assertTrue(Game.screen(Game.run("click ✕")).startsWith("=== Настройки ZalriLor ==="));
    }

    @Test
    void playerListAddsPagesRemovesSwitchesAndSaves() throws Exception {
        // Clicking + with the name field empty adds nobody.
        Game.run("key G", "click Друзья", "click +");
        assertTrue(PlayerManager.getFriends().isEmpty());
        String screen = "";
        // Nine names are added one by one; a page holds eight, so a second page appears.
        for (int i = 1; i <= 9; i++) screen = Game.screen(Game.run("type 1 Nick" + i, "click +"));
        assertTrue(screen.contains("Друзья (9)") && screen.contains("[1/2]\n[▶]"), screen);
        // Names are shown in lowercase after a star, and eight of them fit on page 1.
        assertEquals(8, screen.split("★ nick", -1).length - 1);

        screen = Game.screen(Game.run("click ▶"));
        // Page 2 holds only the ninth name, so the split gives two parts.
        assertTrue(screen.contains("[◀]\n[2/2]") && screen.split("★ nick", -1).length == 2, screen);
        // ✕ removes the name shown on that page, leaving eight names, which fit on one page.
        screen = Game.screen(Game.run("click ✕"));
        assertTrue(screen.contains("Друзья (8)") && screen.contains("[1/1]"), screen);
        // The file, read as a set, must equal the list in memory, which shows each change is saved
        // at once.
        assertEquals(PlayerManager.getFriends(), new HashSet<>(Files.readAllLines(config.resolve("friends.txt"))));

        // The ignore screen opens from the friends screen and adds names the same way.
        screen = Game.screen(Game.run("click Открыть игнор", "type 1 Troll", "click +"));
        assertTrue(screen.startsWith("=== Игнор-лист ===") && screen.contains("(⊘ troll)"), screen);
        // Saved in lowercase, one name per line.
        assertEquals(List.of("troll"), Files.readAllLines(config.resolve("ignored.txt")));
        assertTrue(Game.screen(Game.run("click Назад")).startsWith("=== Настройки ZalriLor ==="));
    }

    @Test
    void macroScreenSendsAddsResetsAndScrolls() {
        String screen = Game.screen(Game.run("key G", "click Макросы"));
        assertTrue(screen.contains("(💬 Чат)\n[Привет]"), screen);
        // A command macro is sent as typed and closes the screen, so no screen title is printed.
        String seen = Game.run("click День");
        assertEquals(List.of("/time set day"), Game.sent(seen));
        assertFalse(seen.contains("==="));
        // A text macro is sent as a chat line.
        assertEquals(List.of("Привет!"), Game.sent(Game.run("key G", "click Макросы", "click Привет")));

        // Field 1 is the macro's name and field 2 its text; scrolling away and back keeps what was
        // typed.
        screen = Game.screen(Game.run("key G", "click Макросы", "type 1 Hi", "type 2 hi", "scroll -1", "scroll 1"));
        assertTrue(screen.contains("{Hi}\n{hi}"), screen);
        // With the text field empty, + adds nothing: the count stays 86 and the name field keeps
        // Hi.
        screen = Game.screen(Game.run("type 2 ", "click +"));
        assertTrue(screen.contains("{Hi}") && MacroManager.size() == 86, screen);
        // The new macro goes into a Свои category, shown at the bottom after scrolling.
        screen = Game.screen(Game.run("type 2 hello all", "click +", "scroll -20"));
        assertTrue(screen.contains("(✏ Свои)\n[Hi]") && !screen.contains("Чат"), screen);
        assertEquals(List.of("hello all"), Game.sent(Game.run("click Hi")));

        // Сброс removes the custom macro and brings the count back to 86.
        screen = Game.screen(Game.run("key G", "click Макросы", "click Сброс"));
        assertEquals(86, MacroManager.size());
        assertTrue(Game.screen(Game.run("click Назад")).startsWith("=== Настройки ZalriLor ==="));
    }

    @Test
    void historyScreenHasTabsSearchAndPages() {
        ChatHistory.clear();
        // 24 global lines and one private line make 25 entries.
        for (int i = 1; i <= 24; i++) Game.run("recv [ɢ] <Gus> строка " + i);
        Game.run("recv [ЛС] от Alice: привет");

        String screen = Game.screen(Game.run("key G", "click История"));
        assertTrue(screen.startsWith("=== История ===") && screen.contains("[Alice]"), screen);
        // History opens on its last page, which holds the newest line, the private message.
        assertTrue(screen.contains("[◀]\n[3/3 (25)]") && screen.contains("[ЛС] от Alice: привет)"), screen);
        assertTrue(Game.screen(Game.run("click ◀")).contains("[2/3 (25)]"));
        // Scrolling up moves to an older page, and scrolling down to a newer one.
        assertTrue(Game.screen(Game.run("scroll 1")).contains("[1/3 (25)]\n[▶]"));
        assertTrue(Game.screen(Game.run("scroll -1")).contains("[2/3 (25)]"));

        // The partner button narrows the list to that private conversation.
        screen = Game.screen(Game.run("click Alice"));
        assertTrue(screen.contains("[1/1 (1)]") && screen.contains("[ЛС] от Alice: привет)"), screen);
        // The global tab holds only the 24 [ɢ] lines.
        assertTrue(Game.screen(Game.run("click Глоб")).contains("[3/3 (24)]"));
        // Only строка 7 contains the searched text, since строка 17 has a 1 after the space.
        screen = Game.screen(Game.run("type 1 строка 7", "click 🔍"));
        assertTrue(screen.contains("{строка 7}\n[🔍]\n[X]") && screen.contains("[1/1 (1)]"), screen);
        // X clears the field back to its Поиск placeholder.
        assertTrue(Game.screen(Game.run("click X")).contains("{Поиск}\n[🔍]\n"));
        assertTrue(Game.screen(Game.run("click Назад")).startsWith("=== Настройки ZalriLor ==="));
    }
}
