/*
 * Holds a path as a PointF array with a parallel byte array of point types. deepClone copies both
 * arrays, including fresh PointF objects, so the clone shares no mutable state with the source.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry;

import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.core.convert.SystemArray;
import com.aspose.slides.internal.system.drawing.PointF;

public final class PathData
    implements DeepCloneable
    {
    private PointF[] points;
    private byte[] pointTypes;

    /**
     * Returns the stored array itself, so edits to it change this path.
     */
    public PointF[] getPoints()
    {
        return points;
    }

    public void setPoints(PointF[] value)
    {
        points = value;
    }

    public byte[] getPointTypes()
    {
        return pointTypes;
    }

    public void setPointTypes(byte[] value)
    {
        pointTypes = value;
    }

    /**
     * If either array is null, the clone keeps both fields null. If either array is empty, both
     * fields of the clone become empty arrays, even when the other array has entries.
     */
    @Override
    public Object deepClone()
    {
        PathData clone = new PathData();
        if (pointTypes != null && points != null)
        {
            if (pointTypes.length != 0 && points.length != 0)
            {
                // Copies the bytes into a new array of the same length.
                byte[] bytesClone = new byte[pointTypes.length];
                SystemArray.copy(SystemArray.wrap(pointTypes), 0,
                        SystemArray.wrap(bytesClone), 0, pointTypes.length);
                PointF[] pointsClone = new PointF[points.length];
                for (int i = 0; i < points.length; i++)
                {
                    // New PointF per entry, so moving a cloned point leaves the source untouched.
                    // The loop uses points.length and does not check that it equals
                    // pointTypes.length.
                    pointsClone[i] = new PointF(points[i].getX(), points[i].getY());
                }
                clone.setPoints(pointsClone);
                clone.setPointTypes(bytesClone);
            }
            else
            {
                clone.setPoints(new PointF[0]);
                clone.setPointTypes(new byte[0]);
            }
            return clone;
        }
        return clone;
    }
}
