/*
 * Checks composite formatting by Strings.format: numbered items, doubled braces, hex specifiers
 * and width alignment.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringsTest {

    @Test
    void formatReplacesNumberedPlaceholdersAndKeepsEscapedBraces() {
        assertEquals("Could not load type 'T' from assembly 'A'. {x}",
                Strings.format("Could not load type '{0}' from assembly '{1}'. {{x}}", "T", "A"));
    }

    @Test
    void formatAppliesHexFormatAndAlignment() {
        // 255 as X2 gives FF, 7 at width 3 gets two leading spaces, and 19778 as x gives 4d42.
        assertEquals("#0A0BFF|  7|0x4d42", Strings.format("#{0:X2}{1:X2}{2:X2}|{3,3}|0x{4:x}", 10, 11, 255, 7, 19778));
    }
}
