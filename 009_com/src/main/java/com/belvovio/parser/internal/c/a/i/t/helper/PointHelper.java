/*
 * Converts a point from points to pixels and rounds each coordinate with half-even rounding.
 */
package com.belvovio.parser.internal.c.a.i.t.helper;

import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.io.UnitConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public final class PointHelper {
    public static Bounds roundPoint(Bounds point) {
        return new Bounds(roundCoordinate(point.getX()), roundCoordinate(point.getY()));
    }

    private static float roundCoordinate(float value) {
        // Half-even rounding sends ties to the even neighbour. For example, 2.5 pixels becomes 2
        // and 3.5 becomes 4.
        return (float) MathHelper.roundHalfEven(UnitConverter.pointsToPixels(value));
    }
}
