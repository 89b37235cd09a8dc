/*
 * Registers ItemType as an enum over Integer and defines its integer constants none through sixth
 * as 0 to 6.
 */
package com.aspose.slides.internal.convert.crypto.signing.records;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ItemType extends EnumBase {
    static {
        register(new ItemTypeRegistration(ItemType.class, Integer.class));
    }

    public static final int none = 0;
    public static final int first = 1;
    public static final int second = 2;
    public static final int third = 3;
    public static final int fourth = 4;
    public static final int fifth = 5;
    public static final int sixth = 6;

    /**
     * Has the same value as third, so the two names cannot be told apart by value.
     */
    public static final int alias = 3;

    private ItemType() {
    }
}
