/*
 * Defines five instances of an EnumBase subtype marked with FlagsAttribute. ITEM_0 holds no bits,
 * and ITEM_1 to ITEM_4 each hold one distinct bit: 0x1, 0x2, 0x4 and 0x8.
 */
package com.aspose.accessors;

import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;
import com.aspose.slides.runtime.lang.EnumBase;

@FlagsAttribute
public final class StyleFlags extends EnumBase<StyleFlags>
{
    public StyleFlags() {
    }


    protected StyleFlags(int value) {
        super(value);
    }


    /**
     * Here a value is not its suffix: VALUE_3 is 4. Because the bits are distinct, VALUE_1 |
     * VALUE_3 = 5 splits back into both parts, and all four together give 15.
     */
    public static final int VALUE_0 = 0x00000000;
    public static final StyleFlags ITEM_0 = new StyleFlags(VALUE_0);

    public static final int VALUE_1 = 0x00000001;
    public static final StyleFlags ITEM_1 = new StyleFlags(VALUE_1);

    public static final int VALUE_2 = 0x00000002;
    public static final StyleFlags ITEM_2 = new StyleFlags(VALUE_2);

    public static final int VALUE_3 = 0x00000004;
    public static final StyleFlags ITEM_3 = new StyleFlags(VALUE_3);

    public static final int VALUE_4 = 0x00000008;
    public static final StyleFlags ITEM_4 = new StyleFlags(VALUE_4);


    /**
     * Kept after the constants because static initializers run in textual order.
     */
    static
    {
        EnumBase.register(StyleFlags.class);
    }
}
