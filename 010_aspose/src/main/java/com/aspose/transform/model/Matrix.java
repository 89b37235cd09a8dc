package com.aspose.transform.model;

import com.aspose.accessors.TextRun;
import com.aspose.slides.p6a2feef8.convert.fd;

/**
 * <p style="font-size:smaller">It represents the CSS matrix transformation.</p>
 */
public class Matrix extends Transform
{
    private float a;
    private float b;
    private float c;
    private float d;
    private float e;
    private float f;

    /**
     * The argument order a to f must match the placeholder order in toString.
     */
    public Matrix(float a, float b, float c, float d, float e, float f)
    {
        super(TransformType.MATRIX);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    /**
     * Returns the value of the f field.
     */
    public float getF()
    {
        return f;
    }

    /**
     * Returns the value of the e field.
     */
    public float getE()
    {
        return e;
    }

    /**
     * Returns the value of the d field.
     */
    public float getD()
    {
        return d;
    }

    /**
     * Returns the value of the c field.
     */
    public float getC()
    {
        return c;
    }

    /**
     * Returns the value of the b field.
     */
    public float getB()
    {
        return b;
    }

    /**
     * Returns the value of the a field.
     */
    public float getA()
    {
        return a;
    }

    /**
     * <p style="font-size:smaller">Returns string representation of the transform</p>
     *
     * @return String representation of the transform.
     */
    @Override
    public String toString()
    {
        // Placeholders {0} to {5} take a to f in that order. The getters are declared f first, but
        // the output follows the argument order here, not the declaration order.
        return fd.do__15(TextRun.getStyle, "matrix({0}, {1}, {2}, {3}, {4}, {5})", com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getA()), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getB()), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getC()), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getD()), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getE()), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getF()));
    }
}
