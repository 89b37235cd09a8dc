package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CodePageMapDataTest {

    private static boolean inRanges(int codePage, char c) {
        for (CodePageMapData.CodePage map : CodePageMapData.getCodePageMaps()) {
            if (map.cpid == codePage) {
                for (CodePageMapData.CodePageRange r : map.ranges) {
                    if (c >= r.first && c <= r.last) {
                        return true;
                    }
                }
                return false;
            }
        }
        throw new AssertionError("no map for " + codePage);
    }

    @Test
    void rangesHoldTheCharactersTheCodePageEncodes() {
        assertTrue(inRanges(1252, 'A'));
        assertTrue(inRanges(1252, '\u00e9'));
        assertTrue(inRanges(1252, '\u20ac'));
        assertFalse(inRanges(1252, '\u4e2d'));
        assertFalse(inRanges(1251, '\u00e9'));
        assertTrue(inRanges(1251, '\u0416'));
        assertTrue(inRanges(936, '\u4e2d'));
        assertFalse(inRanges(936, '\ud800'));
    }
}
