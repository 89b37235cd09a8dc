/*
 * Declares combinable bit flags and registers the class with EnumBase as an Integer-backed flags
 * type when it is first initialized.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.fileio;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
@ApiExperimental
public final class FileOptions extends EnumBase {
    static {
        EnumBase.register(new FileOptionsType(FileOptions.class, Integer.class));
    }

    /**
     * Each constant is a single bit named by its value; bits 0 to 14 are used except bit 3, so no
     * flag equals 8 and all of them ORed together give 32759.
     */
    public static final int FLAG_2 = 1 << 1;
    public static final int FLAG_1024 = 1 << 10;
    public static final int FLAG_8192 = 1 << 13;
    public static final int FLAG_32 = 1 << 5;
    public static final int FLAG_1 = 1 << 0;
    public static final int FLAG_128 = 1 << 7;
    public static final int FLAG_512 = 1 << 9;
    public static final int FLAG_64 = 1 << 6;
    public static final int FLAG_4 = 1 << 2;
    public static final int FLAG_256 = 1 << 8;
    public static final int FLAG_4096 = 1 << 12;
    public static final int FLAG_16 = 1 << 4;
    public static final int FLAG_2048 = 1 << 11;
    public static final int FLAG_16384 = 1 << 14;
}
