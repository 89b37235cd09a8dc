/*
 * Defines four instances of an EnumBase subtype, ITEM_0 to ITEM_3, built from the values 0 to 3.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class Holder extends EnumBase<Holder>
{
    public Holder() {
    }


    /**
     * Each ITEM constant passes its matching VALUE constant here.
     */
    protected Holder(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final Holder ITEM_0 = new Holder(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final Holder ITEM_1 = new Holder(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final Holder ITEM_2 = new Holder(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final Holder ITEM_3 = new Holder(VALUE_3);


    /**
     * Runs after all four constants, as Java initializes statics in textual order.
     */
    static
    {
        EnumBase.register(Holder.class);
    }
}
