package com.zalrilor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * CaseNormalizerFilter — нормализация капса.
 */
public class CaseNormalizerFilter {

    /**
     * A colour code (§ and the next character) or a run of letters. Codes are matched first, so
     * the character after § never joins the word that follows it.
     */
    private static final Pattern TOKEN = Pattern.compile("§.|\\p{L}+");

    /**
     * Words of four or more letters written wholly in capitals are lowercased; shorter words
     * (GG, PVP) and words with any small letter (Bob, iPhone) stay as they are.
     */
    public static String normalize(String text) {
        // Null passes through unchanged.
        if (text == null) return null;

        // Tokens are visited in order. Only the replaced ones are written here; the text between
        // them is copied by the next appendReplacement or by appendTail.
        Matcher m = TOKEN.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String word = m.group();
            // Only all-capital words of four or more letters change: "HELLO" becomes "hello". "GG"
            // is too short and "HeLLO" has a small letter, so both stay.
            if (word.length() >= 4 && word.charAt(0) != '§' && word.equals(word.toUpperCase())) {
                // quoteReplacement keeps a $ or \ from being read as a group reference.
                m.appendReplacement(sb, Matcher.quoteReplacement(word.toLowerCase()));
            }
        }
        // Adds everything after the last replacement. With no replacement at all, this is the
        // whole input.
        m.appendTail(sb);
        return sb.toString();
    }
}
