/*
 * Defines ten instances of an EnumBase subtype, ITEM_0 to ITEM_9, whose values run 0 to 9 without
 * gaps, each equal to the number in its name.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class Position extends EnumBase<Position>
{
    public Position() {
    }


    /**
     * Every ITEM constant comes through here with its VALUE constant, so ITEM_8 is built from 8.
     * The public no-argument constructor passes no value.
     */
    protected Position(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final Position ITEM_0 = new Position(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final Position ITEM_1 = new Position(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final Position ITEM_2 = new Position(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final Position ITEM_3 = new Position(VALUE_3);

    public static final int VALUE_4 = 4;
    public static final Position ITEM_4 = new Position(VALUE_4);

    public static final int VALUE_5 = 5;
    public static final Position ITEM_5 = new Position(VALUE_5);

    public static final int VALUE_6 = 6;
    public static final Position ITEM_6 = new Position(VALUE_6);

    public static final int VALUE_7 = 7;
    public static final Position ITEM_7 = new Position(VALUE_7);

    public static final int VALUE_8 = 8;
    public static final Position ITEM_8 = new Position(VALUE_8);

    public static final int VALUE_9 = 9;
    public static final Position ITEM_9 = new Position(VALUE_9);


    /**
     * Registration follows all ten constants because Java runs static initializers in textual
     * order. Moved above them, it would run while the ITEM fields were still null.
     */
    static
    {
        EnumBase.register(Position.class);
    }
}
