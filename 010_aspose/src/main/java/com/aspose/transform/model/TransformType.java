package com.aspose.transform.model;

import com.aspose.slides.p6a2feef8.convert.cd;

/**
 * <p style="font-size:smaller">It represents type of CSS transformations.</p>
 */
public final class TransformType extends cd
{
    /**
     * Private, so no instances exist and only the static byte constants are used.
     */
    private TransformType()
    {
    }

    /**
     * <p style="font-size:smaller">Moves the element along both axes</p>
     */
    public static final byte TRANSLATE = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(1, 9);

    /**
     * <p style="font-size:smaller">Moves the element along the X axis</p>
     */
    public static final byte TRANSLATEX = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(2, 9);

    /**
     * <p style="font-size:smaller">Moves the element along the Y axis</p>
     */
    public static final byte TRANSLATEY = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(3, 9);

    /**
     * <p style="font-size:smaller">Rotates the element about its center</p>
     */
    public static final byte ROTATE = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(4, 9);

    /**
     * <p style="font-size:smaller">Scales the element up or down by both axes</p>
     */
    public static final byte SCALE = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(5, 9);

    /**
     * <p style="font-size:smaller">Scales the element up or down along the X axis</p>
     */
    public static final byte SCALEX = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(6, 9);

    /**
     * <p style="font-size:smaller">Scales the element up or down along the Y axis</p>
     */
    public static final byte SCALEY = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(7, 9);

    /**
     * <p style="font-size:smaller">Skews the element by both axes</p>
     */
    public static final byte SKEW = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(8, 9);

    /**
     * <p style="font-size:smaller">Skews the element along the X axis</p>
     */
    public static final byte SKEWX = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(9, 9);

    /**
     * <p style="font-size:smaller">Skews the element along the Y axis</p>
     */
    public static final byte SKEWY = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(10, 9);

    /**
     * <p style="font-size:smaller">Modifies the element using a transformation matrix</p>
     */
    public static final byte MATRIX = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(11, 9);

    /**
     * <p style="font-size:smaller">Moves the element along the Z axis</p>
     */
    public static final byte TRANSLATEZ = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(12, 9);

    /**
     * <p style="font-size:smaller">Moves the elements along all three axes</p>
     */
    public static final byte TRANSLATE3D = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(13, 9);

    /**
     * <p style="font-size:smaller">Rotates the element around its X axis</p>
     */
    public static final byte ROTATEX = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(14, 9);

    /**
     * <p style="font-size:smaller">Rotates the element around its Y axis</p>
     */
    public static final byte ROTATEY = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(15, 9);

    /**
     * <p style="font-size:smaller">Rotates the element around its Z axis</p>
     */
    public static final byte ROTATEZ = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(16, 9);

    /**
     * <p style="font-size:smaller">Rotates the element around a vector specified by the transform function's parameters</p>
     */
    public static final byte ROTATE3D = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(17, 9);

    /**
     * <p style="font-size:smaller">Scales the element up or down by the Z axis</p>
     */
    public static final byte SCALEZ = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(18, 9);

    /**
     * <p style="font-size:smaller">Scales the element up or down by all three axes</p>
     */
    public static final byte SCALE3D = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(19, 9);

    /**
     * <p style="font-size:smaller">Modifies the element using a perspective projection matrix</p>
     */
    public static final byte PERSPECTIVE = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(20, 9);

    /**
     * <p style="font-size:smaller">Modifies the element using a transformation matrix</p>
     */
    public static final byte MATRIX3D = com.aspose.slides.p6a2feef8.p6a2feef8.e.if__4(21, 9);

    /**
     * Runs once, when the class is first initialised. The info object gets Byte.class as its
     * second type, matching the byte type of the constants.
     */
    static
    {
        cd.register(new TransformTypeInfo(TransformType.class, Byte.class));
    }
}
