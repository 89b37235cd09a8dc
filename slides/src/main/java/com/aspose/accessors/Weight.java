/*
 * Defines five instances of an EnumBase subtype, ITEM_0 to ITEM_4, with values 0 to 4.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class Weight extends EnumBase<Weight>
{
    public Weight() {
    }


    /**
     * Every ITEM constant passes its matching VALUE constant through this constructor.
     */
    protected Weight(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final Weight ITEM_0 = new Weight(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final Weight ITEM_1 = new Weight(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final Weight ITEM_2 = new Weight(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final Weight ITEM_3 = new Weight(VALUE_3);

    public static final int VALUE_4 = 4;
    public static final Weight ITEM_4 = new Weight(VALUE_4);


    /**
     * Stays after the five constants, since Java initializes statics in textual order, so all are
     * assigned before registration.
     */
    static
    {
        EnumBase.register(Weight.class);
    }
}
