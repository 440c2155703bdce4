/*
 * Checks ProfanityFilter masking in Russian and English, the ordinary words it leaves alone
 * although they contain a root, and the replacement each mode uses. The mode and the switch are
 * static, so both are restored after every test.
 */
package com.zalrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.zalrilor.ProfanityFilter.FilterMode;

class ProfanityFilterTest {

    @AfterEach
    void reset() {
        ProfanityFilter.setMode(FilterMode.MASK);
        ProfanityFilter.setEnabled(true);
    }

    @Test
    void russianAndEnglishRootsMaskTheWholeWordInAnyCase() {
        assertEquals("ты *** и ***", ProfanityFilter.filter("ты СУКА и мудак"));
        // The whole word, ending included, is replaced, not just the matched root.
        assertEquals("what the ***!", ProfanityFilter.filter("what the fucking!"));
    }

    @Test
    void whitelistedWordsThatHoldARootStay() {
        assertEquals("из херсона", ProfanityFilter.filter("из херсона"));
        assertEquals("употреблять", ProfanityFilter.filter("употреблять"));
        // None of these ordinary words is expected to be masked.
        assertEquals("плохо, с корабля за 5 рубля", ProfanityFilter.filter("плохо, с корабля за 5 рубля"));
        assertEquals("my class will pass, assist with shoe", ProfanityFilter.filter("my class will pass, assist with shoe"));
        // The exception works word by word: херсона stays, while хер alone in the same line is
        // masked.
        assertEquals("из херсона, *** тебе", ProfanityFilter.filter("из херсона, хер тебе"));
    }

    @Test
    void eachModeHasItsOwnReplacement() {
        ProfanityFilter.setMode(FilterMode.STRICT);
        // STRICT replaces the word with [удалено] instead of asterisks.
        assertEquals("ну [удалено]", ProfanityFilter.filter("ну сука"));
        ProfanityFilter.setMode(FilterMode.FUNNY);
        String funny = ProfanityFilter.filter("ну сука");
        // FUNNY picks a replacement word, so the test only checks for a single Cyrillic word that
        // differs from the original.
        assertTrue(funny.matches("ну [а-яё]+") && !funny.equals("ну сука"), funny);
        ProfanityFilter.setEnabled(false);
        assertEquals("ну сука", ProfanityFilter.filter("ну сука"));
    }
}
