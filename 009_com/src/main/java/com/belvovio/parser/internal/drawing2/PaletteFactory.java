/*
 * Builds grey ramps as Palette instances with 16 or 256 entries, running from black to white, or
 * from white to black when inverted. Every entry gets alpha 0xFF, so these palettes always use the
 * tree lookup.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.shared.imaging.engine.core.support.ArrayAllocator;
import com.belvovio.parser.internal.codec.jpeg.api.ScanState;

public class PaletteFactory {

    public static ScanState createGrayscale16(boolean inverted) {
        int[] entries = ArrayAllocator.create(16);
        // A step of 0x11 spreads 16 levels over the full range: 0, 17, 34 up to 255, since 15 × 17
        // = 255. The inverted ramp starts at 255 and subtracts.
        int k = 0xFF;
        int step = -0x11;
        if (!inverted) {
            k = 0;
            step = 0x11;
        }
        for (int i = 0; i < 16; i++) {
            entries[i] = ColorHelper.toArgb(ColorHelper.createColor(k, k, k));
            k = k + step;
        }
        return new Palette(entries);
    }

    public static ScanState createGrayscale256(boolean inverted) {
        int[] entries = ArrayAllocator.create(256);
        if (inverted) {
            int k = 0xFF;
            for (int i = 0; i < 256; i++) {
                entries[i] = ColorHelper.toArgb(ColorHelper.createColor(k, k, k));
                k--;
            }
        } else {
            int k = 0x00;
            for (int i = 0; i < 256; i++) {
                entries[i] = ColorHelper.toArgb(ColorHelper.createColor(k, k, k));
                k++;
            }
        }
        return new Palette(entries);
    }
}
