package com.aspose.email.internal.convert;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.internal.globalization.CultureInfo;
import org.junit.jupiter.api.Test;

/**
 * Checks StringUtil's composite formatting, its culture-aware comparisons with and without
 * ignoring case, and how splitting behaves under a piece limit.
 */
class StringUtilTest {

    @Test
    void compositeFormatWritesNumberedItemsWithFormatAndWidth() {
        // {1:X2} gives FF, {3,3} right-aligns 7 in a width of 3, {4,-3} left-aligns x, and doubled
        // braces print as single braces.
        assertEquals("a-FF-1.5|  7|x  |{c}", StringUtil.format("{0}-{1:X2}-{2}|{3,3}|{4,-3}|{{c}}", "a", 255, 1.5, 7, "x"));
    }

    @Test
    void cultureComparisonsHonourIgnoreCase() {
        CultureInfo invariant = CultureInfo.getInvariantCulture();
        assertTrue(StringUtil.equalsWithCulture("Inbox", "INBOX", true, invariant));
        assertFalse(StringUtil.equalsWithCulture("Inbox", "INBOX", false, invariant));
        assertTrue(StringUtil.containsWithCulture("Sent Items", "ITEMS", true, invariant));
    }

    @Test
    void splitWithALimitKeepsTheRemainderAndEveryRepartitionedPiece() {
        // With a limit of 2, splitting stops after the first piece, a, and the rest is kept whole,
        // leading comma included, as ,b.
        assertArrayEquals(new String[] {"a", ",b"}, StringUtil.splitCharsLimit("a,,b", new char[] {','}, 2, 0));
        // Option 1 leaves out the empty pieces between the commas, so only a, b and c are left,
        // which fits under the limit of 4.
        assertArrayEquals(new String[] {"a", "b", "c"}, StringUtil.splitCharsLimit("a,,,b,c", new char[] {','}, 4, 1));
    }
}
