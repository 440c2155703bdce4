package com.zalrilor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LayoutCorrector {
    private static boolean enabled = true;
    private static final Map<Character, Character> EN_TO_RU = new HashMap<>();
    private static final Set<String> ENGLISH_WORDS = Set.of(
        "lol", "gg", "wp", "ez", "omg", "wtf", "brb", "afk", "rip",
        "yes", "no", "ok", "hello", "hi", "bye", "thanks", "sorry",
        "go", "wait", "stop", "help", "pls", "plz", "noob", "pro",
        "nice", "cool", "good", "bad", "lag", "ping", "fps", "wow"
    );
    
    static {
        // Pairs characters by position across the two physical layouts; both strings must stay the
        // same length and aligned.
        String en = "qwertyuiop[]asdfghjkl;'zxcvbnm,./`";
        String ru = "йцукенгшщзхъфывапролджэячсмитьбю.ё";
        for (int i = 0; i < en.length() && i < ru.length(); i++) {
            // Upper-case pairs are added too; for punctuation toUpperCase is a no-op, so the
            // lower-case pair put next overwrites it and "," stays "б", not "Б".
            EN_TO_RU.put(Character.toUpperCase(en.charAt(i)), Character.toUpperCase(ru.charAt(i)));
            EN_TO_RU.put(en.charAt(i), ru.charAt(i));
        }
    }
    
    // Русские слова, набранные в английской раскладке
    // Если конвертированный текст содержит их — исправляем
    private static final String[] KNOWN_RU_WORDS = {
   "привет", "пока", "спасибо", "пожалуйста", "хорошо", "плохо",
    "да", "нет", "почему", "когда", "где", "кто", "что", "как",
    "помоги", "помогите", "иди", "сюда", "туда", "ахах",
    "здравствуй", "добро", "утро", "вечер", "ночь"
    };
    
    /**
     * Returns the converted text only when it contains a known Russian word; otherwise the input
     * is returned untouched.
     */
    public static String tryFix(String text) {
        if (!enabled || text == null || text.isEmpty()) return text;
        
        // Уже русская — не трогаем
        if (hasRussian(text)) return text;
        
        String lower = text.toLowerCase().trim();
        
        // Если текст уже английское слово/фраза — НЕ конвертируем
        for (String en : ENGLISH_WORDS) {
            // The word checks are on trimmed lower-case text, e.g. "gg wp" or "ok ghbdtn" stay as
            // typed.
            if (lower.equals(en) || lower.startsWith(en + " ") || 
                lower.endsWith(" " + en) || lower.contains(" " + en + " ")) {
                return text; // Уже английское, не трогаем
            }
        }
        
        // Если хоть одно слово — английское, не конвертируем
        String[] words = lower.split("\\s+");
        for (String w : words) {
            // Strips punctuation so "gg!" still counts as English.
            if (ENGLISH_WORDS.contains(w.replaceAll("[^a-z]", ""))) {
                return text;
            }
        }
        
        // Конвертируем
        String converted = convertToRu(text);
        
        // Проверяем: конвертированный текст содержит ИЗВЕСТНОЕ русское слово?
        if (containsKnownRussianWord(converted)) {
            // Whole words only, so "да" inside a converted English word ("half" → "рфда") does
            // not trigger.
            return converted;
        }
        
        return text;
    }
    
    private static boolean hasRussian(String text) {
        for (char c : text.toCharArray()) {
            // Cyrillic а–я plus ё, which lies outside that range.
            if ((c >= 'а' && c <= 'я') || (c >= 'А' && c <= 'Я') || c == 'ё' || c == 'Ё') return true;
        }
        return false;
    }
    
    private static String convertToRu(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Characters without a mapping, such as digits and spaces, are copied as is.
            sb.append(EN_TO_RU.getOrDefault(c, c));
        }
        return sb.toString();
    }
    
    private static boolean containsKnownRussianWord(String text) {
        List<String> words = Arrays.asList(text.toLowerCase().split("[^а-яё]+"));
        for (String word : KNOWN_RU_WORDS) {
            if (words.contains(word)) return true;
        }
        return false;
    }
    
    public static void setEnabled(boolean value) { enabled = value; }
    public static boolean isEnabled() { return enabled; }
}
