/*
 * Non-instantiable holder of picture flag bit masks, registered with EnumBase through
 * PictureFlagConstants when the class is initialized. Each USEF_ mask is its plain counterpart
 * shifted left by 16 bits, for example REWIND 0x20 and USEF_REWIND 0x200000, and the values match
 * the names listed in PictureFlagConstants.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class PictureFlags extends EnumBase
{   
    public static final long USEF_PICTURE_PRESERVE_GRAYS = 0x400000;
    public static final long USEF_REWIND = 0x200000;
    public static final long USEF_LOOPING = 0x100000;
    public static final long USEF_NO_HIT_TEST_PICTURE = 524288;
    public static final long USEF_PICTURE_GRAY = 0x40000;
    public static final long USEF_PICTURE_BI_LEVEL = 0x20000;
    public static final long USEF_PICTURE_ACTIVE = 0x10000;
    public static final long PICTURE_PRESERVE_GRAYS = 0x40;
    public static final long REWIND = 0x20;
    public static final long LOOPING = 0x10;
    public static final long NO_HIT_TEST_PICTURE = 8;
    public static final long PICTURE_GRAY = 4;
    public static final long PICTURE_BI_LEVEL = 2;
    public static final long PICTURE_ACTIVE = 1;

    static {
        // The registration runs once, when the class is initialized.
        EnumBase.register(new PictureFlagConstants(PictureFlags.class, Long.class));
    }

    private PictureFlags() { }
}
