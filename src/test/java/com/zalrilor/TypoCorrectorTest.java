/*
 * Checks that TypoCorrector.correct expands short forms, keeping capitals, double spaces and
 * trailing punctuation while dropping a leading parenthesis, and changes nothing once disabled.
 */
package com.zalrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TypoCorrectorTest {

    @Test
    void typosAreCorrectedKeepingCapitalSpacingAndTrailingPunctuation() {
        assertEquals("Спасибо,  привет!! спасибо hello", TypoCorrector.correct("Спс,  прив!! (спс hello"));
        TypoCorrector.setEnabled(false);
        assertEquals("спс", TypoCorrector.correct("спс"));
    }
}
