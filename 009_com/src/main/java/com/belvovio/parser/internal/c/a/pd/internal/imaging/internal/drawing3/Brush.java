/*
 * Mutable wrapper around a single Matrix reference, stored and returned as is, and null until set.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing3;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Matrix;

public class Brush {
    private Matrix brush;

    public final Matrix getBrush() {
        return brush;
    }

    public final void setBrush(Matrix value) {
        brush = value;
    }
}
