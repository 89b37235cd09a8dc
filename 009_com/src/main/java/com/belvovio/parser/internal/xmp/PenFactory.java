/*
 * Builds a bitmap-side Pen from a graphics Pen. The brush is converted through CcittReader, and
 * width, alignment, caps, dash settings, line join and miter limit are copied across. The dash
 * pattern is copied with its non-positive entries raised. Each custom cap that is present becomes
 * a FillStrokePath built from its start and end point values, angle index and scale.
 */
package com.belvovio.parser.internal.xmp;

import com.belvovio.parser.internal.graphics.ColorTransition;
import com.belvovio.parser.internal.graphics.Pen;
import com.belvovio.parser.internal.c.a.i.t.util.PathBuilder;
import com.belvovio.parser.internal.c.a.i.t.geometry2.FillStrokePath;

public final class PenFactory
{
    public static com.belvovio.parser.internal.bitmap.Pen createPen(Pen pen)
    {
        com.belvovio.parser.internal.bitmap.Pen result = new com.belvovio.parser.internal.bitmap.Pen(
                CcittReader.convertBrush(pen.getBrush()),
                pen.getWidth());

        result.setAlignment(pen.getAlignment());
        result.setDashCap(pen.getDashCap());
        result.setDashOffset(pen.getDashOffset());
        result.setDashStyle(pen.getDashStyle());
        result.setLineJoin(pen.getLineJoin());
        result.setMiterLimit(pen.getMiterLimit());
        result.setStartCap(pen.getStartCap());
        result.setEndCap(pen.getEndCap());

        final float[] dashPattern = pen.getDashPattern();
        // A null or empty pattern leaves the result's dash pattern as the constructor set it.
        if (dashPattern != null && dashPattern.length > 0)
        {
            final int patternLen = dashPattern.length;
            final float[] npattern = new float[patternLen];
            // Non-positive dash lengths are replaced by a tiny positive value
            for (int i = 0; i < patternLen; i++)
            {
                // For example, {3, 0, -2} becomes {3, 0.00001, 0.00001}; a new array is filled, so
                // the source pen's array is not modified.
                if (dashPattern[i] > 0)
                    npattern[i] = dashPattern[i];
                else
                    npattern[i] = 0.00001f;
            }
            result.setDashPattern(npattern);
        }

        // A null custom cap leaves the matching cap on the result unset.
        final ColorTransition customStartCap = pen.getCustomStartCap();
        if (customStartCap != null)
        {
            result.setCustomStartCap(new FillStrokePath(
                    PathBuilder.buildPath(customStartCap.getStartPoint()),
                    PathBuilder.buildPath(customStartCap.getEndPoint()),
                    customStartCap.getAngleIndex(),
                    customStartCap.getScale()));
        }

        final ColorTransition customEndCap = pen.getCustomEndCap();
        if (customEndCap != null)
        {
            result.setCustomEndCap(new FillStrokePath(
                    PathBuilder.buildPath(customEndCap.getStartPoint()),
                    PathBuilder.buildPath(customEndCap.getEndPoint()),
                    customEndCap.getAngleIndex(),
                    customEndCap.getScale()));
        }

        return result;
    }
}
