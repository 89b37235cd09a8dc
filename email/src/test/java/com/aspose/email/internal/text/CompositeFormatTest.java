/*
 * Checks composite formatting: indexed items, doubled braces, hex and decimal specifiers, and
 * alignment padding on either side.
 */
package com.aspose.email.internal.text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CompositeFormatTest {
    @Test
    void formatsItemsAlignmentAndNumberSpecs() {
        // {{{1}}} gives a literal brace, item 1, then another literal brace.
        assertEquals("a=1, b={x}", CompositeFormat.format("a={0}, b={{{1}}}", 1, "x"));
        assertEquals("0A|ff|007|  ab|ab  ", CompositeFormat.format("{0:X2}|{1:x}|{2:D3}|{3,4}|{3,-4}", 10, 255, 7, "ab"));
        // N2 groups thousands and keeps two decimal places.
        assertEquals("x1,234.50", new TextBuilder().append('x').appendFormat("{0:N2}", 1234.5).toString());
    }
}
