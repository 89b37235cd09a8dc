/*
 * Integer codes 0 to 7 for rounding modes, with RoundModeNames registered in EnumUtil when the
 * class initializes.
 */
package com.aspose.fonthint;

import com.aspose.slides.runtime.system.EnumUtil;

final class RoundModes extends EnumUtil 
{
    public static final int RoundToHalfGrid = 0;
    public static final int RoundToGrid = 1;
    public static final int RoundToDoubleGrid = 2;
    public static final int RoundDownToGrid = 3;
    public static final int RoundUpToGrid = 4;
    public static final int RoundOff = 5;
    public static final int SuperRound = 6;
    public static final int SuperRound45Degrees = 7;

    private RoundModes() {}

    /**
     * Using a constant such as RoundToGrid does not initialize the class, since Java inlines int
     * constants, so this block may not have run yet.
     */
    static 
    {
        EnumUtil.register(new RoundModeNames(RoundModes.class, Integer.class));
    }
}
