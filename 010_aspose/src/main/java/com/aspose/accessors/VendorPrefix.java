/*
 * Defines fourteen instances of an EnumBase subtype, ITEM_0 to ITEM_13, whose values run 0 to 13
 * with no gaps. VendorPrefixes ties each of ITEM_1 to ITEM_13 to one rule of prefix strings. It
 * returns ITEM_0 when a value matches none of them.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class VendorPrefix extends EnumBase<VendorPrefix>
{
    public VendorPrefix() {
    }


    /**
     * Each ITEM constant passes its VALUE constant here, so ITEM_7 is built from 7. The public
     * no-argument constructor passes no value.
     */
    protected VendorPrefix(int value) {
        super(value);
    }


    /**
     * No rule in VendorPrefixes uses ITEM_0, so tryStripPrefix gives it only as its no-match
     * result.
     */
    public static final int VALUE_0 = 0;
    public static final VendorPrefix ITEM_0 = new VendorPrefix(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final VendorPrefix ITEM_1 = new VendorPrefix(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final VendorPrefix ITEM_2 = new VendorPrefix(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final VendorPrefix ITEM_3 = new VendorPrefix(VALUE_3);

    public static final int VALUE_4 = 4;
    public static final VendorPrefix ITEM_4 = new VendorPrefix(VALUE_4);

    public static final int VALUE_5 = 5;
    public static final VendorPrefix ITEM_5 = new VendorPrefix(VALUE_5);

    public static final int VALUE_6 = 6;
    public static final VendorPrefix ITEM_6 = new VendorPrefix(VALUE_6);

    public static final int VALUE_7 = 7;
    public static final VendorPrefix ITEM_7 = new VendorPrefix(VALUE_7);

    public static final int VALUE_8 = 8;
    public static final VendorPrefix ITEM_8 = new VendorPrefix(VALUE_8);

    public static final int VALUE_9 = 9;
    public static final VendorPrefix ITEM_9 = new VendorPrefix(VALUE_9);

    public static final int VALUE_10 = 10;
    public static final VendorPrefix ITEM_10 = new VendorPrefix(VALUE_10);

    public static final int VALUE_11 = 11;
    public static final VendorPrefix ITEM_11 = new VendorPrefix(VALUE_11);

    public static final int VALUE_12 = 12;
    public static final VendorPrefix ITEM_12 = new VendorPrefix(VALUE_12);

    public static final int VALUE_13 = 13;
    public static final VendorPrefix ITEM_13 = new VendorPrefix(VALUE_13);


    /**
     * Kept after every constant because static initializers run in textual order; placed above
     * them, it would run while those fields were still null.
     */
    static
    {
        EnumBase.register(VendorPrefix.class);
    }
}
