/*
 * Maps DicomOptions to the transfer syntax UID string for the file. The device type picks a fixed
 * UID, except type 1, which defers to the JPEG options. Any other value throws
 * NotSupportedException2 with the value formatted through EnumFormatter.
 */
package com.belvovio.parser.internal.dicom.writer;

import com.belvovio.parser.internal.ext.engine.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.ext.engine.imaging.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.dicom.Compression;
import com.belvovio.parser.internal.ext.engine.imaging.fileformats.jpeg.JpegCompression;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;
import com.belvovio.parser.internal.c.a.i.tiffoptions.JpegEncoderOptions;
import com.belvovio.parser.internal.runtime.EnumFormatter;

public final class DicomTransferSyntax {
    public static String getTransferSyntaxUid(DicomOptions options) {
        if (options == null) {
            throw new ArgumentNullException2("options");
        } else {
            // Type 0 is the path DicomImageWriter writes with a defined pixel data length; every
            // other type is written with an undefined length and an offset table.
            switch (options.getDevice().getType()) {
                case 0:
                    return "1.2.840.10008.1.2.1";
                case 1:
                    return getJpegTransferSyntaxUid(options.getDevice().getJpegOptions());
                case 2:
                    return "1.2.840.10008.1.2.4.91";
                case 3:
                    return "1.2.840.10008.1.2.5";
                default:
                    throw new NotSupportedException2(StringHelper.formatWithArgs("Compression type '{0}' is not supported", new Object[]{EnumFormatter.toString(Compression.class, options.getDevice().getType())}));
            }
        }
    }

    private static String getJpegTransferSyntaxUid(JpegEncoderOptions jpegOptions) {
        // The value from getRestartInterval selects the UID, and 1 and 2 share one. Anything
        // outside 0 to 3 is rejected, with the value formatted as a JpegCompression value in the
        // message.
        switch (jpegOptions.getRestartInterval()) {
            case 0:
                return "1.2.840.10008.1.2.4.50";
            case 1:
            case 2:
                return "1.2.840.10008.1.2.4.70";
            case 3:
                return "1.2.840.10008.1.2.4.81";
            default:
                throw new NotSupportedException2(StringHelper.formatWithArgs("Compression type '{0}' is not supported", new Object[]{EnumFormatter.toString(JpegCompression.class, jpegOptions.getRestartInterval())}));
        }
    }
}
