/*
 * Lists sequential int codes 0 to 7 with UNSET as -1, and registers them with EnumBase through a
 * GraphicFrameData built from this class and Integer.class.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ShapeKind extends EnumBase
{
    //region Constants

    public final static int NONE = 0;
    public final static int SOLID = 1;
    public final static int DASHED = 2;
    public final static int DOTTED = 3;
    public final static int DOUBLE = 4;
    public final static int GROOVE = 5;
    public final static int RIDGE = 6;
    public final static int INSET = 7;

    /**
     * -1 lies below every other code here.
     */
    public final static int UNSET = -1;

    //endregion

    //region Constructor

    static
    {
        register(new GraphicFrameData(ShapeKind.class, Integer.class));
    }

    private ShapeKind()
    {
    }

    //endregion
}
