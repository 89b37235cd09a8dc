/*
 * Declares long-valued bit flags plus a zero value and registers the class with EnumBase as a
 * Long-backed flags type on first initialization.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.fileio;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
@ApiExperimental
public final class LongFileOptions extends EnumBase {
    static {
        EnumBase.register(new LongFileOptionsType(LongFileOptions.class, Long.class));
    }

    public static final long FLAG_0 = 0;
    public static final long FLAG_16384 = 1 << 14;
    public static final long FLAG_67108864 = 1 << 26;
    public static final long FLAG_134217728 = 1 << 27;
    public static final long FLAG_268435456 = 1 << 28;
    /**
     * The shift runs in int arithmetic, so 1 << 31 is -2147483648 and keeps that negative value
     * when widened to long.
     */
    public static final long FLAG_NEGATIVE_2147483648 = 1 << 31;
    public static final long FLAG_1073741824 = 1 << 30;
}
