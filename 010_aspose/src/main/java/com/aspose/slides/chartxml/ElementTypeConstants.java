/*
 * Nine int codes, 0 through 8, with no other members. The static block registers the class with
 * EnumBase through ElementTypeEnumRegistrar, giving Integer as the value type, and the private
 * constructor prevents instances.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ElementTypeConstants extends EnumBase {

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;

    static {
        // Runs when the class is initialized. Reading one of the constants alone does not run it,
        // because Java inlines compile-time int constants.
        EnumBase.register(new ElementTypeEnumRegistrar(
                ElementTypeConstants.class,
                Integer.class));
    }

    private ElementTypeConstants() {
    }
}
