/*
 * Defines four instances of an EnumBase subtype, ITEM_0 to ITEM_3, with values 0 to 3.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class Reference extends EnumBase<Reference>
{
    public Reference() {
    }


    /**
     * Each ITEM constant is built here from its VALUE constant, so ITEM_1 carries 1.
     */
    protected Reference(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final Reference ITEM_0 = new Reference(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final Reference ITEM_1 = new Reference(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final Reference ITEM_2 = new Reference(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final Reference ITEM_3 = new Reference(VALUE_3);


    /**
     * Stays after the constants because static initializers run in textual order.
     */
    static
    {
        EnumBase.register(Reference.class);
    }
}
