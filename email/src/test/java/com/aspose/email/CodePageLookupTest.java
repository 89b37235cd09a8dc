/*
 * Checks that CodePageLookup.resolve reads the number after an RTF ansicpg control word, and gives
 * null when the word is absent or has no number.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class CodePageLookupTest {

    @Test
    void readsTheDeclaredAnsiCodePage() {
        assertEquals(Integer.valueOf(1251), CodePageLookup.resolve("{\\rtf1\\ansi\\ansicpg1251\\deff0{\\fonttbl}}"));
        assertNull(CodePageLookup.resolve("{\\rtf1\\ansi\\deff0}"));
        assertNull(CodePageLookup.resolve("{\\rtf1\\ansicpg\\deff0}"));
    }
}
