/*
 * Defines four instances of an EnumBase subtype, ITEM_0 to ITEM_3, with values 0 to 3.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class Direction extends EnumBase<Direction>
{
    public Direction() {
    }


    /**
     * ITEM_3, for example, is built here from VALUE_3, which is 3.
     */
    protected Direction(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final Direction ITEM_0 = new Direction(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final Direction ITEM_1 = new Direction(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final Direction ITEM_2 = new Direction(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final Direction ITEM_3 = new Direction(VALUE_3);


    /**
     * Static initializers run in textual order, so registration sees all four ITEM fields already
     * assigned.
     */
    static
    {
        EnumBase.register(Direction.class);
    }
}
