/*
 * Wraps a two-dimensional PointF array and returns the same array reference it was constructed
 * with.
 */
package com.belvovio.parser.internal.core.base.imaging.tools.convert;

import com.belvovio.parser.internal.core.base.imaging.PointF;

public class PointArrayHolder
{
    private final PointF[][] points;
    
    public PointArrayHolder(PointF[][] points)
    {
        this.points = points;
    }
    
    public final PointF[][] getPoints()
    {
        return this.points;
    }
}
