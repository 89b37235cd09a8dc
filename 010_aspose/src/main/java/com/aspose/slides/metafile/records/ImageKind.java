/*
 * Lists int codes 1 to 5, with no entry for zero, and registers them with EnumBase by way of a
 * PaintCache built from this class and Integer.class.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ImageKind extends EnumBase
{
    //region Constants

    public final static int IMAGE_PNG = 0x01;
    public final static int IMAGE_JPEG = 0x02;
    public final static int IMAGE_GIF = 0x03;
    public final static int IMAGE_BMP = 0x04;
    public final static int IMAGE_TIFF = 0x05;

    //endregion

    //region Constructor

    static
    {
        register(new PaintCache(ImageKind.class, Integer.class));
    }

    private ImageKind()
    {
    }

    //endregion
}
