/*
 * Implements the PNG Paeth predictor: it forms p = a + b - c and returns whichever of a, b, c lies
 * closest to p, with ties going to a, then b.
 */
package com.belvovio.parser.internal.core.graphics.imaging.formats.pngfilter;

import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

final class PaethPredictor {

    public static int paeth(int a, int b, int c) {
        int p = a + b - c;
        int pa = MathHelper.abs(p - a);
        int pb = MathHelper.abs(p - b);
        int pc = MathHelper.abs(p - c);
        if (pa <= pb && pa <= pc) {
            return a;
        } else if (pb <= pc) {
            return b;
        } else {
            return c;
        }
    }
}
