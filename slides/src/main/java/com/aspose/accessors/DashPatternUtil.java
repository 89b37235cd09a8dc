/*
 * Defines three instances of an EnumBase subtype, ITEM_0 to ITEM_2, holding values 0 to 2.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class DashPatternUtil extends EnumBase<DashPatternUtil>
{
    public DashPatternUtil() {
    }


    /**
     * Every ITEM constant passes its VALUE constant through this constructor.
     */
    protected DashPatternUtil(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final DashPatternUtil ITEM_0 = new DashPatternUtil(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final DashPatternUtil ITEM_1 = new DashPatternUtil(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final DashPatternUtil ITEM_2 = new DashPatternUtil(VALUE_2);


    /**
     * Sits after the constants so that, with textual-order static initialization, all three are
     * set when the class is registered.
     */
    static
    {
        EnumBase.register(DashPatternUtil.class);
    }
}
