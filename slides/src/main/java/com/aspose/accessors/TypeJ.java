/*
 * Defines six instances of an EnumBase subtype, ITEM_0 to ITEM_5, whose values run 0 to 5.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class TypeJ extends EnumBase<TypeJ>
{
    public TypeJ() {
    }


    /**
     * Each ITEM constant is built here from its VALUE constant, so ITEM_5 carries 5.
     */
    protected TypeJ(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final TypeJ ITEM_0 = new TypeJ(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final TypeJ ITEM_1 = new TypeJ(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final TypeJ ITEM_2 = new TypeJ(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final TypeJ ITEM_3 = new TypeJ(VALUE_3);

    public static final int VALUE_4 = 4;
    public static final TypeJ ITEM_4 = new TypeJ(VALUE_4);

    public static final int VALUE_5 = 5;
    public static final TypeJ ITEM_5 = new TypeJ(VALUE_5);


    /**
     * Placed after all six constants because static initializers run in textual order; moved
     * higher, it would see null ITEM fields.
     */
    static
    {
        EnumBase.register(TypeJ.class);
    }
}
