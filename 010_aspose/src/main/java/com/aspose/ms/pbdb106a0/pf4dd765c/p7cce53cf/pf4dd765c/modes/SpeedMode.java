package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.modes;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Enumeration of the Fast, Slow and Float modes.
 */
final class SpeedMode extends EnumBase {
    public static final int Fast = 0;
    public static final int Slow = 1;
    public static final int Float = 2;


    static {
        // Registering the names with EnumBase ties Fast, Slow and Float to the ints 0, 1 and 2.
        // SpeedModeInfo must list each one.
        register(new SpeedModeInfo(SpeedMode.class, Integer.class));
    }


    /**
     * Private constructor for an enum.
     */
    private SpeedMode() {
    }

}
