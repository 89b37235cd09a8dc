/*
 * Defines five instances of an EnumBase subtype, ITEM_0 to ITEM_4, each built from the int
 * constant with the same suffix, values 0 to 4.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class TextEncodingSettings extends EnumBase<TextEncodingSettings>
{
    public TextEncodingSettings() {
    }


    /**
     * All five ITEM constants are created through this constructor with their VALUE constant. The
     * public no-argument constructor passes no value.
     */
    protected TextEncodingSettings(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final TextEncodingSettings ITEM_0 = new TextEncodingSettings(
            VALUE_0);

    public static final int VALUE_1 = 1;
    public static final TextEncodingSettings ITEM_1 = new TextEncodingSettings(
            VALUE_1);

    public static final int VALUE_2 = 2;
    public static final TextEncodingSettings ITEM_2 = new TextEncodingSettings(
            VALUE_2);

    public static final int VALUE_3 = 3;
    public static final TextEncodingSettings ITEM_3 = new TextEncodingSettings(
            VALUE_3);

    public static final int VALUE_4 = 4;
    public static final TextEncodingSettings ITEM_4 = new TextEncodingSettings(
            VALUE_4);


    /**
     * Registration comes after every constant because Java runs static initializers in textual
     * order, so each ITEM field is assigned by then.
     */
    static
    {
        EnumBase.register(TextEncodingSettings.class);
    }
}
