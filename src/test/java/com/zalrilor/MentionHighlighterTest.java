/*
 * Checks that mentions of the current player or a group tag are found, highlighted in the line,
 * and no longer found when highlighting is disabled.
 */
package com.zalrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MentionHighlighterTest {

    @Test
    void mentionsAreFoundAndHighlightedAsSpelledInTheLine() {
        PlayerManager.setCurrentPlayerName("Steve");
        assertTrue(MentionHighlighter.containsMention("@everyone сюда"));
        // hi all has no @, so it is not a mention.
        assertFalse(MentionHighlighter.containsMention("hi all"));
        // Matching ignores case; both spellings of the name keep their case, while @ALL comes out
        // as @all.
        assertEquals("<Bob> §e§lSteve§r, §e§lSTEVE§r! §e§l@all§r",
                MentionHighlighter.highlight("<Bob> Steve, STEVE! @ALL"));
        MentionHighlighter.setEnabled(false);
        // Once disabled, containsMention finds nothing, not even the player's own name.
        assertFalse(MentionHighlighter.containsMention("hi Steve"));
    }
}
