/*
 * Builds grayscale IndexedPalette objects of 16 or 256 opaque entries running from black to white,
 * or from white to black when inverted.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.core.graphics.imaging.engine.contracts.RgbPalette;
import com.belvovio.parser.internal.core.graphics.imaging.engine.support.ArrayFactory;

public class PaletteFactory {

    public static RgbPalette createGrayscale16(boolean inverted) {
        int[] arrayOfInt = ArrayFactory.createArray(16);
        int i = inverted ? 255 : 0;
        // A step of 17 spans 0 to 255 in 15 steps: the entries are 0, 17, 34 up to 255, or 255,
        // 238 down to 0 when inverted, so both ends land exactly on black and white.
        int j = inverted ? -17 : 17;
        for (int k = 0; k < arrayOfInt.length; k++) {
            arrayOfInt[k] = ColorHelper.toArgb(ColorHelper.createColor(i, i, i));
            i += j;
        }
        return new IndexedPalette(arrayOfInt);
    }

    public static RgbPalette createGrayscale256(boolean inverted) {
        int[] arrayOfInt = ArrayFactory.createArray(256);
        if (inverted) {
            int i;
            int j;
            // Entry i gets gray level 255 - i.
            for (i = 0, j = 255; i < arrayOfInt.length; i++, j--) {
                arrayOfInt[i] = ColorHelper.toArgb(ColorHelper.createColor(j, j, j));
            }
        } else {
            for (int i = 0; i < arrayOfInt.length; i++) {
                arrayOfInt[i] = ColorHelper.toArgb(ColorHelper.createColor(i, i, i));
            }
        }
        return new IndexedPalette(arrayOfInt);
    }
}
