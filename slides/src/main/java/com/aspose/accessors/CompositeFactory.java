/*
 * Defines five instances of an EnumBase subtype, ITEM_0 to ITEM_4, each built from the int
 * constant with the same suffix, values 0 to 4.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class CompositeFactory extends EnumBase<CompositeFactory>
{
    /**
     * Creates an instance without passing a value, unlike the ITEM constants, which all go through
     * the protected constructor.
     */
    public CompositeFactory() {
    }


    protected CompositeFactory(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final CompositeFactory ITEM_0 = new CompositeFactory(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final CompositeFactory ITEM_1 = new CompositeFactory(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final CompositeFactory ITEM_2 = new CompositeFactory(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final CompositeFactory ITEM_3 = new CompositeFactory(VALUE_3);

    public static final int VALUE_4 = 4;
    public static final CompositeFactory ITEM_4 = new CompositeFactory(VALUE_4);


    /**
     * Registration comes after all five constants because static initializers run in textual
     * order.
     */
    static
    {
        EnumBase.register(CompositeFactory.class);
    }
}
