/*
 * Marked as flags, but several names share one value, so a stored value cannot say which name was
 * set. SPACING_NONE, SPACING_BEFORE and SPACING_UNSET are all 0. SPACING_LINE and SPACING_ROTATE
 * are both 0x6, and SPACING_TRACK and SPACING_SKEW are both 0x18. Registration goes through
 * RecordContext.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
final class SpacingFlags extends EnumBase
{
    //region Constants

    public final static int SPACING_NONE = 0x0;
    public final static int SPACING_SINGLE = 0x1;
    public final static int SPACING_BEFORE = 0x0;
    public final static int SPACING_AFTER = 0x2;
    /**
     * 0x6 is 0x2 | 0x4, so it contains SPACING_AFTER's bit, just as 0x18 contains SPACING_KERN's
     * 0x8.
     */
    public final static int SPACING_LINE = 0x6;
    public final static int SPACING_UNSET = 0x0;
    public final static int SPACING_KERN = 0x8;
    public final static int SPACING_TRACK = 0x18;
    public final static int SPACING_SCALE = 0x100;
    public final static int SPACING_ROTATE = 0x6;
    public final static int SPACING_SKEW = 0x18;

    //endregion

    //region Constructor

    static
    {
        register(new RecordContext(SpacingFlags.class, Integer.class));
    }

    private SpacingFlags()
    {
    }

    //endregion
}
