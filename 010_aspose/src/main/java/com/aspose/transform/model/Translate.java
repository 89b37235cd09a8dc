package com.aspose.transform.model;

import com.aspose.accessors.TextRun;
import com.aspose.slides.p6a2feef8.convert.fd;

/**
 * <p style="font-size:smaller">It represents the CSS translate transformation.</p>
 */
public class Translate extends Transform
{
    private float x;
    private float y;

    public Translate(float x, float y)
    {
        super(TransformType.TRANSLATE);
        this.x = x;
        this.y = y;
    }

    /**
     * The single-argument form sets only x. y comes from the same e.char_ call Skew uses for its
     * default.
     */
    public Translate(float translateX)
    {
        this(translateX, com.aspose.slides.p6a2feef8.p6a2feef8.e.char_(Integer.valueOf(0), 9));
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
        // Both values are always printed, so the single-argument form still shows a y value.
        return fd.do__15(TextRun.getStyle, "translate({0}, {1})", com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getX()), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getY()));
    }
}
