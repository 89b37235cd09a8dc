/*
 * Chooses the DICOM transfer syntax UID string for the compression set in the save options. The
 * top-level switch reads the compression type code, and for JPEG it hands off to a second switch
 * on the JPEG compression type. Codes that neither switch knows raise UnsupportedFormatException,
 * which names the code through EnumHelper and the matching enum class.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec2;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.compression.CompressionType;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.jpeg.JpegCompressionType;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.options.ImageSaveOptions2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;

public final class TransferSyntaxMapper {

    public static String getTransferSyntaxUid(ImageSaveOptions2 options) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        // Only codes 0 to 3 are mapped; for example code 3 returns the RLE Lossless UID and code 4
        // throws.
        switch (options.getCompression().getType()) {
            case 0: // Explicit VR Little Endian
                return "1.2.840.10008.1.2.1";

            case 1: // JPEG, the UID depends on the JPEG mode
                return getJpegTransferSyntaxUid(options.getCompression().getJpeg());

            case 2: // JPEG 2000
                return "1.2.840.10008.1.2.4.91";

            case 3: // RLE Lossless
                return "1.2.840.10008.1.2.5";

            default:
                throw new UnsupportedFormatException(Strings.format("Compression type '{0}' is not supported",
                            com.belvovio.parser.internal.thirdparty.libs.pd.internal.util.EnumHelper.getName(CompressionType.class, options.getCompression().getType())));
        }
    }

    /**
     * Receives the JPEG options from the same compression settings and is only consulted when the
     * top-level code is 1.
     */
    private static String getJpegTransferSyntaxUid(com.belvovio.parser.internal.thirdparty.libs.pd.internal.options.JpegOptions compression) {

        switch (compression.getCompressionType()) {
            case 0: // JPEG Baseline
                return "1.2.840.10008.1.2.4.50";

            // Codes 1 and 2 fall through to the same UID, so the result does not tell them apart.
            case 1:
            case 2: // JPEG Lossless, Non-Hierarchical
                return "1.2.840.10008.1.2.4.70";

            case 3: // JPEG-LS Near-Lossless
                return "1.2.840.10008.1.2.4.81";

            default:
                // The message names the value through JpegCompressionType rather than
                // CompressionType, so it shows which of the two enums the rejected code belongs
                // to.
                throw new UnsupportedFormatException(Strings.format("Compression type '{0}' is not supported",
                            com.belvovio.parser.internal.thirdparty.libs.pd.internal.util.EnumHelper.getName(JpegCompressionType.class, compression.getCompressionType())));
        }
    }
}
