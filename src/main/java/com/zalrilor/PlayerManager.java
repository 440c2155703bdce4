/*
 * Keeps the local player's name and the ignore and friend lists, storing each name lowercase so
 * that lookups ignore case. init must run first: it sets the data folder and loads both lists from
 * text files. After that, each add or remove with a non-null name rewrites that list's whole file.
 * Read and write errors are only logged, so the in-memory sets still change when a file operation
 * fails.
 */
package com.zalrilor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

public class PlayerManager {
    private static Path dataDir;
    private static final Set<String> ignored = new HashSet<>();
    private static final Set<String> friends = new HashSet<>();
    private static String currentPlayer = "";

    public static void init(Path configDir) {
        // dataDir is set before the try, so it holds a path even if creating the directories
        // fails.
        dataDir = configDir.resolve("zalrilor");
        try {
            Files.createDirectories(dataDir);
            loadList(dataDir.resolve("ignored.txt"), ignored);
            loadList(dataDir.resolve("friends.txt"), friends);
        } catch (IOException e) {
            ZalriLor.LOGGER.error("Ошибка инициализации PlayerManager", e);
        }
    }

    public static void setCurrentPlayerName(String name) {
        // A null name becomes an empty string, which MentionHighlighter treats as no name.
        currentPlayer = name != null ? name.toLowerCase() : "";
    }

    public static String getCurrentPlayerName() {
        return currentPlayer;
    }

    public static void ignorePlayer(String name) {
        if (name != null) { ignored.add(name.toLowerCase()); saveList(dataDir.resolve("ignored.txt"), ignored); }
    }

    public static void unignorePlayer(String name) {
        if (name != null) { ignored.remove(name.toLowerCase()); saveList(dataDir.resolve("ignored.txt"), ignored); }
    }

    public static boolean isIgnored(String name) {
        return name != null && ignored.contains(name.toLowerCase());
    }

    public static Set<String> getIgnoredPlayers() {
        // Returns a copy, so callers cannot change the stored set through it.
        return new HashSet<>(ignored);
    }

    public static void addFriend(String name) {
        if (name != null) { friends.add(name.toLowerCase()); saveList(dataDir.resolve("friends.txt"), friends); }
    }

    public static void removeFriend(String name) {
        if (name != null) { friends.remove(name.toLowerCase()); saveList(dataDir.resolve("friends.txt"), friends); }
    }

    public static boolean isFriend(String name) {
        return name != null && friends.contains(name.toLowerCase());
    }

    public static Set<String> getFriends() {
        return new HashSet<>(friends);
    }

    private static void loadList(Path file, Set<String> set) {
        if (Files.exists(file)) {
            // Lines are added to whatever the set already holds, so calling init a second time
            // merges the file into the set rather than replacing it.
            try { set.addAll(Files.readAllLines(file)); } catch (IOException e) { ZalriLor.LOGGER.error("Ошибка загрузки списка", e); }
        }
    }

    private static void saveList(Path file, Set<String> set) {
        // Files.write writes each element as one line and replaces any existing content; HashSet
        // order is not fixed, so line order can change between saves.
        try { Files.write(file, set); } catch (IOException e) { ZalriLor.LOGGER.error("Ошибка сохранения списка", e); }
    }
}
