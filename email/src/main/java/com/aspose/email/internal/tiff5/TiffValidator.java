/*
 * Validates TIFF image options in two stages. A switch on photometric checks sample counts and
 * photometric-specific settings; then, only if that passed, a switch on compression checks that
 * the compression fits the samples and photometric. The constructor copies the main settings into
 * protected fields that subclasses also read, while YCbCr values such as subsampling, size,
 * predictor, rows per strip and tile tags are read from the options during validate. The first
 * failed rule ends its stage and, unless errors are suppressed, throws a JpegCodeException.
 * formatSamples renders a bits-per-sample array for error messages.
 */
package com.aspose.email.internal.tiff5;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.jpeg.JpegCodeException;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.tiff.Compression;
import com.aspose.email.internal.tiff.Photometric;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.enums.TiffTagId;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class TiffValidator implements Validator {
    /**
     * Holds one entry per sample, so the array length serves as samples per pixel. Only the low 16
     * bits of each entry are compared.
     */
    protected int[] bitsPerSample;
    protected int photometric;
    /**
     * Used only together with hasUnspecifiedData for the JPEG compressions, where the value 0 is
     * rejected.
     */
    protected int extraSamplesType;
    protected int compression;
    protected boolean hasUnspecifiedData;
    /**
     * Null means no color map was supplied, and palette images then fail with code 1.
     */
    protected int[] colorMap;
    /**
     * Kept so validate can read the settings that are not copied into fields.
     */
    protected ImageOptions options;

    public TiffValidator(ImageOptions options) {
        // Every subclass shown calls this constructor first, so none of them can run with null
        // options.
        if (options == null)
            throw new ArgumentNullException("options");

        bitsPerSample = options.getBitsPerSample();
        photometric = options.getPhotometric();
        extraSamplesType = options.getExtraSamples();
        compression = options.getCompression();
        colorMap = options.getColorMap();
        hasUnspecifiedData = options.hasUnspecifiedData();
        this.options = options;
    }

    @Override
    public boolean validate(boolean suppressErrors) {
        // A failed rule sets this to false, and the compression stage runs only while it is still
        // true.
        boolean result = true;

        switch (photometric) {
            case Photometric.MinIsWhite:
            case Photometric.MinIsBlack:
                // MinIsWhite and MinIsBlack need exactly one sample, and their bit depth is not
                // checked here.
                if (bitsPerSample.length != 1) {
                    if (!suppressErrors)
                        throw new JpegCodeException("The MinIsWhite or MinIsBlack photometric for TIFF images require samples per pixels to be equal 1.",
                                5);

                    result = false;
                    break;
                }

                break;
            case Photometric.Rgb:
                // Fewer than three samples fails, while extra samples beyond three are allowed.
                if (bitsPerSample.length < 3) {
                    if (!suppressErrors)
                        throw new JpegCodeException(
                                "The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images.",
                                5);

                    result = false;
                    break;
                }

                break;
            case Photometric.Palette:
                if (bitsPerSample.length != 1) {
                    if (!suppressErrors)
                        throw new JpegCodeException("The palette TIFF images require samples per pixels to be equal 1.",
                                5);

                    result = false;
                    break;
                }

                if (colorMap == null) {
                    if (!suppressErrors)
                        throw new JpegCodeException(
                                "The palette TIFF images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap.",
                                1);

                    result = false;
                    break;
                }

                // The color map holds 3 * 2^BitsPerSample entries.
                int expectedMapSize = TypeCaster
                        .toInt(Double.valueOf(3D * MathHelper.pow(2D, (short)bitsPerSample[0] & 0xFFFF)), 14);
                // Example: 8 bits per sample expects 3 * 256 = 768 entries and 4 bits expects 48,
                // so a 256-entry map for 8-bit data fails with code 2.
                if (colorMap.length != expectedMapSize) {
                    if (!suppressErrors)
                        throw new JpegCodeException(
                                "The palette TIFF images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample).",
                                2);

                    result = false;
                    break;
                }

                break;
            case Photometric.Separated:
                if (suppressErrors)
                    result = false;

                break;
            case Photometric.YCbCr:
                if (bitsPerSample.length != 3) {
                    if (!suppressErrors)
                        throw new JpegCodeException(
                                "The samples per pixel are invalid. Samples per pixels should be at least 3 for YCbCr images.",
                                5);

                    result = false;
                    break;
                }

                // The subsampling rules are not checked for compressions 6 and 7.
                if (compression != Compression.Jpeg && compression != Compression.OJpeg) {
                    // The subsampling is read from the options at call time. Example: [2,1] and
                    // [4,4] pass, [1,2] fails because vertical exceeds horizontal, and [3,1] fails
                    // because 3 is not allowed.
                    int[] subsample = options.getYCbCrSubSampling();
                    // The subsampling factors must be 1, 2 or 4, the vertical one not above the horizontal one.
                    if (subsample.length != 2 || ((short)subsample[0] & 0xFFFF) != 1 && ((short)subsample[0] & 0xFFFF) != 2 && ((short)subsample[0] & 0xFFFF) != 4 || ((short)subsample[1] & 0xFFFF) != 1 && ((short)subsample[1] & 0xFFFF) != 2 && ((short)subsample[1] & 0xFFFF) != 4 ||
                            ((short)subsample[1] & 0xFFFF) > ((short)subsample[0] & 0xFFFF)) {
                        if (!suppressErrors)
                            throw new JpegCodeException(
                                    StringUtil.format("Invalid image subsampling factors for chrominance components. YCbCrSubsampleHoriz ={0}, YCbCrSubsampleVert={1}", subsample[0], subsample[1]));

                        result = false;
                        break;
                    }

                    // Both factors are now 1, 2 or 4 in their low 16 bits, so the modulo steps
                    // below cannot divide by zero.
                    int horizontalSample = subsample[0];
                    int verticalSample = subsample[1];

                    // The width is taken as an unsigned 32-bit value. For example, width 101 with
                    // horizontal factor 2 leaves remainder 1 and fails.
                    if (((options.getWidth() & 0xFFFFFFFFL) % ((short)horizontalSample & 0xFFFF) & 0xFFFFFFFFL) != 0) {
                        if (!suppressErrors)
                            throw new JpegCodeException(
                                    StringUtil.format("Invalid image width={0}. The image width must be integer multiples of YCbCrSubsampleHoriz={1}.",
                                            options.getWidth(), horizontalSample));

                        result = false;
                        break;
                    }

                    // The same rule applies to the height against the vertical factor; for
                    // example, height 64 with factor 4 passes.
                    if (((options.getHeight() & 0xFFFFFFFFL) % ((short)verticalSample & 0xFFFF) & 0xFFFFFFFFL) != 0) {
                        if (!suppressErrors)
                            throw new JpegCodeException(
                                    StringUtil.format("Invalid image height={0}. The image height must be integer multiples of YCbCrSubsampleVert={1}.",
                                            options.getHeight(), verticalSample));

                        result = false;
                        break;
                    }

                    // Horizontal differencing predictor (2) is not supported.
                    if (options.getPredictor() == 2) {
                        if (!suppressErrors)
                            throw new JpegCodeException(
                                    "The horizontal differencing isn't supported for YCbCr images.");

                        result = false;
                        break;
                    }

                    // A value of 0xFFFFFFFF means the rows per strip are not limited.
                    long rowsPerStrip = options.getRowsPerStrip();
                    // Example: rows per strip 15 with vertical factor 2 leaves remainder 1 and
                    // fails, while 16 passes.
                    if ((int)rowsPerStrip != -1 && ((rowsPerStrip & 0xFFFFFFFFL) % ((short)verticalSample & 0xFFFF) & 0xFFFFFFFFL) != 0) {
                        if (!suppressErrors)
                            throw new JpegCodeException(
                                    StringUtil.format("Invalid rows per strip value RowsPerStrip={0}. Rows per strip must be an integer multiple of YCbCrSubsampleVert = {1}",
                                            rowsPerStrip, verticalSample));

                        result = false;
                        break;
                    }

                    // The JPEG codes never reach this line because they skip the whole block. Only
                    // None, Lzw and code 32946 pass.
                    if (compression != Compression.None && compression != Compression.Lzw && compression != 32946) {
                        if (!suppressErrors)
                            throw new JpegCodeException(
                                    StringUtil.format("The compression {0} is not supported fro YCbCr images.",
                                            EnumExtensions.toString(Compression.class, (long)(compression))));

                        result = false;
                        break;
                    }

                    // The tile width should be multiple of subsampling factor.
                    if (options.isTiled()) {
                        // The tag value is cast to an int array, and only its first element is
                        // checked, using its low 16 bits; the tile length below is handled the
                        // same way. For example, tile width 16 with horizontal factor 4 passes.
                        int[] tileWidth = TypeCaster.cast(options.getTag(TiffTagId.TileWidth).getValue(), int[].class);
                        if (((short)tileWidth[0] & 0xFFFF) % ((short)horizontalSample & 0xFFFF) != 0) {
                            if (!suppressErrors)
                                throw new JpegCodeException(
                                        StringUtil.format("Invalid image tile width={0}. The image tile width must be integer multiples of YCbCrSubsampleHoriz={1}.",
                                                tileWidth[0], horizontalSample));

                            result = false;
                            break;
                        }

                        // The tile height should be multiple of subsampling factor.
                        int[] tileHeight = TypeCaster.cast(options.getTag(TiffTagId.TileLength).getValue(), int[].class);
                        if (((short)tileHeight[0] & 0xFFFF) % ((short)verticalSample & 0xFFFF) != 0) {
                            if (!suppressErrors)
                                throw new JpegCodeException(
                                        StringUtil.format("Invalid image tile height={0}. The image tile height must be integer multiples of YCbCrSubsampleVert={1}.",
                                                tileHeight[0], verticalSample));

                            result = false;
                            break;
                        }
                    }
                }

                break;
            // Any photometric without a case above fails here.
            default:
                if (!suppressErrors)
                    throw new JpegCodeException(StringUtil.format("The Photometric={0} format is not supported at the moment.", EnumExtensions.toString(Photometric.class, (long)(photometric))));

                result = false;
                break;
        }

        if (result) {
            switch (compression) {
                // These codes get no further checks once the photometric stage has passed.
                case Compression.None:
                case Compression.Lzw:
                case 8:
                case Compression.PackBits:
                case 32946:
                    break;
                case Compression.CcittRle:
                case Compression.CcittFax3:
                case Compression.CcittFax4:
                // This group checks three things in order: one sample, then a MinIsWhite or
                // MinIsBlack photometric, then 1 bit. Because the length test comes first,
                // bitsPerSample[0] is read only when it exists.
                case 32771:
                {
                    // These compressions need a single 1-bit sample.
                    if (bitsPerSample.length != 1) {
                        if (!suppressErrors)
                            throw new JpegCodeException(StringUtil.format("For compression {0} expected 1 sample per pixel.",
                                    EnumExtensions.toString(Compression.class, (long)(compression))), 3);

                        result = false;
                        break;
                    }

                    // The photometric should be MinIsWhite or MinIsBlack only.
                    if (photometric != Photometric.MinIsBlack
                            && photometric != Photometric.MinIsWhite) {
                        if (!suppressErrors)
                            throw new JpegCodeException(StringUtil.format("For compression {0} the photometric should be MinIsWhite or MinIsBlack only.",
                                    EnumExtensions.toString(Compression.class, (long)compression)), 4);

                        result = false;
                        break;
                    }

                    // Example: [1] passes, while [8] fails with code 3.
                    if (((short)bitsPerSample[0] & 0xFFFF) != 1) {
                        if (!suppressErrors)
                            throw new JpegCodeException(StringUtil.format("For compression {0} expected 1 bit per sample.",
                                    EnumExtensions.toString(Compression.class, (long)compression)), 3);

                        result = false;
                        break;
                    }

                    break;
                }
                case Compression.OJpeg:
                // The JPEG codes need a MinIsBlack, RGB or YCbCr photometric and reject
                // unspecified extra samples. The subclasses shown check bit depth for these codes
                // before calling this method.
                case Compression.Jpeg:
                {
                    // The photometric should be MinIsBlack, RGB or YCbCr only.
                    if (photometric != Photometric.MinIsBlack &&
                            photometric != Photometric.Rgb &&
                            photometric != Photometric.YCbCr) {
                        if (!suppressErrors)
                            throw new JpegCodeException(StringUtil.format("For compression {0} the photometric should be MinIsBlack, RGB or YCbCr only.",
                                    EnumExtensions.toString(Compression.class, (long)compression)), 4);

                        result = false;
                        break;
                    }

                    // Unspecified extra samples are not supported by these compressions.
                    if (hasUnspecifiedData && extraSamplesType == 0) {
                        // Both conditions must hold for this failure: the data is flagged as
                        // unspecified and the extra samples type is 0. Code 6 marks this case.
                        if (!suppressErrors)
                            throw new JpegCodeException(
                                    StringUtil.format("The unspecified data is not supported by {0} compression",
                                            EnumExtensions.toString(Compression.class, (long)compression)), 6);

                        result = false;
                        break;
                    }
                }

                break;
                // Any compression not listed above fails here.
                default:
                    if (!suppressErrors)
                        throw new JpegCodeException(
                                StringUtil.format("The compression {0} is not supported at the moment.",
                                        EnumExtensions.toString(Compression.class, (long)compression)));

                    result = false;
                    break;
            }
        }

        return result;
    }

    /**
     * Builds a bracketed, comma-separated list for error messages, formatting each value with the
     * "G" format; for example, {8,8,8} becomes "[8,8,8]".
     */
    public static String formatSamples(int[] samples) {
        TextBuilder sb = new TextBuilder("[");
        for (int sample : samples) {
            sb.append(IntFormatter.format(sample, "G"));
            sb.append(',');
        }

        // Replace the trailing ',' with ']'.
        sb.setCharAt(sb.getLength() - 1, ']');
        // For an empty array the builder holds just "[", which the replacement above turns into
        // "]".
        return sb.toString();
    }
}
