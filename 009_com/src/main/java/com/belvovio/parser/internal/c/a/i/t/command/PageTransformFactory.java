/*
 * Rounds a page size and builds a scale matrix that maps the unrounded size onto the rounded one,
 * then returns both together as a TransformedPage.
 */
package com.belvovio.parser.internal.c.a.i.t.command;

import com.belvovio.parser.internal.core.shared.lib.toolkit.bitmap.Bounds;
import com.belvovio.parser.internal.c.a.i.t.helper.PointHelper;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;

public final class PageTransformFactory {
    public static TransformedPage create(Bounds size) {
        Bounds roundSize = PointHelper.roundPoint(size);

        Matrix data = computeScale(roundSize, size);
        return new TransformedPage(roundSize, data);
    }

    private static Matrix computeScale(Bounds size, Bounds unroundSize) {
        // If rounding turns a width of 100.4 into 100, the x scale is 100/100.4, about 0.996. A
        // zero unrounded width makes this float division give infinity or NaN.
        float x = size.getWidth() / unroundSize.getWidth();
        float y = size.getHeight() / unroundSize.getHeight();

        Matrix result = new Matrix();
        result.setScale(x, y);

        return result;
    }
}
