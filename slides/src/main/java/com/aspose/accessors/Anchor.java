/*
 * Defines five instances of an EnumBase subtype, ITEM_0 to ITEM_4, whose values run 0 to 4.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class Anchor extends EnumBase<Anchor>
{
    public Anchor() {
    }


    /**
     * Each ITEM constant is built here from its matching VALUE constant, so ITEM_4 carries 4.
     */
    protected Anchor(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final Anchor ITEM_0 = new Anchor(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final Anchor ITEM_1 = new Anchor(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final Anchor ITEM_2 = new Anchor(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final Anchor ITEM_3 = new Anchor(VALUE_3);

    public static final int VALUE_4 = 4;
    public static final Anchor ITEM_4 = new Anchor(VALUE_4);


    /**
     * Static initializers run top to bottom, so by the time the class is registered all five ITEM
     * fields are assigned.
     */
    static
    {
        EnumBase.register(Anchor.class);
    }
}
