/*
 * Defines five instances of an EnumBase subtype, ITEM_0 to ITEM_4, whose values run 0 to 4.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class StrokeStyle extends EnumBase<StrokeStyle>
{
    public StrokeStyle() {
    }


    /**
     * Each ITEM constant is built here from its matching VALUE constant, so ITEM_4 carries 4.
     */
    protected StrokeStyle(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final StrokeStyle ITEM_0 = new StrokeStyle(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final StrokeStyle ITEM_1 = new StrokeStyle(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final StrokeStyle ITEM_2 = new StrokeStyle(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final StrokeStyle ITEM_3 = new StrokeStyle(VALUE_3);

    public static final int VALUE_4 = 4;
    public static final StrokeStyle ITEM_4 = new StrokeStyle(VALUE_4);


    /**
     * Follows all five constants because static initializers run in textual order; placed above
     * them, it would find null fields.
     */
    static
    {
        EnumBase.register(StrokeStyle.class);
    }
}
