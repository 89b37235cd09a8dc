/*
 * Rounds a row's byte width up to a multiple of four, and parses integers without letting a
 * runtime exception escape.
 */
package com.belvovio.parser.internal.c.a.i.t.djvu;

import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;

public final class DjvuMath {
    public static int computeStride(int width, int bpp) {
        // The sum width*bpp is rounded up to the next multiple of four: width 5 and bpp 3 give
        // (15+3)/4 = 4, so 16.
        return 4 * ((width * bpp + 3) / 4);
    }

    public static boolean tryParseInt(String value, int[] out) {
        try {
            out[0] = IntConverter.parseInt(value);
            return true;
        } catch (final RuntimeException e) {
            out[0] = 0;
            return false;
        }
    }
}
