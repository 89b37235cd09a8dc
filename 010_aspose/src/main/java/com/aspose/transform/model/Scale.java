package com.aspose.transform.model;

import com.aspose.accessors.TextRun;
import com.aspose.slides.p6a2feef8.convert.fd;

/**
 * <p style="font-size:smaller">It represents the CSS scale transformation.</p>
 */
public class Scale extends Transform
{
    private float x;
    private float y;

    public Scale(float x, float y)
    {
        super(TransformType.SCALE);
        this.x = x;
        this.y = y;
    }

    /**
     * The single-value form sets both axes to the same factor, so Scale(2) prints the same as
     * Scale(2, 2).
     */
    public Scale(float value)
    {
        this(value, value);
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
     * <p style="font-size:smaller">Returns string representation of the transform</p>
     *
     * @return String representation of the transform.
     */
    @Override
    public String toString()
    {
        // Both values are always printed, even when x equals y.
        return fd.do__15(TextRun.getStyle, "scale({0}, {1})", com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getX()), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getY()));
    }
}
