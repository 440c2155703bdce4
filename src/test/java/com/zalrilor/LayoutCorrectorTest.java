/*
 * Checks that LayoutCorrector converts Russian typed on the English layout, leaves English,
 * Russian and unconvertible text alone, and does nothing when disabled.
 */
package com.zalrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class LayoutCorrectorTest {

    @Test
    void russianTypedInTheEnglishLayoutIsConverted() {
        assertEquals("Привет", LayoutCorrector.tryFix("Ghbdtn"));
        assertEquals("как дела", LayoutCorrector.tryFix("rfr ltkf"));
        assertEquals("да", LayoutCorrector.tryFix("lf"));
        assertEquals("помоги мне быстро", LayoutCorrector.tryFix("gjvjub vyt ,scnhj"));
        // The [ key stands for х on the Russian layout, so bracket and comma keys take part in the
        // conversion as well as letters.
        assertEquals("хорошо", LayoutCorrector.tryFix("[jhjij"));
    }

    @Test
    void englishRussianAndUnknownTextStays() {
        // ok ghbdtn is expected to stay whole, though its second word alone would be converted.
        for (String text : List.of("half an hour", "check the result", "ok ghbdtn", "привет", "qwe rty")) {
            assertEquals(text, LayoutCorrector.tryFix(text));
        }
        LayoutCorrector.setEnabled(false);
        assertEquals("ghbdtn", LayoutCorrector.tryFix("ghbdtn"));
        // The switch is static, so it is turned back on for other tests.
        LayoutCorrector.setEnabled(true);
    }
}
