/*
 * Checks that PixelBuffer stores regions written into a 4 by 3 grid and hands a requested region's
 * pixels, row by row, to a PixelProcessor.
 */
package com.aspose.email.internal.raster;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class PixelBufferTest {
    @Test
    void storedPartialRowsComeBackRegionByRegion() {
        PixelBuffer buffer = new PixelBuffer(4, 3);
        buffer.putRegion(new Region(0, 0, 4, 3), new int[12]);
        // The 2 by 2 patch covers columns 1 and 2 of rows 1 and 2, on top of the zeroed
        // background.
        buffer.putRegion(new Region(1, 1, 2, 2), new int[] {1, 2, 3, 4});
        final int[][] got = new int[1][];
        buffer.produce(new Region(0, 1, 4, 2), new PixelProcessor() {
            public void processRegion(Region region, int[] pixels, Location origin, Location target) {
                got[0] = pixels;
            }
        });
        // Rows 1 and 2 come back together in one array of 8; each row is 0, two patch pixels, then
        // 0.
        assertArrayEquals(new int[] {0, 1, 2, 0, 0, 3, 4, 0}, got[0]);
    }
}
