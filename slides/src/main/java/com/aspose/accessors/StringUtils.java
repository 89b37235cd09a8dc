/*
 * Defines four instances of an EnumBase subtype, ITEM_0 to ITEM_3, carrying values 0 to 3.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class StringUtils extends EnumBase<StringUtils>
{
    public StringUtils() {
    }


    /**
     * Each ITEM constant passes its matching VALUE constant here; the public no-argument
     * constructor passes none.
     */
    protected StringUtils(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final StringUtils ITEM_0 = new StringUtils(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final StringUtils ITEM_1 = new StringUtils(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final StringUtils ITEM_2 = new StringUtils(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final StringUtils ITEM_3 = new StringUtils(VALUE_3);


    /**
     * Placed last because Java initializes statics in textual order, so all four ITEM fields are
     * set before registration.
     */
    static
    {
        EnumBase.register(StringUtils.class);
    }
}
