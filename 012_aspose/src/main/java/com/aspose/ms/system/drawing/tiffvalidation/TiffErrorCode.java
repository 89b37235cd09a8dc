/*
 * Integer codes for TIFF validation results, from 0 for no error to 5, registered in a static
 * initializer.
 */
package com.aspose.ms.system.drawing.tiffvalidation;

import com.aspose.slides.internal.system.EnumUtil;

final class TiffErrorCode extends EnumUtil {
    
    private TiffErrorCode() {
    }
    
    public static final int NoError = 0;
    public static final int NoColorMap = 1;
    public static final int ColorMapLengthInvalid = 2;
    public static final int CompressionSppMismatch = 3;
    public static final int PhotometricCompressionMismatch = 4;
    public static final int PhotometricSppMismatch = 5;
    
    static {
        // Registration through TiffErrorCodeType lets EnumUtil map these values to their names.
        EnumUtil.register(new TiffErrorCodeType(TiffErrorCode.class, Integer.class));
    }
}
