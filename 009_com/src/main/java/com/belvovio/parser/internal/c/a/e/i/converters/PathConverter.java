/*
 * Converts EMF+ path data into a Polygon made of the points and one type byte per point-type
 * entry; the polygon is closed when flag bit 0x800 is set. BrushConverter uses it for path
 * gradient outlines.
 */
package com.belvovio.parser.internal.c.a.e.i.converters;

import com.belvovio.parser.internal.common.shared.engine.imaging.conversion.PointConversions;
import com.belvovio.parser.internal.c.a.e.i.drawing.Polygon;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.PathObjectData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.PathPointTypeData;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.PointTypeEntry;
import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.RunLengthPointType;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public class PathConverter
{
    public static Polygon convertPath(PathObjectData path)
    {
        byte[] types = convertPathPoints(path.getPointTypes());
        SystemArray points = path.getPoints();
        // Only the 0x800 bit is tested: flags 0x0801 mean closed and 0x0401 mean open.
        boolean isClosed = (path.getFlags() & 0x800) > 0;
        return new Polygon(PointConversions.toPointArray(points, isClosed, false), types);
    }

    private static byte[] convertPathPoints(PathPointTypeData[] points)
    {
        byte[] types = new byte[points.length];
        int i = 0;
        for (PathPointTypeData point : points)
        {
            if (point instanceof PointTypeEntry)
            {
                // points[i] stays in step with the loop because i grows once per element. Only the
                // low 8 bits of the value are kept, so 0x183 becomes 0x83; any entry that is not a
                // PointTypeEntry is cast to RunLengthPointType.
                types[i] = (byte)(((PointTypeEntry)points[i]).getValue() & 0xFF);
            }
            else
            {
                types[i] = (byte)(((RunLengthPointType)points[i]).getValue() & 0xFF);
            }
            i++;
        }
        return types;
    }
}
