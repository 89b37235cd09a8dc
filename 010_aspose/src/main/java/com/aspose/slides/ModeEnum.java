/*
 * Integer constants for the mode read by PresentationResourceCache. The static block registers the
 * type with EnumBase, using Integer as its underlying type.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ModeEnum extends EnumBase {

    public static final int NONE = 0;
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    public static final int FOURTH = 4;
    public static final int FIFTH = 5;

    private ModeEnum() {
    }

    static {
        register(new EnumTypeInfo(ModeEnum.class, Integer.class));
    }
}
