package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.primitives.FloatHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.util.MathHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.SizeF;

/**
 * Helper class to round size.
 */
public final class SizeHelper {

    /**
     * Normalizes size.
     * @param size Size that should be checked.
     * @return Normalized size.
     */
    public static SizeF normalizeSize(SizeF size) {
        // There is no null check, so a null size throws NullPointerException.
        return new SizeF(roundCoordinate(size.getWidth()), roundCoordinate(size.getHeight()));
    }

    private static float roundCoordinate(float value) {
        // Each dimension is rounded to a whole number, e.g. 10.6 x 4.4 becomes 11 x 4.
        return (float) MathHelper.round(FloatHelper.toDouble(value));
    }
}
