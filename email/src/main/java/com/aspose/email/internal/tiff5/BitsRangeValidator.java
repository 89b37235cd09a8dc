/*
 * Adds a single-sample bit-depth rule for the two JPEG compressions in front of the base
 * TiffValidator checks. Those base checks run only when this rule passes or does not apply.
 */
package com.aspose.email.internal.tiff5;

import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.jpeg.JpegCodeException;
import com.aspose.email.internal.tiff.Compression;
import com.aspose.email.internal.tiff.Photometric;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;

public class BitsRangeValidator extends TiffValidator implements Validator
{
    public BitsRangeValidator(ImageOptions options)
    {
        super(options);
    }

    @Override
    public boolean validate(boolean suppressErrors)
    {
        // For compressions 6 and 7 a single sample of 2 to 8 bits is required.
        if ((compression == Compression.Jpeg || compression == Compression.OJpeg)
            && (bitsPerSample.length != 1 || (((short)bitsPerSample[0] & 0xFFFF) < 2 || (((short)bitsPerSample[0] & 0xFFFF)) > 8)))
        {
            if (suppressErrors)
                return false;

            // Error code 7 marks a bits-per-sample problem.
            throw new JpegCodeException(
                StringUtil.format("Invalid bits per sample combination {0} for Photometric={1} and Compression={2}. The bits per sample should be [{3}-{4}]",
                    formatSamples(bitsPerSample),
                    EnumExtensions.toString(Photometric.class, (long)(photometric)),
                    EnumExtensions.toString(Compression.class, (long)(compression)),
                    2,
                    8), 7);
        }

        return super.validate(suppressErrors);
    }
}
