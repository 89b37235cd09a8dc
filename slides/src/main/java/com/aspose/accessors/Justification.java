/*
 * Defines seven instances of an EnumBase subtype, ITEM_0 to ITEM_6, whose values run 0 to 6 with
 * no gaps.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class Justification extends EnumBase<Justification>
{
    public Justification() {
    }


    /**
     * Every ITEM constant is created here from the VALUE constant with the same suffix, so ITEM_6
     * carries 6. The public no-argument constructor passes no value.
     */
    protected Justification(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final Justification ITEM_0 = new Justification(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final Justification ITEM_1 = new Justification(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final Justification ITEM_2 = new Justification(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final Justification ITEM_3 = new Justification(VALUE_3);

    public static final int VALUE_4 = 4;
    public static final Justification ITEM_4 = new Justification(VALUE_4);

    public static final int VALUE_5 = 5;
    public static final Justification ITEM_5 = new Justification(VALUE_5);

    public static final int VALUE_6 = 6;
    public static final Justification ITEM_6 = new Justification(VALUE_6);


    /**
     * Registration is placed after the seven constants because static initializers run in textual
     * order, so each ITEM field is already set when it happens.
     */
    static
    {
        EnumBase.register(Justification.class);
    }
}
