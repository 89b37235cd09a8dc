package com.aspose.transform.model;

import com.aspose.accessors.TextRun;
import com.aspose.slides.p6a2feef8.convert.fd;

/**
 * <p style="font-size:smaller">It represents the CSS translateY transformation.</p>
 */
public class TranslateY extends Transform
{
    private float y;

    /**
     * Only the y offset is kept.
     */
    public TranslateY(float y)
    {
        super(TransformType.TRANSLATEY);
        this.y = y;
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
        // Prints translateY with a capital Y and a single placeholder. No x value is stored or
        // printed.
        return fd.do__15(TextRun.getStyle, "translateY({0})", com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(y));
    }
}
