/*
 * Defines six instances of an EnumBase subtype, ITEM_0 to ITEM_5, each carrying the number in its
 * name, 0 to 5.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class HeaderSource extends EnumBase<HeaderSource>
{
    public HeaderSource() {
    }


    /**
     * All six ITEM constants come through this constructor with their VALUE constant. The public
     * no-argument constructor is the only way to create an instance without one.
     */
    protected HeaderSource(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final HeaderSource ITEM_0 = new HeaderSource(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final HeaderSource ITEM_1 = new HeaderSource(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final HeaderSource ITEM_2 = new HeaderSource(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final HeaderSource ITEM_3 = new HeaderSource(VALUE_3);

    public static final int VALUE_4 = 4;
    public static final HeaderSource ITEM_4 = new HeaderSource(VALUE_4);

    public static final int VALUE_5 = 5;
    public static final HeaderSource ITEM_5 = new HeaderSource(VALUE_5);


    /**
     * Kept last because statics initialize in textual order; moved above the constants, it would
     * run while the ITEM fields were null.
     */
    static
    {
        EnumBase.register(HeaderSource.class);
    }
}
