/*
 * Write parameters for the BMP writer that enable compression and preselect the first listed
 * compression type.
 */
package com.aspose.email.internal.bmp;

import java.util.Locale;

import javax.imageio.ImageWriteParam;

public class BmpImageWriteParam extends ImageWriteParam {

    public BmpImageWriteParam() {
        this(null);
    }

    public BmpImageWriteParam(Locale locale) {
        super(locale);
        canWriteCompressed = true;
        compressionMode = ImageWriteParam.MODE_DEFAULT;
        compressionType = BmpCompression.TYPE_NAMES[0];
    }
}
