package com.aspose.email.internal.raster;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RegionTest {
    @Test
    void intersectGivesTheOverlapOrAnEmptyRegion() {
        Region overlap = Region.intersect(new Region(-5, -5, 20, 20), new Region(new Location(), new Dimensions(10, 10)));
        assertEquals(0, overlap.getX());
        assertEquals(0, overlap.getY());
        assertEquals(10, overlap.getRight());
        assertEquals(10, overlap.getBottom());

        Region none = Region.intersect(new Region(0, 0, 5, 5), new Region(6, 6, 5, 5));
        assertEquals(0, none.getWidth());
        assertEquals(0, none.getHeight());
    }
}
