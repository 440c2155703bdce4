/*
 * Cleans chat text in two steps: it removes section-sign (§) codes when removeColors is set, then
 * shortens long runs of one repeated character; configure changes the static settings.
 */
package com.zalrilor;

import java.util.regex.Pattern;

/**
 * VisualCleanupFilter — очистка визуального мусора.
 */
public class VisualCleanupFilter {
    
    private static int maxRepeatChars = 3;
    private static boolean removeColors = true;
    private static boolean removeFormatting = true;
    
    /**
     * Matches lowercase codes only, meaning colours 0-9 and a-f plus formatting k-o and r, so "§A"
     * is left in place.
     */
    private static final Pattern COLOR_PATTERN = Pattern.compile("§[0-9a-fk-or]");
    /**
     * cleanup always cuts a run of four or more identical characters to three, whatever the
     * settings, so "уууууу" becomes "ууу".
     */
    private static final Pattern REPEAT_PATTERN = Pattern.compile("(.)\\1{3,}");
    
    /**
     * Очистить текст от визуального мусора.
     */
    public static String cleanup(String text) {
        if (text == null) return null;
        
        String result = text;
        
        if (removeColors) {
            result = COLOR_PATTERN.matcher(result).replaceAll("");
        }
        
        // Убрать повторяющиеся символы
        result = REPEAT_PATTERN.matcher(result).replaceAll("$1$1$1");
        
        return result;
    }
    
    /**
     * Настроить параметры фильтра.
     */
    public static void configure(int repeat, boolean colors, boolean formatting) {
        maxRepeatChars = repeat;
        removeColors = colors;
        removeFormatting = formatting;
    }
}
