/*
 * Applies the same three-equal-samples rule as ColorBitsValidator for the two JPEG compressions.
 * When the rule passes or does not apply, it hands off to the base TiffValidator checks.
 */
package com.aspose.email.internal.tiff5;

import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.jpeg.JpegCodeException;
import com.aspose.email.internal.tiff.Compression;
import com.aspose.email.internal.tiff.Photometric;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;

public class RgbBitsValidator extends TiffValidator implements Validator
{
    public RgbBitsValidator(ImageOptions options)
    {
        super(options);
    }

    @Override
    public boolean validate(boolean suppressErrors)
    {
        // For compressions 6 and 7 three equal samples of 2 to 8 bits are required.
        if ((compression == Compression.Jpeg || compression == Compression.OJpeg)
                && (bitsPerSample.length != 3 || bitsPerSample[0] != bitsPerSample[1] || bitsPerSample[0] != bitsPerSample[2] || (((short)bitsPerSample[0] & 0xFFFF) < 2 || (((short)bitsPerSample[0] & 0xFFFF)) > 8)))
        {
            if (suppressErrors)
                return false;

            // The message lists every accepted triple, and code 5 goes with it.
            throw new JpegCodeException(StringUtil.format(
                "Invalid bits per sample combination {0} for Photometric={1} and Compression={2}. The bits per sample should be [8,8,8], [7,7,7], [6,6,6], [5,5,5], [4,4,4], [3,3,3] or [2,2,2]",
                formatSamples(bitsPerSample),
                EnumExtensions.toString(Photometric.class, (long)(photometric)),
                EnumExtensions.toString(Compression.class, (long)(compression))), 5);
        }

        return super.validate(suppressErrors);
    }
}
