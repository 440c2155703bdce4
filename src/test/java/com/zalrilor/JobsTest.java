/*
 * Drives the whole mod through the game as a player would. It starts the game with prepared friend
 * and ignore files, sends chat, receives lines and presses keys, then reads back what was printed
 * and what reached the server. Most tests share one game started once, so lists, modes and history
 * carry over from test to test, and several tests undo their changes at the end. One test starts
 * separate processes on a shared folder to show that the lists are written to disk and read again
 * on the next start.
 */
package com.zalrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/** The jobs run in chat, through the mod as the stand-in game loads it (English game). */
class JobsTest {

    @BeforeAll
    static void startGame(@TempDir Path dir) throws Exception {
        // The lists are written before the game starts, so hiding the spammer's line later shows
        // that the files are read at load, not filled by a command.
        Path lists = Files.createDirectories(dir.resolve("config/zalrilor"));
        Files.writeString(lists.resolve("friends.txt"), "carl\n");
        Files.writeString(lists.resolve("ignored.txt"), "spammer\n");
        // --username sets the player name that mention highlighting looks for, which is why steve
        // is highlighted in carl's line.
        Game.start(dir, "--username", "Steve");
    }

    @Test
    void loadReadsListsKnowsThePlayerAndRegistersItsHandlers() {
        // The first key mapping in the options is expected to be the mod's settings key, which
        // shows that its registration through the mod bus took effect.
        KeyMapping key = Minecraft.getInstance().options.keyMappings[0];
        assertEquals("key.zalrilor.settings", key.getName());
        assertEquals("key.categories.zalrilor", key.getCategory());

        // .cg test is answered locally, key G opens the settings screen and esc closes it; none of
        // these steps should send anything to the server.
        String seen = Game.run("recv <spammer> buy my stuff", "recv <carl> hi steve", "chat .cg test", "key G", "esc");
        assertFalse(seen.contains("buy my stuff"));
        // carl is a friend and gets the green star, and steve is highlighted though it is written
        // in lowercase.
        assertTrue(seen.contains("§a★ <carl> hi §e§lsteve§r"));
        assertTrue(seen.contains("[sound] minecraft:entity.experience_orb.pickup 1.0 1.5"));
        assertTrue(seen.contains("[chat] §a[CG] ZalriLor работает!"));
        assertTrue(seen.contains("=== ZalriLor Settings ==="));
        assertTrue(Game.sent(seen).isEmpty());
    }

    @Test
    void chatCommandsRunLocally() {
        String seen = Game.run("chat .cg", "chat !cg ?",
                "chat .cg ignore Troll", "chat .cg list", "chat .cg unignore Troll",
                "chat .cg f Bob", "chat .cg friends", "chat .cg unfriend Bob",
                "chat .cg out", "chat .cg outgoing",
                "recv <Ann> найди меня", "chat .cg s НАЙДИ", "recv [ЛС] от Ann: секрет", "chat .cg from ann",
                "chat .cg c", "chat .cg clear", "chat .cg h");
        // The .cg c step switched colours to Чистый (checked below); it is set back so later tests
        // in this shared game start from the original colours.
        ColorManager.setMode(ColorManager.ColorMode.ORIGINAL);

        assertEquals(List.of(), Game.sent(seen));
        // Both .cg and !cg ? print the help header, so it appears twice; split with limit -1 keeps
        // trailing parts, so the part count minus one equals the number of headers.
        assertEquals(2, seen.split("=== ZalriLor ===", -1).length - 1);
        assertTrue(seen.contains("§eTroll §aв игноре"));
        // Names are stored in lowercase: Troll is listed as troll.
        assertTrue(seen.contains("[chat] §7  - §ctroll"));
        assertTrue(seen.contains("§eTroll §aубран из игнора"));
        assertTrue(seen.contains("[chat] §7  - §a★ bob"));
        assertTrue(seen.contains("§eBob §aубран из друзей"));
        // After unignore and unfriend, neither name is left in the lists.
        assertFalse(PlayerManager.isIgnored("troll") || PlayerManager.isFriend("bob"));
        // .cg out and .cg outgoing toggle the same setting, which gives on and then off.
        assertTrue(seen.contains("Фильтр исходящих: §aВКЛ") && seen.contains("Фильтр исходящих: §cВЫКЛ"));
        // The search ignores case: НАЙДИ finds the line найди меня.
        assertTrue(seen.contains("Найдено: 1") && seen.contains("] §f<Ann> найди меня"));
        assertTrue(seen.contains("Сообщения от ann: 1") && seen.contains("] §f[ЛС] от Ann: секрет"));
        assertTrue(seen.contains("Цвета: §eЧистый"));
        assertTrue(seen.contains("История очищена") && seen.contains("История: 0 сообщений"));
    }

    @Test
    void commandsWithoutTheirArgumentShowUsageAndUnknownOnesAHint() {
        // The second command ends with a space, so an argument that is only blank is expected to
        // count as missing.
        String seen = Game.run("chat .cg ignore", "chat .cg unignore ", "chat .cg friend", "chat .cg unfriend",
                "chat .cg search", "chat .cg from", "chat .cg dance");
        for (String usage : List.of("ignore НикИгрока", "unignore НикИгрока", "friend НикИгрока",
                "unfriend НикИгрока", "search текст", "from НикИгрока")) {
            assertTrue(seen.contains("§cИспользуй: .cg " + usage), usage);
        }
        assertTrue(seen.contains("§c[CG] Неизвестно. Напиши §e.cg help"));
        // Not even the unknown command is passed on to the server.
        assertEquals(List.of(), Game.sent(seen));
    }

    @Test
    void outgoingChatKeepsCommandsFixesLayoutAndMasksWhenOn() {
        // Lines starting with / always pass untouched. With the outgoing filter off, ghbdtn is
        // converted to привет, gg wp stays, and the whole line fuck ghbdtn is converted to агсл
        // привет. After .cg out, fuck is masked before conversion, lf ,kznm becomes да with the
        // second word masked, and /msg still passes as typed. The final .cg out turns the filter
        // off again for later tests.
        String seen = Game.run("chat /msg Bob ghbdtn fuck", "chat ghbdtn", "chat gg wp", "chat fuck ghbdtn",
                "chat .cg out", "chat fuck ghbdtn", "chat lf ,kznm", "chat /msg Bob fuck", "chat .cg out");
        assertEquals(List.of("/msg Bob ghbdtn fuck", "привет", "gg wp", "агсл привет", "*** привет", "да ***",
                "/msg Bob fuck"),
                Game.sent(seen));
    }

    @Test
    void incomingChatGoesThroughTheWholePipeline() {
        // The advert, the account-binding line, the ignored player's line and Dan's repeated line
        // should not reach chat, which leaves Dan's first line and Ann's private message.
        String seen = Game.run("recv Наш сервер: discord.gg/abc", "recv Привяжите аккаунт к почте",
                "chat .cg ignore Troll", "recv <Troll> hello",
                "chat .cg friend Dan",
                "recv <Dan> ВСЕМ ПРИВЕТ сука спс https://youtube.com/v @all",
                "recv <Dan> всем привет СУКА спс https://youtube.com/v @all",
                "recv [ЛС] от Ann: ты где?");
        // Command answers start with other colour codes, so the §7[ timestamp prefix keeps only
        // received lines.
        List<String> chat = seen.lines().filter(l -> l.startsWith("[chat] §7[")).toList();
        assertEquals(2, chat.size(), seen);
        // Caps are lowercased, the swear masked, спс expanded to спасибо, the link coloured as
        // safe and @all highlighted, with the friend star in front of the line.
        assertTrue(chat.get(0).matches("\\[chat] §7\\[\\d\\d:\\d\\d]§r §a★ <Dan> всем привет \\*\\*\\* спасибо "
                + "§a§nhttps://youtube\\.com/v§r §e§l@all§r"), chat.get(0));
        // Both of Dan's lines mention @all, but only one sound is expected, because the second
        // line is hidden as a repeat.
        assertEquals(1, seen.split("\\[sound]", -1).length - 1);
        // The private message is still the newest entry in history, with Ann as its partner.
        ChatHistory.ChatMessage last = ChatHistory.getLast(1).get(0);
        assertEquals(ChatHistory.MessageType.PRIVATE, last.type);
        assertEquals("Ann", last.pmPartner);

        ColorManager.setMode(ColorManager.ColorMode.CLEAN);
        // In CLEAN mode colour codes are stripped, and the long run of о is cut down to three.
        seen = Game.run("recv §c<Eve> §lсоооооол");
        ColorManager.setMode(ColorManager.ColorMode.ORIGINAL);
        assertTrue(seen.matches("\\[chat] §7\\[\\d\\d:\\d\\d]§r <Eve> сооол\\R"), seen);
    }

    @Test
    void friendAndIgnoreListsSurviveARestart(@TempDir Path dir) throws Exception {
        // Two separate runs on one folder: the first adds the names and the second only lists
        // them, so they must have been saved and loaded again.
        play(dir, "chat .cg friend Bob", "chat .cg ignore Troll");
        String seen = play(dir, "chat .cg friends", "chat .cg list");
        assertTrue(seen.contains("[chat] §7  - §a★ bob"), seen);
        assertTrue(seen.contains("[chat] §7  - §ctroll"), seen);
    }

    /** One run of the stand-in game in its own process, fed the console lines. */
    private static String play(Path dir, String... lines) throws Exception {
        // Starts a new JVM with the same java binary and classpath running the game's Main, so no
        // static state of this test run is shared; its error output is discarded.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Main.class.getName(), "--gameDir", dir.toString())
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try (Writer in = new OutputStreamWriter(game.getOutputStream(), StandardCharsets.UTF_8)) {
            // Closing the writer ends the child's input, after which the run is expected to end
            // with exit code 0.
            in.write(String.join("\n", lines) + "\n");
        }
        // All output is read before waitFor, so the child cannot block on a full output pipe while
        // the test waits for it to exit.
        String seen = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor());
        return seen;
    }

    @Test
    void publicCallsWorkAsTheyStand() {
        // Typo entries ignore case: added as Кароч, the entry corrects кароч and is removed by
        // КАРОЧ.
        TypoCorrector.addTypo("Кароч", "короче");
        assertEquals("ну короче", TypoCorrector.correct("ну кароч"));
        TypoCorrector.removeTypo("КАРОЧ");
        assertEquals("ну кароч", TypoCorrector.correct("ну кароч"));

        MacroManager.addMacro("Свои", "Hi", "hi all", "§f");
        // The 86 default macros plus the one added make 87; resetDefaults drops the custom one
        // again.
        assertEquals(87, MacroManager.size());
        MacroManager.resetDefaults();
        assertEquals(86, MacroManager.size());

        // History is shared with the other tests in this game, so it is cleared before counting.
        ChatHistory.clear();
        Game.run("recv [ЛС] от Zoe: привет", "recv [ɢ] <Max> yo yo");
        assertEquals(List.of("Zoe"), List.copyOf(ChatHistory.getPmPartners()));
        // Looking up a private conversation ignores case: zoe finds Zoe's message.
        assertEquals(1, ChatHistory.getPrivateWith("zoe").size());
        assertEquals("[ɢ] <Max> yo yo", ChatHistory.getByType(ChatHistory.MessageType.GLOBAL).get(0).rawText);
        assertEquals(1, ChatHistory.search("YO YO").size());
        // The author is taken from <Max> after the [ɢ] tag.
        assertEquals("Max", ChatHistory.getLast(1).get(0).playerName);

        LinkHandler.LinkInfo link = LinkHandler.analyze("https://m.youtube.com/watch");
        // m.youtube.com is expected to count as safe, and nothing in the path makes it suspicious.
        assertTrue(link.isSafe && !link.isSuspicious);
        assertEquals("m.youtube.com", link.domain);
    }
}
