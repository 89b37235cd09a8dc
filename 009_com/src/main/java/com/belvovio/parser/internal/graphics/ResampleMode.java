/*
 * Declares the resampling modes as named Integer constants 0 to 16, registered with EnumHelper
 * when the class loads. Values 1 to 5 name anchor pairings such as LeftTopToLeftTop and
 * CenterToCenter. The later values name methods such as BilinearResample and Mitchell.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Specifies algorithm of resampling.
 */

public final class ResampleMode extends EnumHelper {

    static {
        EnumHelper.register(new ResampleModeConstants());
    }

    /**
     * ResampleMode constructor.
     */
    private ResampleMode() {
    }

    /**
     * The private constructor means only these registered constants stand for the type.
     */
    private static final class ResampleModeConstants extends EnumHelper.ValueEnumInfo {
        ResampleModeConstants() {
            // Integer is the underlying type here, whereas MeasureUnit uses Byte.
            super(ResampleMode.class, Integer.class);
            addConstant("None", 0L);
            addConstant("LeftTopToLeftTop", 1L);
            addConstant("RightTopToRightTop", 2L);
            addConstant("RightBottomToRightBottom", 3L);
            addConstant("LeftBottomToLeftBottom", 4L);
            addConstant("CenterToCenter", 5L);
            addConstant("LanczosResample", 6L);
            addConstant("NearestNeighbourResample", 7L);
            addConstant("AdaptiveResample", 8L);
            addConstant("BilinearResample", 9L);
            addConstant("HighQualityResample", 10L);
            addConstant("CatmullRom", 11L);
            addConstant("CubicConvolution", 12L);
            addConstant("CubicBSpline", 13L);
            addConstant("Mitchell", 14L);
            addConstant("SinC", 15L);
            addConstant("Bell", 16L);
        }
    }

}
