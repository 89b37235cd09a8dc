package com.aspose.transform.model;

import com.aspose.accessors.TextRun;
import com.aspose.slides.p6a2feef8.convert.fd;

/**
 * <p style="font-size:smaller">It represents the CSS matrix3d transformation.</p>
 */
public class Matrix3D extends Transform
{
    /**
     * All sixteen fields are final, so an instance cannot change after construction.
     */
    private final float m11;
    private final float m12;
    private final float m13;
    private final float m14;
    private final float m21;
    private final float m22;
    private final float m23;
    private final float m24;
    private final float m31;
    private final float m32;
    private final float m33;
    private final float m34;
    private final float m41;
    private final float m42;
    private final float m43;
    private final float m44;

    /**
     * Arguments run m11 to m14, m21 to m24, m31 to m34, then m41 to m44. This is the order
     * toString prints them in, so swapped arguments silently change the output.
     */
    public Matrix3D(float m11, float m12, float m13, float m14, float m21, float m22, float m23, float m24, float m31, float m32, float m33, float m34, float m41, float m42, float m43, float m44)
    {
        super(TransformType.MATRIX3D);
        this.m11 = m11;
        this.m12 = m12;
        this.m13 = m13;
        this.m14 = m14;
        this.m21 = m21;
        this.m22 = m22;
        this.m23 = m23;
        this.m24 = m24;
        this.m31 = m31;
        this.m32 = m32;
        this.m33 = m33;
        this.m34 = m34;
        this.m41 = m41;
        this.m42 = m42;
        this.m43 = m43;
        this.m44 = m44;
    }

    /**
     * Returns the value of the m11 field.
     */
    public float getM11()
    {
        return m11;
    }

    /**
     * Returns the value of the m12 field.
     */
    public float getM12()
    {
        return m12;
    }

    /**
     * Returns the value of the m13 field.
     */
    public float getM13()
    {
        return m13;
    }

    /**
     * Returns the value of the m14 field.
     */
    public float getM14()
    {
        return m14;
    }

    /**
     * Returns the value of the m21 field.
     */
    public float getM21()
    {
        return m21;
    }

    /**
     * Returns the value of the m22 field.
     */
    public float getM22()
    {
        return m22;
    }

    /**
     * Returns the value of the m23 field.
     */
    public float getM23()
    {
        return m23;
    }

    /**
     * Returns the value of the m24 field.
     */
    public float getM24()
    {
        return m24;
    }

    /**
     * Returns the value of the m31 field.
     */
    public float getM31()
    {
        return m31;
    }

    /**
     * Returns the value of the m32 field.
     */
    public float getM32()
    {
        return m32;
    }

    /**
     * Returns the value of the m33 field.
     */
    public float getM33()
    {
        return m33;
    }

    /**
     * Returns the value of the m34 field.
     */
    public float getM34()
    {
        return m34;
    }

    /**
     * Returns the value of the m41 field.
     */
    public float getM41()
    {
        return m41;
    }

    /**
     * Returns the value of the m42 field.
     */
    public float getM42()
    {
        return m42;
    }

    /**
     * Returns the value of the m43 field.
     */
    public float getM43()
    {
        return m43;
    }

    /**
     * Returns the value of the m44 field.
     */
    public float getM44()
    {
        return m44;
    }

    /**
     * <p style="font-size:smaller">Returns string representation of the transform</p>
     *
     * @return String representation of the transform.
     */
    @Override
    public String toString()
    {
        // The pattern is handed to fd.do__53 in five pieces, with placeholders {0} to {15} spread
        // four per piece. These take the sixteen following arguments from m11 through m44 in
        // order. Adding or removing a value means renumbering the placeholders. Each value is
        // passed through e.do__4 before formatting, and TextRun.getStyle is the first argument, as
        // in the other transforms.
        return fd.do__15(TextRun.getStyle, fd.do__53("matrix3d(", "{0}, {1}, {2}, {3}, ", "{4}, {5}, {6}, {7}, ", "{8}, {9}, {10}, {11}, ", "{12}, {13}, {14}, {15})"), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getM11()), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(getM12()), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(m13), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(m14), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(m21), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(m22), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(m23), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(m24), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(m31), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(m32), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(m33), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(m34), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(m41), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(m42), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(m43), com.aspose.slides.p6a2feef8.p6a2feef8.e.do__4(m44));
    }
}
