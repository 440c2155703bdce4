/*
 * Checks which words CaseNormalizerFilter lowercases, and that colour codes and null pass through
 * unchanged.
 */
package com.zalrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class CaseNormalizerFilterTest {

    @Test
    void onlyLongWordsAllInCapitalsAreLowercased() {
        // GG, PVP and OK have fewer than four letters, so only ВСЕМ and ПРИВЕТ change.
        assertEquals("всем привет GG PVP OK", CaseNormalizerFilter.normalize("ВСЕМ ПРИВЕТ GG PVP OK"));
        assertEquals("hello, Bob! iPhone HeLLO", CaseNormalizerFilter.normalize("HELLO, Bob! iPhone HeLLO"));
    }

    @Test
    void colourCodesStayAndAreNotLetters() {
        // WOW stays because it has three letters; the l after § belongs to the code, not to the
        // word.
        assertEquals("§ehello§r §lWOW", CaseNormalizerFilter.normalize("§eHELLO§r §lWOW"));
        assertNull(CaseNormalizerFilter.normalize(null));
    }
}
