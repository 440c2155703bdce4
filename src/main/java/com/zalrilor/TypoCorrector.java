/*
 * Rewrites chat text word by word, replacing known typos and slang abbreviations with fixed words
 * from a static dictionary while keeping the original whitespace. correct() splits the text into
 * word and whitespace tokens, reduces each word to lowercase letters and digits, looks that form
 * up, and reassembles the output. The dictionary is a shared static map filled once by the static
 * initialiser and changed later through addTypo and removeTypo, and the enabled flag switches all
 * correction off.
 */
package com.zalrilor;

import java.util.HashMap;
import java.util.Map;

/**
 * TypoCorrector — автоматически исправляет опечатки и сокращения в чате.
 */
public class TypoCorrector {
    
    /**
     * While false, correct() returns its input unchanged, including null and empty strings.
     */
    private static boolean enabled = true;
    
    // Основной словарь исправлений: "опечатка" -> "правильно"
    private static final Map<String, String> TYPOS = new HashMap<>();
    
    static {
        // === Приветствия ===
        TYPOS.put("привте", "привет");
        // A later put with an existing key overwrites the earlier value, so each key keeps only
        // its last mapping.
        TYPOS.put("privte", "привет");
        TYPOS.put("прив", "привет");
        TYPOS.put("привет)", "привет)");
        TYPOS.put("приевт", "привет");
        TYPOS.put("пирвет", "привет");
        TYPOS.put("првиет", "привет");
        TYPOS.put("прриввет", "привет");
        
        // === Здорово ===
        TYPOS.put("здарова", "здорово");
        TYPOS.put("здарово", "здорово");
        TYPOS.put("даров", "здорово");
        TYPOS.put("дарова", "здорово");
        
        // === Пока ===
        TYPOS.put("пкоа", "пока");
        TYPOS.put("покаа", "пока");
        TYPOS.put("поак", "пока");
        TYPOS.put("бб", "пока");
        TYPOS.put("бай", "пока");
        
        // === Что (опечатки) ===
        TYPOS.put("чо", "что");
        TYPOS.put("чё", "что");
        TYPOS.put("шо", "что");
        TYPOS.put("че", "что");
        TYPOS.put("чта", "что");
        TYPOS.put("штоа", "что");
        
        // === Да/нет ===
        TYPOS.put("нет(", "нет");
        TYPOS.put("ага)", "ага");
        
        // === Спасибо ===
        TYPOS.put("спс", "спасибо");
        TYPOS.put("спсб", "спасибо");
        TYPOS.put("спасиб", "спасибо");
        TYPOS.put("спасиьо", "спасибо");
        TYPOS.put("сапсибо", "спасибо");
        
        // === Пожалуйста ===
        TYPOS.put("пжлст", "пожалуйста");
        TYPOS.put("пжл", "пожалуйста");
        TYPOS.put("пж", "пожалуйста");
        TYPOS.put("плиз", "пожалуйста");
        TYPOS.put("плз", "пожалуйста");
        
        // === Да (опечатки) ===
        TYPOS.put("дп", "да");
        TYPOS.put("даа", "да");
        TYPOS.put("дааа", "да");
        
        // === Нет (опечатки) ===
        TYPOS.put("неа", "нет");
        TYPOS.put("нееет", "нет");
        TYPOS.put("нетт", "нет");
        
        // === Где (опечатки) ===
        TYPOS.put("гдн", "где");
        TYPOS.put("гед", "где");
        
        // === Кто (опечатки) ===
        TYPOS.put("кто", "кто");
        // Matched words take the stored lowercase form with only the first letter raised, so
        // "КТОО" becomes "Кто".
        TYPOS.put("ктоо", "кто");
        
        // === Как (опечатки) ===
        TYPOS.put("какк", "как");
        TYPOS.put("ккак", "как");
        
        // === Зачем (опечатки) ===
        TYPOS.put("зачме", "зачем");
        
        // === Почему (опечатки) ===
        TYPOS.put("почме|", "почему");
        // An identity entry like this one only normalises case, e.g. "ПОЧЕМУ" becomes "Почему"
        // while "почему" stays as it is.
        TYPOS.put("почему", "почему");
        
        // === LOL ===
        TYPOS.put("лол", "lol");
        TYPOS.put("хахах", "хаха");
        TYPOS.put("хахаха", "хаха");
        TYPOS.put("ахахах", "хаха");
        
        // === КД ===
        TYPOS.put("кд", "кд");
        
        // === GG/WP/GW ===
        TYPOS.put("гг", "gg");
        TYPOS.put("гв", "gw");
        TYPOS.put("впп", "wp");
        
        // === EZ ===
        TYPOS.put("езз", "ez");
        
        // === Сюда/Туда ===
        TYPOS.put("сюад", "сюда");
        TYPOS.put("тдуа", "туда");
        TYPOS.put("здесь", "здесь");
        TYPOS.put("тута", "тут");
        TYPOS.put("тама", "там");
        
        // === Победить ===
        TYPOS.put("побеждать", "победить");
        
        // === Идти/Бежать ===
        TYPOS.put("иид", "иди");
        TYPOS.put("идим", "идём");
        TYPOS.put("ипдём", "идём");
        TYPOS.put("беижм", "бежим");
        TYPOS.put("бежми", "бежим");
        
        // === Помощь ===
        TYPOS.put("помощь", "помощь");
        TYPOS.put("помогиет", "помогите");
        TYPOS.put("помогит", "помогите");
        TYPOS.put("помгите", "помогите");
        TYPOS.put("хелп", "помогите");
        
        // === Нормально ===
        TYPOS.put("норм", "нормально");
        TYPOS.put("нормик", "нормально");
        
        // === Ок ===
        TYPOS.put("оки", "ок");
        TYPOS.put("окей", "ок");
        TYPOS.put("оке|", "ок");
        TYPOS.put("окии", "ок");
        
        // === Вообще ===
        TYPOS.put("ваапще", "вообще");
        TYPOS.put("вообзе", "вообще");
        TYPOS.put("воопще", "вообще");
        
        // === Конечно ===
        TYPOS.put("канеш", "конечно");
        TYPOS.put("канешн", "конечно");
        TYPOS.put("конечн", "конечно");
        
        // === Хорошо ===
        TYPOS.put("хорошь", "хорошо");
        TYPOS.put("хорош", "хорошо");
        TYPOS.put("харош", "хорошо");
        TYPOS.put("харашо", "хорошо");
    }
    
    /**
     * Исправить опечатки в тексте.
     */
    public static String correct(String text) {
        if (!enabled || text == null || text.isEmpty()) return text;
        
        StringBuilder result = new StringBuilder();
        // The lookbehind and lookahead split at each boundary before and after a whitespace
        // character without consuming it, so "спс  бб" yields "спс", " ", " ", "бб", and joining
        // the tokens back restores the exact spacing.
        String[] words = text.split("(?<=\\s)|(?=\\s)");
        
        for (String word : words) {
            String lower = word.toLowerCase();
            // After lowercasing, everything except Cyrillic а-я, ё, Latin a-z and digits is
            // removed, so "Спс!!" looks up "спс".
            String trimmed = lower.replaceAll("[^а-яёa-z0-9]", "");
            
            if (TYPOS.containsKey(trimmed)) {
                String corrected = TYPOS.get(trimmed);
                // Capitalisation follows only the first character of the original token: "Спс"
                // gives "Спасибо", while "(Спс" gives "спасибо" because '(' is not uppercase.
                if (Character.isUpperCase(word.charAt(0)) && !corrected.isEmpty()) {
                    corrected = Character.toUpperCase(corrected.charAt(0)) + corrected.substring(1);
                }
                // The suffix is whatever follows the first run of letters and digits, so
                // trailing punctuation survives, e.g. "спс!!" becomes "спасибо!!"; characters
                // before the word, as in "(спс", are dropped.
                String suffix = word.replaceAll("^[^а-яёА-ЯЁa-zA-Z0-9]*[а-яёА-ЯЁa-zA-Z0-9]+", "");
                result.append(corrected).append(suffix);
            } else {
                // Unmatched words and all whitespace tokens are copied verbatim.
                result.append(word);
            }
        }
        
        return result.toString();
    }
    
    /**
     * Добавить свою опечатку в словарь.
     */
    public static void addTypo(String wrong, String correct) {
        // The key is stored lowercased so lookup ignores case, while the replacement keeps its
        // case as given; an entry can match only if its key consists of а-я, ё, a-z and digits,
        // because correct() looks up the token with all other characters removed. A null wrong
        // throws NullPointerException.
        TYPOS.put(wrong.toLowerCase(), correct);
    }
    
    /**
     * Убрать опечатку из словаря.
     */
    public static void removeTypo(String wrong) {
        // Removal lowercases too, so removeTypo("СПС") deletes the entry stored under "спс".
        TYPOS.remove(wrong.toLowerCase());
    }
    
    public static void setEnabled(boolean v) { enabled = v; }
    public static boolean isEnabled() { return enabled; }
    
    /**
     * Counts distinct keys; identity entries such as "кто" -> "кто" are included.
     */
    public static int getTypoCount() { return TYPOS.size(); }
}
