/*
 * Defines three instances of an EnumBase subtype, ITEM_0 to ITEM_2, built from the values 0 to 2.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class XorComposite extends EnumBase<XorComposite>
{
    public XorComposite() {
    }


    protected XorComposite(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final XorComposite ITEM_0 = new XorComposite(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final XorComposite ITEM_1 = new XorComposite(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final XorComposite ITEM_2 = new XorComposite(VALUE_2);


    /**
     * Follows the constants because static initializers run in textual order, so all three exist
     * when the class is registered.
     */
    static
    {
        EnumBase.register(XorComposite.class);
    }
}
