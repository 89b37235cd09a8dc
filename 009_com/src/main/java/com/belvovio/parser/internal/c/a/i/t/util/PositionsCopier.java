/*
 * Builds a new Blend, gives it newly allocated points and positions arrays of the same lengths as
 * the PathData's, and copies the values into them. The copy reads back through the Blend's
 * getters, relying on them returning the arrays just set.
 */
package com.belvovio.parser.internal.c.a.i.t.util;

import com.belvovio.parser.internal.graphics.PathData;
import com.belvovio.parser.internal.components.graphics.imaging.internals.geometry2.Blend;

public final class PositionsCopier
{
    public static Blend copyPositions( PathData pathData )
    {
        Blend result = new Blend();
        float[] points = pathData.getPoints();
        float[] positions = pathData.getPositions();

        result.setPoints( new float[points.length] );
        result.setPositions( new float[positions.length] );

        System.arraycopy( points, 0, result.getPoints(), 0, points.length );
        System.arraycopy( positions, 0, result.getPositions(), 0, positions.length );
        return result;
    }
}
