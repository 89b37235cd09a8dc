/*
 * Defines five instances of an EnumBase subtype, ITEM_0 to ITEM_4, built from the values 0 to 4.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class Orientation extends EnumBase<Orientation>
{
    public Orientation() {
    }


    /**
     * Each ITEM constant passes its matching VALUE constant through this constructor.
     */
    protected Orientation(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final Orientation ITEM_0 = new Orientation(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final Orientation ITEM_1 = new Orientation(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final Orientation ITEM_2 = new Orientation(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final Orientation ITEM_3 = new Orientation(VALUE_3);

    public static final int VALUE_4 = 4;
    public static final Orientation ITEM_4 = new Orientation(VALUE_4);


    /**
     * Kept after the constants because statics initialize in textual order, so all five are
     * assigned before the class is registered.
     */
    static
    {
        EnumBase.register(Orientation.class);
    }
}
