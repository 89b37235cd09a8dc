/*
 * Checks that ColorPalette picks the entry with the smallest ARGB distance, taking the earlier
 * index when two entries tie.
 */
package com.aspose.email.internal.imaging;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ColorPaletteTest {
    @Test
    void nearestIndexTakesTheSmallestArgbDistanceAndTheEarliestOnTies() {
        ColorPalette palette = new ColorPalette(new int[] {0xFF000000, 0xFFFFFFFF, 0xFF000000, 0xFFFF0000});
        // 0xF0F0F0 lies nearest white; 0x101010 is equally near black at indexes 0 and 2, and 0
        // wins.
        assertEquals(1, palette.getNearestColorIndex(0xFFF0F0F0));
        assertEquals(0, palette.getNearestColorIndex(0xFF101010));
        assertEquals(3, palette.getNearestIndex(0xFFC00000));
    }
}
