/*
 * Registers ValueKind as an enum over Integer and declares nine integer constants with values from
 * 2 to 10.
 */
package com.aspose.slides.internal.convert.crypto.types;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.EnumBase;

@ApiExperimental
public final class ValueKind extends EnumBase {
    static {
        register(new ValueKindRegistration(ValueKind.class, Integer.class));
    }

    /**
     * Constants are declared out of numeric order, and no constant has the value 0 or 1.
     */
    public static final int kindThree = 3;
    public static final int kindTwo = 2;
    public static final int kindFour = 4;
    public static final int kindSeven = 7;
    public static final int kindSix = 6;
    public static final int kindFive = 5;
    public static final int kindEight = 8;
    public static final int kindNine = 9;
    public static final int kindTen = 10;

    private ValueKind() {
    }
}
