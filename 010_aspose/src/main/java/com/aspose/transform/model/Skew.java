package com.aspose.transform.model;

import com.aspose.accessors.TextRun;
import com.aspose.slides.p6a2feef8.convert.fd;

/**
 * <p style="font-size:smaller">It represents the CSS skew transformation.</p>
 */
public class Skew extends Transform
{
    private float x;
    private float y;

    public Skew(float x, float y)
    {
        super(TransformType.SKEW);
        this.x = x;
        this.y = y;
    }

    /**
     * The one-argument form sets only x. y comes from e.char_(Integer.valueOf(0), 9), the same
     * call Translate uses for its default y.
     */
    public Skew(float skewX)
    {
        this(skewX, com.aspose.slides.p6a2feef8.p6a2feef8.e.char_(Integer.valueOf(0), 9));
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
        // Both values are always printed, so the one-argument form still shows a y value.
        return fd.do__15(TextRun.getStyle, "skew({0}, {1})", com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getX()), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getY()));
    }
}
