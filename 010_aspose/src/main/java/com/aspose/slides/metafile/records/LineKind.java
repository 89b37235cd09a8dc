/*
 * Marked as flags, with binary literals whose underscores only group digits; registration goes
 * through NestedRecord. The low bits nest: LINE_SINGLE is 1, LINE_DASH is 3 and LINE_CAP is 7. As
 * a result, (LINE_SINGLE & LINE_DASH) != 0, and an AND test alone cannot tell them apart.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
final class LineKind extends EnumBase
{
    //region Constants

    public final static int LINE_NONE = 0b00_0_000_000;
    public final static int LINE_SINGLE = 0b00_0_000_001;
    public final static int LINE_DASH = 0b00_0_000_011;
    public final static int LINE_CAP = 0b00_0_000_111;
    public final static int LINE_JOIN = 0b00_0_010_000;
    public final static int LINE_MITER = 0b00_0_100_000;
    public final static int LINE_ROUND =  0b01_0_000_000;

    /**
     * This value is 3, the same as LINE_DASH.
     */
    public final static int LINE_WIDTH = 0b11;

    /**
     * -1 has every bit set, so ANDing it with any flag above gives a nonzero result.
     */
    public final static int LINE_UNSET = -1;

    //endregion

    //region Constructor

    static
    {
        register(new NestedRecord(LineKind.class, Integer.class));
    }

    private LineKind()
    {
    }

    //endregion
}
