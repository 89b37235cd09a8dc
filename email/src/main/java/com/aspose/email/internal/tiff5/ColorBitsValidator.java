/*
 * Adds a three-sample bit-depth rule for the two JPEG compressions, then delegates to the base
 * TiffValidator checks. Those base checks run only if this rule passes or does not apply.
 */
package com.aspose.email.internal.tiff5;

import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.jpeg.JpegCodeException;
import com.aspose.email.internal.tiff.Compression;
import com.aspose.email.internal.tiff.Photometric;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;

public class ColorBitsValidator extends TiffValidator implements Validator {
    public ColorBitsValidator(ImageOptions options) {
        super(options);
    }

    @Override
    public boolean validate(boolean suppressErrors) {
        // For compressions 6 and 7 three equal samples of 2 to 8 bits are required.
        if ((compression == Compression.Jpeg || compression == Compression.OJpeg) &&
                (bitsPerSample.length != 3 || bitsPerSample[0] != bitsPerSample[1] || bitsPerSample[0] != bitsPerSample[2] ||
                        ((short)bitsPerSample[0] & 0xFFFF) < 2 || (((short)bitsPerSample[0] & 0xFFFF)) > 8)){
            if (suppressErrors) {
                return false;
            }
            // The two concatenated parts form one message. It is raised with code 5, not the code
            // 7 used by the single-sample rule.
            throw new JpegCodeException(StringUtil.format(StringUtil.concat(new String[]{"Invalid bits per sample combination {0} for Photometric={1} and Compression={2}. ",
                    "The bits per sample should be [8,8,8], [7,7,7], [6,6,6], [5,5,5], [4,4,4], [3,3,3] or [2,2,2]"}),
                    formatSamples(bitsPerSample), EnumExtensions.toString(Photometric.class, (long)photometric),
                    EnumExtensions.toString(Compression.class, (long)compression)), 5);
        }

        return super.validate(suppressErrors);
    }
}
