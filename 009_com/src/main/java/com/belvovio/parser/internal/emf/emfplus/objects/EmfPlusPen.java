/*
 * Pen definition with integer codes for type, alignment, start and end caps and dash style, and
 * floats for miter limit, width and dash offset. It also holds a brush options object and two
 * PointF members for the transform matrix and compound array. Scalar setters assign unchecked, so
 * zero or negative widths are kept as given. The two PointF members are created with the pen and
 * never reassigned, while the brush options may stay null.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

import com.belvovio.parser.internal.core.lib.imaging.PointF;

public final class EmfPlusPen extends EmfPlusObjectBase
{
    private int penType;
    private int penAlignment;

    private float miterLimit;
    private int startCap;
    private int endCap;
    private int dashStyle;

    private float penWidth;
    private float dashOffset;

    /**
     * Both PointF fields start as fresh instances, so their getters never return null.
     */
    private PointF transformMatrix = new PointF();
    private PointF compoundArray = new PointF();

    private EmfPlusBrushOptions brush;

    public EmfPlusPen()
    {
    }

    public int getPenType()
    {
        return penType;
    }

    public void setPenType(int value)
    {
        penType = value;
    }

    public int getPenAlignment()
    {
        return penAlignment;
    }

    public void setPenAlignment(int value)
    {
        penAlignment = value;
    }

    public float getMiterLimit()
    {
        return miterLimit;
    }

    public void setMiterLimit(float value)
    {
        miterLimit = value;
    }

    public int getStartCap()
    {
        return startCap;
    }

    public void setStartCap(int value)
    {
        startCap = value;
    }

    public int getEndCap()
    {
        return endCap;
    }

    public void setEndCap(int value)
    {
        endCap = value;
    }

    public int getDashStyle()
    {
        return dashStyle;
    }

    public void setDashStyle(int value)
    {
        dashStyle = value;
    }

    public float getPenWidth()
    {
        return penWidth;
    }

    public void setPenWidth(float value)
    {
        penWidth = value;
    }

    public float getDashOffset()
    {
        return dashOffset;
    }

    public void setDashOffset(float value)
    {
        dashOffset = value;
    }

    public PointF getTransformMatrix()
    {
        return transformMatrix;
    }

    /**
     * Passes the held matrix to the argument's copyTo; a null argument throws
     * NullPointerException.
     */
    public void copyTransformMatrixTo(PointF value)
    {
        value.copyTo(transformMatrix);
    }

    public PointF getCompoundArray()
    {
        return compoundArray;
    }

    public void copyCompoundArrayTo(PointF value)
    {
        value.copyTo(compoundArray);
    }

    public EmfPlusBrushOptions getBrush()
    {
        return brush;
    }

    public void setBrush(EmfPlusBrushOptions value)
    {
        brush = value;
    }
}
