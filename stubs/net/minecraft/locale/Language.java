// Stand-in for Minecraft 1.21.1 (not the game's code): only what ZalriLor and the stand-in game call.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

/** Translations from each mod's assets/MODID/lang/CODE.json, en_us beneath the chosen language. */
public class Language {
    private static Language instance = new Language(Map.of());

    private final Map<String, String> entries;

    private Language(Map<String, String> entries) { this.entries = entries; }

    public static Language getInstance() { return instance; }

    /** The translation, or the key itself when no file has it. */
    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }

    public static void load(String languageCode, Collection<String> namespaces) throws IOException {
        Map<String, String> entries = new HashMap<>();
        for (String code : new String[] { "en_us", languageCode }) {
            // Only mod namespaces are read; the game's own minecraft entries are not loaded.
            for (String ns : namespaces) {
                try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/" + code + ".json")) {
                    if (in == null) continue;
                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                            .entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        }
        instance = new Language(entries);
    }
}
