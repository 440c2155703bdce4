/*
 * Checks how LinkHandler reads the domain from a link, judges it safe by that domain and
 * suspicious by the whole link, and colours links in text by that verdict.
 */
package com.zalrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LinkHandlerTest {

    @Test
    void theDomainDecidesSafeAndTheWholeLinkSuspicious() {
        // A domain that only ends in youtube.com does not count as youtube.com.
        assertFalse(LinkHandler.analyze("https://evilyoutube.com/watch").isSafe);
        LinkHandler.LinkInfo bait = LinkHandler.analyze("https://youtube.com/free-nitro");
        assertTrue(bait.isSafe && bait.isSuspicious);
        assertEquals("a.com", LinkHandler.analyze("http://www.a.com:8080/x").domain);
        // By URL syntax, the part before @ is user info, so the host is evil.com.
        assertEquals("evil.com", LinkHandler.analyze("https://youtube.com:x@evil.com/a").domain);
        // The query begins at ?, so the host is evil.com and the .youtube.com after it does not
        // count.
        assertFalse(LinkHandler.analyze("https://evil.com?.youtube.com").isSafe);
    }

    @Test
    void linksAreColouredBySafety() {
        // Green for a safe domain, yellow for an unknown one, and red for a link that looks like a
        // login page.
        assertEquals("см §a§nhttps://github.com/x§r и §e§nwww.site.ru§r и §c§nhttp://site.ru/login§r",
                LinkHandler.highlightLinks("см https://github.com/x и www.site.ru и http://site.ru/login"));
        LinkHandler.setEnabled(false);
        assertEquals("см https://github.com/x", LinkHandler.highlightLinks("см https://github.com/x"));
        LinkHandler.setEnabled(true);
    }
}
