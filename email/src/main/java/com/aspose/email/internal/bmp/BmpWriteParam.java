/*
 * Write parameters for BMP output that allow compression, start in default mode and preselect the
 * first BmpCompression type name.
 */
package com.aspose.email.internal.bmp;

import java.util.Locale;

import javax.imageio.ImageWriteParam;

public class BmpWriteParam extends ImageWriteParam
{
    public BmpWriteParam()
    {
        this(null);
    }
    
    public BmpWriteParam(Locale locale)
    {
        super(locale);
        canWriteCompressed = true;
        compressionMode = MODE_DEFAULT;
        compressionType = BmpCompression.TYPE_NAMES[0];
    }
}
