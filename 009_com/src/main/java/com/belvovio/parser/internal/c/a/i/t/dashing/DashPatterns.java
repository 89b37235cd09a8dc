/*
 * Maps a pen's dash style code to the dash and gap lengths, in line-width units, that the stroke
 * renderer scales and sends to the canvas. Codes 1 to 4 select fixed shared arrays, and every
 * other code returns the pen's custom array.
 */
package com.belvovio.parser.internal.c.a.i.t.dashing;

import com.belvovio.parser.internal.core.common.impl.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.paint.Bounds;

public final class DashPatterns {

    private static final float[] dashShort = new float[] {3f, 2f};
    private static final float[] dashMedium = new float[] {1f, 2f};
    private static final float[] dashLong = new float[] {5f, 2f, 1f, 2f};
    private static final float[] dashLongPattern = new float[] {5f, 2f, 1f, 2f, 1f, 2f};

    // Predefined dash styles map to fixed patterns; any other style uses the pen's own array.
    public static float[] getDashArray(Bounds bounds) {
        if (bounds == null) {
            throw new ArgumentNullException2("pen");
        }

        // Style 0 also reaches the custom array here, but StrokeRenderer clears dashes for style 0
        // and never asks for a pattern.
        switch (bounds.getDashStyle()) {
            case 1:
                return dashShort;
            case 2:
                return dashMedium;
            case 3:
                return dashLong;
            case 4:
                return dashLongPattern;
        }
        return bounds.getCustomDashArray();
    }
}
