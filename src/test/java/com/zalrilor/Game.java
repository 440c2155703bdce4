package com.zalrilor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.main.Main;

/** The mod in the stand-in game, driven by console lines as a player would. */
final class Game {
    private Game() {}

    /** Starts the game with its folder at dir; args as on the console (--username, --lang). */
    static void start(Path dir, String... args) throws Exception {
        // Two free slots are added for the game folder: {"--lang","ru_ru"} becomes
        // {"--lang","ru_ru","--gameDir",dir}.
        String[] all = Arrays.copyOf(args, args.length + 2);
        all[args.length] = "--gameDir";
        all[args.length + 1] = dir.toString();
        Main.start(all);
    }

    /** Runs the console lines and returns all the player saw and the server got. */
    static String run(String... lines) {
        PrintStream stdout = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        // Output is captured in UTF-8 so Cyrillic and § survive. Autoflush leaves nothing
        // buffered.
        System.setOut(new PrintStream(seen, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) Main.run(line);
        } finally {
            // Restored even when a line throws, so later output still reaches the console.
            System.setOut(stdout);
        }
        return seen.toString(StandardCharsets.UTF_8);
    }

    /** The last screen drawn in the output, from its title on; "" when none was drawn. */
    static String screen(String seen) {
        // The added newline shifts every index by one, so at is exactly where the title starts in
        // seen. It also lets a title on the first line match.
        int at = ("\n" + seen).lastIndexOf("\n=== ");
        return at < 0 ? "" : seen.substring(at);
    }

    /** What reached the server, one entry a message. */
    static List<String> sent(String seen) {
        // The "[server] " prefix is nine characters long.
        return seen.lines().filter(l -> l.startsWith("[server] ")).map(l -> l.substring(9)).toList();
    }
}
