package com.aspose.transform.model;

import com.aspose.accessors.TextRun;
import com.aspose.slides.p6a2feef8.convert.fd;

/**
 * <p style="font-size:smaller">It represents the CSS rotate3d transformation.</p>
 */
public class Rotate3D extends Transform
{
    private float angle;
    private float x;
    private float y;
    private float z;

    /**
     * Axis x, y and z come first and the angle last, although the angle field is declared first.
     * toString prints the same order, axis then angle.
     */
    public Rotate3D(float x, float y, float z, float angle)
    {
        super(TransformType.ROTATE3D);
        this.x = x;
        this.y = y;
        this.z = z;
        this.angle = angle;
    }

    /**
     * Returns the value of the angle field.
     */
    public float getAngle()
    {
        return angle;
    }

    /**
     * Returns the value of the x field.
     */
    public float getX()
    {
        return x;
    }

    /**
     * Returns the value of the y field.
     */
    public float getY()
    {
        return y;
    }

    /**
     * Returns the value of the z field.
     */
    public float getZ()
    {
        return z;
    }

    /**
     * <p style="font-size:smaller">Returns string representation of the transform</p>
     *
     * @return String representation of the transform.
     */
    @Override
    public String toString()
    {
        // The angle fills {3}, the last slot, matching the constructor's argument order.
        return fd.do__15(TextRun.getStyle, "rotate3d({0}, {1}, {2}, {3})", com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getX()), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getY()), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getZ()), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getAngle()));
    }
}
