/*
 * Copies rectangles between geometry types: an integer Rectangle2 into IntRectangle and a
 * RectangleF into Rectangle3, each passing X, Y, width and height unchanged.
 */
package com.belvovio.parser.internal.c.a.i.t.util;

import com.belvovio.parser.internal.lib.vendor.imaging.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.lib.vendor.imaging.core.bitmap.IntRectangle;
import com.belvovio.parser.internal.bitmap.Rectangle3;

public final class RectangleConverter {
    /**
     * There is no null check here, so a null rect throws NullPointerException, unlike the
     * null-tolerant matrix and point converters.
     */
    public static IntRectangle toIntRectangle(Rectangle2 rect) {
        return new IntRectangle(
                rect.getX(),
                rect.getY(),
                rect.getWidth(),
                rect.getHeight());
    }

    public static Rectangle3 toFloatRectangle(RectangleF rect) {
        return new Rectangle3(
                rect.getX(),
                rect.getY(),
                rect.getWidth(),
                rect.getHeight());
    }
}
