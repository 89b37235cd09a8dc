/*
 * Copies the X and Y of a PointData into a new FloatPoint.
 */
package com.belvovio.parser.internal.c.a.i.t.readers;

import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.PointData;
import com.belvovio.parser.internal.bitmap.FloatPoint;

public final class PointConverter 
{
    public static FloatPoint toPoint(PointData pointData)
    {
        return new FloatPoint(pointData.getX(), pointData.getY());
    }
}
