package com.aspose.email.internal.regex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class HtmlTagScannerTest {

    @Test
    void matchFromAnIndexSkipsTheEarlierTags() {
        HtmlTagScanner scanner = new HtmlTagScanner("<b>(\\w+)</b>");
        String body = "<b>first</b> text <b>second</b>";
        assertEquals("<b>second</b>", scanner.match(body, 5).getText());
        assertFalse(scanner.match(body, body.length()).isFound());
    }
}
