/*
 * Lists consecutive int codes 1 to 9 with no zero entry. At class initialization it registers them
 * by passing a GdiBitmapRecord, made from this class and Integer.class, to EnumBase's register.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class FillKind extends EnumBase
{
    //region Constants

    public final static int FILL_SOLID = 0x01;
    public final static int FILL_GRADIENT = 0x02;
    public final static int FILL_PATTERN = 0x03;
    public final static int FILL_TEXTURE = 0x04;
    public final static int FILL_PICTURE = 0x05;

    /**
     * These four carry the numbering on from FILL_PICTURE and are named only by their values.
     */
    public final static int FILL_06 = 0x06;
    public final static int FILL_07 = 0x07;
    public final static int FILL_08 = 0x08;
    public final static int FILL_09 = 0x09;

    //endregion

    //region Constructor

    static
    {
        register(new GdiBitmapRecord(FillKind.class, Integer.class));
    }

    private FillKind()
    {
    }

    //endregion
}
