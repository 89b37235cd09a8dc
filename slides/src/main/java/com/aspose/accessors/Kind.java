/*
 * Defines three instances of an EnumBase subtype, ITEM_0 to ITEM_2, with values 0 to 2.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class Kind extends EnumBase<Kind>
{
    public Kind() {
    }


    protected Kind(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final Kind ITEM_0 = new Kind(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final Kind ITEM_1 = new Kind(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final Kind ITEM_2 = new Kind(VALUE_2);


    /**
     * Follows the constants so, by textual-order static initialization, they exist before
     * registration.
     */
    static
    {
        EnumBase.register(Kind.class);
    }
}
