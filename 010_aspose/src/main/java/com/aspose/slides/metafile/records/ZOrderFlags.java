/*
 * Each constant is a single bit (bits 1, 2, 4, 7, 10, 11 and 13), so values can be ORed without
 * overlap, though the class carries no FlagsAttribute. Registration uses ZOrderFlagsInfo.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ZOrderFlags extends EnumBase
{
    //region Constants

    public final static int ZORDER_BACK = 0x02;
    public final static int ZORDER_FRONT = 0x04;
    public final static int ZORDER_UP = 0x10;
    public final static int ZORDER_DOWN = 0x80;
    public final static int ZORDER_TOP = 0x400;
    public final static int ZORDER_BOTTOM = 0x800;
    public final static int ZORDER_LOCK = 0x2000;

    //endregion

    //region Constructor

    static
    {
        register(new ZOrderFlagsInfo(ZOrderFlags.class, Integer.class));
    }

    private ZOrderFlags()
    {
    }

    //endregion
}
