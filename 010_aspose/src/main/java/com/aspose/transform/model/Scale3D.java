package com.aspose.transform.model;

import com.aspose.accessors.TextRun;
import com.aspose.slides.p6a2feef8.convert.fd;

/**
 * <p style="font-size:smaller">It represents the CSS scale3d transformation.</p>
 */
public class Scale3D extends Transform
{
    private float x;
    private float y;
    private float z;

    /**
     * One factor per axis. toString prints them as x, y, z in constructor order.
     */
    public Scale3D(float x, float y, float z)
    {
        super(TransformType.SCALE3D);
        this.x = x;
        this.y = y;
        this.z = z;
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
        // Placeholders {0} to {2} take x, y and z. Each goes through e.do__4 before formatting.
        return fd.do__15(TextRun.getStyle, "scale3d({0}, {1}, {2})", com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getX()), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getY()), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getZ()));
    }
}
