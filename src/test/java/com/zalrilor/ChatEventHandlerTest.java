package com.zalrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Who wrote a line, and when a line counts as a repeat: through lines received in the game. */
class ChatEventHandlerTest {

    @BeforeAll
    static void startGame(@TempDir Path dir) throws Exception {
        // One game serves the whole class, so static state such as the ignore list carries over
        // between tests.
        Game.start(dir);
    }

    private static List<String> shown(String seen) {
        // Keeps chat lines only and cuts the time prefix: "[chat] §7[12:05]§r <Ann> hi" becomes
        // "<Ann> hi".
        return seen.lines().filter(l -> l.startsWith("[chat] ")).map(l -> l.replaceFirst("^\\[chat] §7\\[..:..]§r ", "")).toList();
    }

    @Test
    void theAuthorIsFoundInEachServerFormat() {
        // Every author is ignored, so any line whose author is found is hidden.
        for (int i = 1; i <= 8; i++) PlayerManager.ignorePlayer("Nick" + i);
        String seen = Game.run(
                "recv §7[VIP] §eNick1§r ⇨ привет",
                "recv §e★Nick2§r ⇨ привет",
                "recv <Nick3> привет",
                "recv Админ Nick4 > привет",
                "recv Nick5 Админ → привет",
                "recv [Клан] Nick6: привет",
                "recv Nick7: привет",
                "recv Nick8 теперь в игре");
        // Only the line with no author format is shown, though Nick8 is ignored too
        assertEquals(List.of("Nick8 теперь в игре"), shown(seen));
    }

    @Test
    void aRepeatIsHiddenOnlyRightAfterTheSamePlayersLine() {
        // HI follows Ann's own hi and is hidden despite its case. The last hi comes after x, so it
        // shows.
        String seen = Game.run("recv <Ann> hi", "recv <Ann> HI", "recv <Bea> hi", "recv <Ann> x", "recv <Ann> hi");
        assertEquals(List.of("<Ann> hi", "<Bea> hi", "<Ann> x", "<Ann> hi"), shown(seen));
    }
}
