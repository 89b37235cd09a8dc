/*
 * Holds integer constants that EnumBase treats as an enum with Integer values, registered through
 * KnownColorValuesConverter.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class KnownColorValues {
    public static final int VALUE_66 = 66;
    /**
     * Except for these two single-high-bit values (1 << 31 and 1 << 30), every constant here is
     * below 1 << 24.
     */
    public static final int VALUE_MIN_INT = Integer.MIN_VALUE;
    public static final int VALUE_3342344 = 3342344;
    public static final int VALUE_5570569 = 5570569;
    public static final int VALUE_1073741824 = 1073741824;
    public static final int VALUE_12255782 = 12255782;
    public static final int VALUE_1114278 = 1114278;
    public static final int VALUE_12583114 = 12583114;
    public static final int VALUE_15728673 = 15728673;
    public static final int VALUE_5898313 = 5898313;
    public static final int VALUE_16452105 = 16452105;
    public static final int VALUE_8913094 = 8913094;
    public static final int VALUE_13369376 = 13369376;
    public static final int VALUE_4457256 = 4457256;
    public static final int VALUE_6684742 = 6684742;
    public static final int VALUE_15597702 = 15597702;
    public static final int VALUE_16711778 = 16711778;

    static {
        EnumBase.register(new KnownColorValuesConverter(KnownColorValues.class, Integer.class));
    }
}
