package com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Describes errors that may be present in a built tiff frame.
 */
final class ErrorCode extends EnumBase {
    /**
     * There was no error sensed when building the frame.
     */
    public static final int NoError = 0;

    /**
     * The color map is missing.
     */
    public static final int NoColorMap = 1;

    /**
     * The color map length is invalid.
     */
    public static final int ColorMapLengthInvalid = 2;

    /**
     * The compression scheme does not match the number of samples per pixel.
     */
    public static final int CompressionSppMismatch = 3;

    /**
     * The photometric interpretation is not supported by the compression scheme.
     */
    public static final int PhotometricCompressionMismatch = 4;

    /**
     * The photometric interpretation is not supported by the number of samples per pixel.
     */
    public static final int PhotometricSppMismatch = 5;

    static {
        // Makes the names in ErrorCodeInfo available for these values. NoError is 0, so any other
        // code marks a problem found while building the frame.
        register(new ErrorCodeInfo(ErrorCode.class, Integer.class));
    }

    /**
     * Private constructor for an enum
     */
    private ErrorCode() {
    }
}
