/*
 * Defines two instances of an EnumBase subtype, ITEM_0 and ITEM_1, with values 0 and 1.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class Mode extends EnumBase<Mode>
{
    public Mode() {
    }


    protected Mode(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final Mode ITEM_0 = new Mode(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final Mode ITEM_1 = new Mode(VALUE_1);


    /**
     * Must follow both constants, since static initializers run in textual order.
     */
    static
    {
        EnumBase.register(Mode.class);
    }
}
