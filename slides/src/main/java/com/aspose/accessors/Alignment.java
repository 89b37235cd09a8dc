/*
 * Defines six instances of an EnumBase subtype, ITEM_0 to ITEM_5, each built from the number in
 * its name.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class Alignment extends EnumBase<Alignment>
{
    public Alignment() {
    }


    /**
     * Every ITEM constant is created through this constructor from its matching VALUE constant;
     * the public no-argument one passes no value.
     */
    protected Alignment(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final Alignment ITEM_0 = new Alignment(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final Alignment ITEM_1 = new Alignment(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final Alignment ITEM_2 = new Alignment(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final Alignment ITEM_3 = new Alignment(VALUE_3);

    public static final int VALUE_4 = 4;
    public static final Alignment ITEM_4 = new Alignment(VALUE_4);

    public static final int VALUE_5 = 5;
    public static final Alignment ITEM_5 = new Alignment(VALUE_5);


    /**
     * Comes last so that, under Java's textual order of static initialization, all six ITEM fields
     * are set before the class is registered.
     */
    static
    {
        EnumBase.register(Alignment.class);
    }
}
