/*
 * Shape data for a composite region: integer flags, depth and node count, an index array, a brush
 * reference, nested transform data and a PointF transform. Only the transform is created with the
 * object and never reassigned, so its reference stays stable.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

import com.belvovio.parser.internal.core.lib.imaging.PointF;

public final class EmfPlusCompositeRegion extends EmfPlusShapeBase
{
    private int flags;
    private int depth;
    private int nodeCount;
    /**
     * Created eagerly, so getTransform never returns null.
     */
    private PointF transform = new PointF();
    private int[] indices;
    private EmfPlusBrushRef brush;
    private EmfPlusTransformData region;

    public EmfPlusCompositeRegion()
    {
    }

    public int getFlags()
    {
        return flags;
    }

    public void setFlags(int value)
    {
        flags = value;
    }

    public int getDepth()
    {
        return depth;
    }

    public void setDepth(int value)
    {
        depth = value;
    }

    public int getNodeCount()
    {
        return nodeCount;
    }

    public void setNodeCount(int value)
    {
        nodeCount = value;
    }

    public PointF getTransform()
    {
        return transform;
    }

    /**
     * Calls the argument's copyTo with the held transform and never replaces the field; a null
     * argument throws NullPointerException.
     */
    public void copyTransformTo(PointF value)
    {
        value.copyTo(transform);
    }

    public int[] getIndices()
    {
        return indices;
    }

    public void setIndices(int[] value)
    {
        indices = value;
    }

    public EmfPlusBrushRef getBrush()
    {
        return brush;
    }

    public void setBrush(EmfPlusBrushRef value)
    {
        brush = value;
    }

    public EmfPlusTransformData getRegion()
    {
        return region;
    }

    public void setRegion(EmfPlusTransformData value)
    {
        region = value;
    }
}
