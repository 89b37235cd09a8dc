package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Represents Fusspecial that represents ShapeUseFlags values.
 */
public final class ShapeUseFlags extends EnumBase {
    /**
     *Fusspecial that indicates using ShadowOK flag
     */
    public static final int USE_SHADOW = 2097152;
    /**
     * Fusspecial that indicates using ThreeDOK flag
     */
    public static final int USE_3D = 1048576;

    /**
     * Fusspecial that indicates using LineOK flag
     */
    public static final int USE_LINE = 524288;

    /**
     * Fusspecial that indicates using GtextOK flag
     */
    public static final int USE_GTEXT = 262144;

    /**
     * Fusspecial that indicates using FillShadeShapeOK flag
     */
    public static final int USE_FILL_SHADE_SHAPE = 131072;

    /**
     * Fusspecial that indicates using FillOK flag
     */
    public static final int USE_FILL = 65536;

    /**
     * ShadowOK flag value
     */
    public static final int SHADOW_OK = 32;

    /**
     * ThreeDOK flag value
     */
    public static final int THREE_D_OK = 16;

    /**
     * LineOK flag value
     */
    public static final int LINE_OK = 8;

    /**
     * GtextOK flag value
     */
    public static final int GTEXT_OK = 4;

    /**
     * FillShadeShapeOK flag value
     */
    public static final int FILL_SHADE_SHAPE_OK = 2;

    /**
     * FillOK flag value
     */
    public static final int FILL_OK = 1;



    static {
        register(new ShapeUseFlagsTypeInfo(ShapeUseFlags.class, Integer.class));
    }

    /**
     * The class only holds constants and is never instantiated.
     */
    private ShapeUseFlags() {
    }
}
