/*
 * Defines integer direction codes for arrows, with masks, and registers them with EnumBase as
 * Integer-valued constants. mapDirection swaps forward and backward codes.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ArrowDirection
    {
    public static final int NONE = 0;
    public static final int FORWARD = 1;
    public static final int BACKWARD = 2;
    public static final int BOTH = 3;
    public static final int ARROW_16 = 16;
    public static final int ARROW_17 = 17;
    public static final int ARROW_18 = 18;
    public static final int ARROW_19 = 19;
    public static final int ARROW_20 = 20;
    public static final int SWAP_MASK = 240;
    public static final int ALL_BITS = 255;

    /**
     * Codes 1 and 17 map to 2, and codes 2 and 18 map to 1. Every other code maps to 0, so BOTH
     * (3) gives 0, not 3.
     */
    public static int mapDirection(int arrow) {
        switch(arrow) {
            case 1:
            case ARROW_17:
                return 2;
            case BACKWARD:
            case ARROW_18:
                return 1;
            default:
                return 0;
        }
    }

    static
    {
        EnumBase.register(new Argument(ArrowDirection.class, Integer.class));
    }
}
