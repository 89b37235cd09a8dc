/*
 * Defines two instances of an EnumBase subtype, ITEM_0 and ITEM_1, built from the values 0 and 1.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class AlphaCompositeStyle extends EnumBase<AlphaCompositeStyle>
{
    public AlphaCompositeStyle() {
    }


    protected AlphaCompositeStyle(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final AlphaCompositeStyle ITEM_0 = new AlphaCompositeStyle(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final AlphaCompositeStyle ITEM_1 = new AlphaCompositeStyle(VALUE_1);


    /**
     * Follows both constants so they are already assigned, by textual-order static initialization,
     * when the class is registered.
     */
    static
    {
        EnumBase.register(AlphaCompositeStyle.class);
    }
}
