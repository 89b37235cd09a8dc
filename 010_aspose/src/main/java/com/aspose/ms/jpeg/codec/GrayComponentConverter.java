/*
 * Turns the single luminance plane at index 1 of the component array into rows of packed RGB
 * pixels by copying each sample to all three channels. Any runtime failure, such as a missing or
 * ragged plane, is rethrown as IllegalArgumentException.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.palette.ColorUtils;

class GrayComponentConverter extends ColorConverter {
    @Override
    public int[][] convert(short[][][] data) {
        try {
            int[][] pixels = new int[data[1].length][];
            for (int v = 0; v < data[1].length; v++) {
                pixels[v] = ArrayAllocator.allocateInts(data[1][v].length);
                for (int u = 0; u < data[1][v].length; u++) {
                    pixels[v][u] = ColorUtils.packRgb(data[1][v][u],
                            data[1][v][u],
                            data[1][v][u]);
                }
            }
            return pixels;
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("Incorrect jpeg component format.");
        }
    }
}
