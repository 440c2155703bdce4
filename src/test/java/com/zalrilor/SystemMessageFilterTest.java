/*
 * Checks which lines SystemMessageFilter hides: adverts and server spam by default, never player
 * lines or null, and each category flag hiding only its own kind of line.
 */
package com.zalrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class SystemMessageFilterTest {

    @Test
    void adsAndServerSpamAreHiddenByDefaultAndPlayerLinesNot() {
        assertTrue(SystemMessageFilter.shouldHide("Наш дискорд: discord.gg/abc"));
        assertTrue(SystemMessageFilter.shouldHide("Привяжите аккаунт к почте!"));
        assertFalse(SystemMessageFilter.shouldHide("<Bob> привет"));
        // null is not hidden and does not throw.
        assertFalse(SystemMessageFilter.shouldHide(null));
        SystemMessageFilter.setHideAds(false);
        assertFalse(SystemMessageFilter.shouldHide("Наш дискорд: discord.gg/abc"));
        // The flag is static, so the default is restored for later tests.
        SystemMessageFilter.setHideAds(true);
    }

    @Test
    void eachFlagHidesOnlyItsOwnCategory() {
        // Each line matches one category, in the same order as the flags below.
        List<String> lines = List.of("Bob зашел на сервер", "Bob вышел с сервера", "Bob был убит зомби",
                "[АнтиЧит] Bob кикнут по подозрению");
        List<Consumer<Boolean>> flags = List.of(SystemMessageFilter::setHideJoin, SystemMessageFilter::setHideLeave,
                SystemMessageFilter::setHideDeath, SystemMessageFilter::setHideAnticheat);
        // Turns on one flag at a time, expects it to hide only the line with the same index, then
        // turns it off again, so both lists must stay in matching order.
        for (int f = 0; f < flags.size(); f++) {
            flags.get(f).accept(true);
            for (int l = 0; l < lines.size(); l++) {
                assertEquals(l == f, SystemMessageFilter.shouldHide(lines.get(l)), lines.get(l));
            }
            flags.get(f).accept(false);
        }
    }
}
