/*
 * Checks TIFF image options for the default TIFF standard against a fixed table of photometric,
 * bits-per-sample and compression combinations. It reads the photometric, compression and
 * bits-per-sample values that the TiffValidator constructor copies from the options, picks a
 * branch by photometric, and stops at the first rule that fails. Its validate replaces the base
 * checks instead of adding to them, since it never calls super.validate. With suppressErrors false
 * each failed rule throws a JpegCodeException; with it true the method returns false instead.
 */
package com.aspose.email.internal.tiff5;

import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.jpeg.JpegCodeException;
import com.aspose.email.internal.tiff.Compression;
import com.aspose.email.internal.tiff.Photometric;
import com.aspose.email.internal.tiff.TiffStandard;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;

public class PhotometricValidator extends TiffValidator implements Validator {
    /**
     * The super call runs first, so null options raise ArgumentNullException before the standard
     * is read. Any nonzero standard is then rejected, even though the base constructor has already
     * captured the options.
     */
    public PhotometricValidator(ImageOptions options) {
        super(options);

        // Only the default TIFF standard (0) is handled by this validator.
        final int tiffStandard = options.getTiffStandard();
        if (tiffStandard != 0) {
            throw new JpegCodeException(StringUtil.format("Invalid photometric validator for {0} TIFF file standard.", EnumExtensions.toString(TiffStandard.class, tiffStandard)));
        }
    }

    @Override
    public boolean validate(boolean suppressErrors)
    {
        // Local copies of the inherited fields. The switch and some checks still read the fields
        // directly, and both hold the same values during the call.
        int photometric = this.photometric;
        int compression = this.compression;
        int[] bitsPerSample = this.bitsPerSample;

        boolean result = true;
        // Each failed rule sets result to false and breaks out of the switch, so later rules in
        // the same case are skipped. The numeric second argument is 5 for sample-count errors, 4
        // for compression, 7 for bits per sample and 8 for an unknown photometric.
        switch (this.photometric) {
            case 0:
            case 1:
                // Exactly one sample per pixel is required. An empty array also fails here, which
                // keeps the bitsPerSample[0] reads below in range.
                if (this.bitsPerSample.length != 1) {
                    if (!suppressErrors)
                        throw new JpegCodeException("The MinIsWhite or MinIsBlack photometric for TIFF images require samples per pixels to be equal 1.", 5);

                    result = false;
                    break;
                }

                // The mask keeps only the low 16 bits as an unsigned value, so a stored 65537
                // reads as 1 and 65544 reads as 8.
                if ((int)((int)(short)bitsPerSample[0] & 0xFFFF) == 1) {
                    // Bi-level (1-bit) images accept only compression codes 1, 2 and 32773.
                    if (compression != 1 && compression != 32773 && compression != 2) {
                        if (!suppressErrors)
                            throw new JpegCodeException(
                                    StringUtil.format("Invalid compression {0} for bi-level images. The bi-level images with MinIsWhite or MinIsBlack photometric could only support three compression schemes: {1}, {2} or {3}.",
                                            EnumExtensions.toString(Compression.class, compression), EnumExtensions.toString(Compression.class, 1L), EnumExtensions.toString(Compression.class, 2L),
                                            EnumExtensions.toString(Compression.class, 32773L)), 4);

                        result = false;
                        break;
                    }
                } else if ((int)((int)(short)bitsPerSample[0] & 0xFFFF) == 4 || (int)((int)(short)bitsPerSample[0] & 0xFFFF) == 8) {
                    if (compression != 1 && compression != 32773) {
                        if (!suppressErrors)
                            throw new JpegCodeException(
                                    StringUtil.format("Invalid compression {0} for grayscale images. The grayscale images with MinIsWhite or MinIsBlack photometric could only support two compression schemes: {1} or {2}.",
                                            EnumExtensions.toString(Compression.class, compression), EnumExtensions.toString(Compression.class, 1L), EnumExtensions.toString(Compression.class, 32773L)), 4);

                        result = false;
                        break;
                    }
                } else {
                    if (!suppressErrors)
                        throw new JpegCodeException(
                                StringUtil.format("For photometric {0} expected 1, {1} or {2} bit per sample values.", EnumExtensions.toString(Photometric.class, photometric), 4, 8), 7);

                    result = false;
                    break;
                }

                break;
            case 2:
            {
                // Three or more samples pass, and samples beyond the third are not inspected.
                if (this.bitsPerSample.length < 3) {
                    if (!suppressErrors)
                        throw new JpegCodeException(
                                "The RGB full color images with RGB photometric require 3 or more samples per pixels.", 5);

                    result = false;
                    break;
                }

                // Only the first three samples must be exactly 8 bits each. For example,
                // [8,8,8,16] passes this check while [8,8,16] fails.
                if ((int)((int)(short)bitsPerSample[0] & 0xFFFF) != 8 || (int)((int)(short)bitsPerSample[1] & 0xFFFF) != 8 || (int)((int)(short)bitsPerSample[2] & 0xFFFF) != 8) {
                    if (!suppressErrors)
                        throw new JpegCodeException(StringUtil.format("Invalid bits per sample values for RGB full color images. For photometric {0} expected [{1}, {1}, {1}] bit per sample values.",
                                EnumExtensions.toString(Photometric.class, this.photometric), 8), 7);

                    result = false;
                    break;
                }

                if (compression != 1 && compression != 32773) {
                    if (!suppressErrors)
                        throw new JpegCodeException(StringUtil.format(
                                "Invalid compression {0} for RGB full color images. The RGB full color images with RGB photometric could only support two compression schemes: {1} or {2}.",
                                EnumExtensions.toString(Compression.class, compression), EnumExtensions.toString(Compression.class, 1L), EnumExtensions.toString(Compression.class, 32773L)), 4);

                    result = false;
                    break;
                }

                break;
            }
            case 3:
            {
                // The palette photometric requires BitsPerSample to be either 4 or 8 and SamplesPerPixel to be 1.
                if (this.bitsPerSample.length != 1) {
                    if (!suppressErrors)
                        throw new JpegCodeException("The palette-color images with Palette photometric require samples per pixels to be equal 1.", 5);

                    result = false;
                    break;
                }

                // Example: [4] and [8] pass, while [1] fails with code 7.
                if ((int)((int)(short)bitsPerSample[0] & 0xFFFF) != 4 && (int)((int)(short)bitsPerSample[0] & 0xFFFF) != 8) {
                    if (!suppressErrors)
                        throw new JpegCodeException(StringUtil.format("Invalid bits per sample values for palette-color images. For photometric {0} expected {1} or {2} bit per sample values.",
                                EnumExtensions.toString(Photometric.class, photometric), 4, 8), 7);

                    result = false;
                    break;
                }

                // Palette images accept only codes 1 and 32773. The color map is not checked in
                // this class.
                if (compression != 1 && compression != 32773) {
                    if (!suppressErrors)
                        throw new JpegCodeException(StringUtil.format(
                                "Invalid compression {0} for palette-color images. The palette-color images with Palette photometric could only support two compression schemes: {1} or {2}.",
                                EnumExtensions.toString(Compression.class, compression), EnumExtensions.toString(Compression.class, 1L), EnumExtensions.toString(Compression.class, 32773L)), 4);

                    result = false;
                    break;
                }

                break;
            }
            // Any photometric outside 0 to 3 fails here. The message shows the samples through
            // formatSamples, for example "[8,8,8,8]".
            default:
                if (!suppressErrors)
                    throw new JpegCodeException(StringUtil.format(
                            "The TIFF options parameters: photometric {0}, compression {1}, bits per sample {2} don't conform to TIFF Baseline 6.0 standard.",
                            EnumExtensions.toString(Photometric.class, photometric), EnumExtensions.toString(Compression.class, compression), formatSamples(bitsPerSample)), 8);

                result = false;
                break;
        }

        return result;
    }
}
