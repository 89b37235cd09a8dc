/*
 * NodeKind holds nine integer constants, 0 through 8, in an EnumBase subclass that cannot be
 * instantiated or extended; its static block registers it with EnumBase through a KeyEnumerator
 * built from the class and Integer.class.
 */
package com.aspose.defaultstyles.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class NodeKind extends EnumBase {
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;
    public static final int VALUE_8 = 8;

    private NodeKind() {
    }

    static {
        EnumBase.register(new KeyEnumerator(NodeKind.class, Integer.class));
    }
}
