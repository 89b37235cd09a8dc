/*
 * Eighteen int codes: NOT_DEFINED is 0, and WHOLE through CUST run from 1 to 17. The static block
 * registers them with EnumBase through TreeLayoutTypeRegistrar, with Integer as the value type;
 * that registrar pairs each code with a name.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class TreeLayoutTypeConstants extends EnumBase {

    public static final int NOT_DEFINED = 0;
    public static final int WHOLE = 1;
    public static final int DEPTH_BY_NODE = 2;
    public static final int DEPTH_BY_BRANCH = 3;
    public static final int BREADTH_BY_NODE = 4;
    public static final int BREADTH_BY_LVL = 5;
    public static final int CW = 6;
    public static final int CW_IN = 7;
    public static final int CW_OUT = 8;
    public static final int CCW = 9;
    public static final int CCW_IN = 10;
    public static final int CCW_OUT = 11;
    public static final int IN_BY_RING = 12;
    public static final int OUT_BY_RING = 13;
    public static final int UP = 14;
    public static final int DOWN = 15;
    public static final int ALL_AT_ONCE = 16;
    public static final int CUST = 17;

    static {
        // Runs when the class is initialized. Reading a constant alone does not run it, because
        // Java inlines compile-time int constants.
        EnumBase.register(new TreeLayoutTypeRegistrar(
                TreeLayoutTypeConstants.class,
                Integer.class
        ));
    }

    private TreeLayoutTypeConstants() {
    }
}
