/*
 * Builds the name-to-value table for ErrorCode by adding each of its six constants, 0 through 5,
 * under its field name; ErrorCode's static block creates and registers one instance with Integer
 * as the underlying type.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors;

import com.aspose.slides.internal.enums.EnumInfo;

final class ErrorCodeInfo extends EnumInfo {

    ErrorCodeInfo(Class enumType, Class underlyingType) {
        super(enumType, underlyingType);

        addConstant("NoError", ErrorCode.NoError);
        addConstant("NoColorMap", ErrorCode.NoColorMap);
        addConstant("ColorMapLengthInvalid", ErrorCode.ColorMapLengthInvalid);
        addConstant("CompressionSppMismatch", ErrorCode.CompressionSppMismatch);
        addConstant("PhotometricCompressionMismatch", ErrorCode.PhotometricCompressionMismatch);
        addConstant("PhotometricSppMismatch", ErrorCode.PhotometricSppMismatch);
    }
}
