package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Property ids with gaps between groups: 0x0144 to 0x0146 and 0x014F to 0x0152 are not defined.
 */
public final class ShapePropertyId extends EnumBase {
    /**
     * X coordinate of the center of the shape.
     */
    public static final int CENTER_X = 0x0140;
    /**
     * Y coordinate of the center of the shape.
     */
    public static final int CENTER_Y = 0x0141;
    /**
     * Width of the geometry space.
     */
    public static final int GEOMETRY_WIDTH = 0x0142;
    /**
     * Height of the geometry space.
     */
    public static final int GEOMETRY_HEIGHT = 0x0143;
    /**
     * An adjustable value used by this shape.
     */
    public static final int ADJUST_VALUE = 0x0147;
    /**
     * An adjustable value used by this shape.
     */
    public static final int ADJUST_VALUE_2 = 0x0148;
    /**
     * An adjustable value used by this shape.
     */
    public static final int ADJUST_VALUE_3 = 0x0149;
    /**
     * An adjustable value used by this shape.
     */
    public static final int ADJUST_VALUE_4 = 0x014A;
    /**
     * An adjustable value used by this shape.
     */
    public static final int ADJUST_VALUE_5 = 0x014B;
    /**
     * An adjustable value used by this shape.
     */
    public static final int ADJUST_VALUE_6 = 0x014C;
    /**
     * An adjustable value used by this shape.
     */
    public static final int ADJUST_VALUE_7 = 0x014D;
    /**
     * An adjustable value used by this shape.
     */
    public static final int ADJUST_VALUE_8 = 0x014E;
    /**
     * X coordinate of a point used to control shape layout
     */
    public static final int X_LIMO = 0x0153;
    /**
     * Y coordinate of a point used to control shape layout
     */
    public static final int Y_LIMO = 0x0154;

    /**
     * The fLine flag.
     */
    public static final int F_LINE = 0x01FC;
    /**
     * Minimum value for revision-dependent properties.
     */
    public static final int OTHER_SG_MIN = 0x0400;
    /**
     * Maximum value for revision-dependent properties.
     */
    public static final int OTHER_SG_MAX = 0x047F;
    /**
     * The width of the shape stroke line.
     */
    public static final int LINE_WIDTH = 0x04F7;
    /**
     * Width of the shape in pixels.
     */
    public static final int SHAPE_WIDTH_PIXELS = 0x04F8;
    /**
     * Height of the shape in pixels.
     */
    public static final int SHAPE_HEIGHT_PIXELS = 0x04F9;
    /**
     * width of a shape's bounding rectangle.
     */
    public static final int SHAPE_WIDTH_EMU = 0x04FC;
    /**
     * height of a shape's bounding rectangle.
     */
    public static final int SHAPE_HEIGHT_EMU = 0x04FD;
    /**
     * half of the width of a shape's bounding rectangle.
     */
    public static final int HALF_SHAPE_WIDTH_EMU = 0x04FE;
    /**
     * half of the height of a shape's bounding rectangle.
     */
    public static final int HALF_SHAPE_HEIGHT_EMU = 0x04FF;

    static {
        register(new ShapePropertyIdTypeInfo(ShapePropertyId.class, Integer.class));
    }

    /**
     * The class only holds constants and is never instantiated.
     */
    private ShapePropertyId() {
    }
}
