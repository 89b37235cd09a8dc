/*
 * Pair-format type codes 0, 1 and 2, plus two negative markers, registered when the class loads as
 * an Integer enumeration.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class PairFormatTypes extends EnumBase {

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    /**
     * Negative, so these markers can never equal one of the type codes above.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_UNKNOWN = -2;

    static {
        register(new PairFormatTypesInfo(PairFormatTypes.class, Integer.class));
    }

    private PairFormatTypes() {}
}
