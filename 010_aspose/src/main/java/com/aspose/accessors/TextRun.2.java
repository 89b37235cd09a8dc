/*
 * Defines three fixed instances of an EnumBase subtype, ITEM_0 to ITEM_2, built from the values 0,
 * 1 and 2.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class TextRun extends EnumBase<TextRun>
{
    public TextRun() {
    }


    protected TextRun(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final TextRun ITEM_0 = new TextRun(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final TextRun ITEM_1 = new TextRun(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final TextRun ITEM_2 = new TextRun(VALUE_2);


    /**
     * Java runs static initializers in textual order, so this call comes after all three ITEM
     * fields are assigned.
     */
    static
    {
        EnumBase.register(TextRun.class);
    }
}
