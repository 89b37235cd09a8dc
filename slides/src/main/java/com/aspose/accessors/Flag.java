/*
 * Defines two instances of an EnumBase subtype, ITEM_0 and ITEM_1, with values 0 and 1.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class Flag extends EnumBase<Flag>
{
    public Flag() {
    }


    protected Flag(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final Flag ITEM_0 = new Flag(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final Flag ITEM_1 = new Flag(VALUE_1);


    /**
     * Must stay after both constants, since static initializers run in textual order.
     */
    static
    {
        EnumBase.register(Flag.class);
    }
}
