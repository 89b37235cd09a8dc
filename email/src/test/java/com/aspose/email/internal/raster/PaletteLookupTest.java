package com.aspose.email.internal.raster;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PaletteLookupTest {
    @Test
    void exactRgbGivesItsFirstIndexAndOtherColorsTheNearestIgnoringAlpha() {
        PaletteLookup lookup = new PaletteLookup(new int[] {0xFF000000, 0xFFFFFFFF, 0x00FFFFFF, 0xFFFF0000});
        assertEquals(1, lookup.findIndex(0x80FFFFFF));
        assertEquals(3, lookup.findIndex(0xFFC01010));
        assertEquals(0, lookup.findIndex(0xFF202020));
    }
}
