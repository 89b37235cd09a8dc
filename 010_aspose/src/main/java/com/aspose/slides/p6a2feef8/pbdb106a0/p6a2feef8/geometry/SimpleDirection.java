/*
 * Declares four direction codes, registers them with EnumBase, and maps a direction to its
 * reverse.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class SimpleDirection {
    public static final int NONE = 0;
    public static final int FORWARD = 1;
    public static final int BACKWARD = 2;
    public static final int BOTH = 3;

    /**
     * Swaps 1 and 2. Every other input, including BOTH (3), returns 0.
     */
    public static int mapDirection(int direction) {
        switch(direction) {
            case 1:
                return 2;
            case BACKWARD:
                return 1;
            default:
                return 0;
        }
    }

    static
    {
        EnumBase.register(new BoundsShapeRecord(SimpleDirection.class, Integer.class));
    }
}
