package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.NumberFormatter;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings;

/**
 * Represents a pixel format class.
 */
public class PixelFormat {

    /**
     * The id argument follows the ColorSpace numbering: 0 Grayscale, 1 Bgr, 2 Rgb, 3 YCbCr, 4
     * Cmyk, 5 Ycck, 6 CieLab. RGB32 and RGBA32 both have four 8-bit channels but stay unequal
     * because their captions differ.
     */
    private final static PixelFormat RGB32 = new PixelFormat(new int[]{8, 8, 8, 8}, 1, "Rgb32Bpp");
    private final static PixelFormat CMYK = new PixelFormat(new int[]{8, 8, 8, 8}, 4, "CMYK");
    /**
     * RGB24 and RGB24_ALT below share depths but differ in id (1 vs 2) and caption. Their
     * descriptions differ, so they are never equal.
     */
    private final static PixelFormat RGB24 = new PixelFormat(new int[]{8, 8, 8}, 1, "Rgb24Bpp");
    private final static PixelFormat RGB16_555 = new PixelFormat(new int[]{5, 5, 5, 1}, 1, "Rgb16Bpp555");
    private final static PixelFormat RGB16_565 = new PixelFormat(new int[]{5, 6, 5}, 1, "Rgb16Bpp565");
    private final static PixelFormat RGB_INDEXED8 = new PixelFormat(new int[]{8}, 1, "RgbIndexed8Bpp", true);
    private final static PixelFormat RGB_INDEXED4 = new PixelFormat(new int[]{4}, 1, "RgbIndexed4Bpp", true);
    private final static PixelFormat RGB_INDEXED2 = new PixelFormat(new int[]{2}, 1, "RgbIndexed2Bpp", true);
    private final static PixelFormat RGB_INDEXED1 = new PixelFormat(new int[]{1}, 1, "RgbIndexed1Bpp", true);
    private final static PixelFormat YCBCR = new PixelFormat(new int[]{8, 8, 8}, 3, "YCbCr");
    private final static PixelFormat GRAYSCALE = new PixelFormat(new int[]{8}, 0, "Grayscale");
    private final static PixelFormat YCCK = new PixelFormat(new int[]{8, 8, 8, 8}, 5, "YCCK");
    private final static PixelFormat RGBA32 = new PixelFormat(new int[]{8, 8, 8, 8}, 2, "RGBA32Bpp");
    private final static PixelFormat RGB24_ALT = new PixelFormat(new int[]{8, 8, 8}, 2, "RGB24Bpp");
    private final static PixelFormat GRAYSCALE_ALPHA16 = new PixelFormat(new int[]{8, 8}, 0, "GrayscaleAlpha16Bpp");
    private final static PixelFormat GRAYSCALE_FLOAT32 = new PixelFormat(new int[]{32}, 0, "GrayscaleFloat32Bpp");
    private String description;
    final private int pixelFormat;
    final private int[] channelDepths;
    private int bitsPerPixel;
    final private String caption;
    final private boolean indexed;

    PixelFormat(int[] channelDepths, int pixelFormat, String caption) {
        this(channelDepths, pixelFormat, caption, false);
    }

    PixelFormat(int[] channelDepths, int pixelFormat, String caption, boolean indexed) {
        // The array is kept as passed, not copied. A caller that changes it afterwards alters the
        // depths but not the description or bitsPerPixel, which were fixed here.
        this.channelDepths = channelDepths;
        this.pixelFormat = pixelFormat;
        this.caption = caption;
        this.indexed = indexed;
        this.bitsPerPixel = 0;

        // The description joins the depths with commas and no spaces, e.g. "CMYK, used channels:
        // 8,8,8,8". It is the only key for equals, isEqual and hashCode.
        description = Strings.concat(caption, ", used channels: ");

        // bitsPerPixel is the sum of all depths: {5,5,5,1} gives 16 and {8,8,8,8,8} gives 40. An
        // empty array gives 0, and the description then ends right after the colon.
        for (int i = 0; i < channelDepths.length; i++) {
            bitsPerPixel += channelDepths[i];
            description = Strings.concatInt(description, channelDepths[i]);
            if (i < channelDepths.length - 1) {
                description = Strings.concatChar(description, ',');
            }
        }
    }

    /**
     * Create new pixel format
     *
     * @return the pixel format.
     */
    public static PixelFormat create(int[] channelDepths, int pixelFormat, String caption) {
        return new PixelFormat(channelDepths, pixelFormat, caption);
    }

    /**
     * Gets the rgb 32 BPP.
     */
    public static PixelFormat getRgb32() {
        return PixelFormat.RGB32;
    }

    /**
     * Gets the CMYK.
     */
    public static PixelFormat getCmyk() {
        return PixelFormat.CMYK;
    }

    /**
     * Gets the CMYK Five Channel.
     */
    public static PixelFormat getCmykFiveChannel() {
        // Builds a new instance on every call. It shares id 4 and caption "CMYK" with getCmyk(),
        // but the fifth channel changes the description, so the two are not equal.
        return new PixelFormat(new int[]{8, 8, 8, 8, 8}, 4, "CMYK");
    }

    /**
     * Gets the rgb 24 BPP.
     */
    public static PixelFormat getRgb24Bpp() {
        return PixelFormat.RGB24;
    }

    /**
     * Gets the rgb 16 BPP 555.
     */
    public static PixelFormat getRgb16Bpp555() {
        return PixelFormat.RGB16_555;
    }

    /**
     * Gets the rgb 16 BPP 565.
     */
    public static PixelFormat getRgb16Bpp565() {
        return PixelFormat.RGB16_565;
    }

    /**
     * Gets the rgb Indexed 8 BPP.
     */
    public static PixelFormat getRgbIndexed8Bpp() {
        return PixelFormat.RGB_INDEXED8;
    }

    /**
     * Gets the rgb Indexed 4 BPP.
     */
    public static PixelFormat getRgbIndexed4Bpp() {
        return PixelFormat.RGB_INDEXED4;
    }

    /**
     * Gets the rgb Indexed 2 BPP.
     */
    public static PixelFormat getRgbIndexed2Bpp() {
        return PixelFormat.RGB_INDEXED2;
    }

    /**
     * Gets the rgb Indexed 1 BPP.
     */
    public static PixelFormat getRgbIndexed1Bpp() {
        return PixelFormat.RGB_INDEXED1;
    }

    /**
     * Gets the y Cb Cr.
     */
    public static PixelFormat getYCbCr() {
        return PixelFormat.YCBCR;
    }

    /**
     * Gets the grayscale.
     */
    public static PixelFormat getGrayscale() {
        return PixelFormat.GRAYSCALE;
    }

    /**
     * Gets the YCCK.
     */
    public static PixelFormat getYCCK() {
        return PixelFormat.YCCK;
    }

    /**
     * Gets the RGB A 32 BPP.
     */
    public static PixelFormat getRgba32Bpp() {
        return PixelFormat.RGBA32;
    }

    /**
     * Gets the RGB 24 BPP.
     */
    public static PixelFormat getRgb24() {
        return PixelFormat.RGB24_ALT;
    }

    /**
     * Gets the grayscale alpha 16 BPP.
     */
    public static PixelFormat getGrayscaleAlpha16Bpp() {
        return PixelFormat.GRAYSCALE_ALPHA16;
    }

    /**
     * Gets the grayscale float 32 BPP.
     */
    public static PixelFormat getGrayscaleFloat32Bpp() {
        return PixelFormat.GRAYSCALE_FLOAT32;
    }

    /**
     * Gets the pixel format id.
     */
    public int getPixelFormat() {
        return pixelFormat;
    }

    /**
     * Gets the number of bits per pixel.
     */
    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    /**
     * Gets the number of color channels in pixel data.
     *
     * @return The number of channels.
     */
    public int getChannelCount() {
        return this.channelDepths.length;
    }

    /**
     * Gets the number of bits by pixel color channel.
     *
     * @return The number of bits by channel (array of int).
     */
    public int[] getChannelDepths() {
        // Returns a copy, so callers cannot alter this format's depths through the result.
        return (int[]) channelDepths.clone();
    }

    /**
     * Gets the caption.
     */
    public String getCaption() {
        return caption;
    }

    /**
     * Gets whether the pixel data is indexed.
     */
    public final boolean isIndexed() {
        return indexed;
    }

    /**
     * Create <c>PixelFormat</c> with single grayscale channel only.
     *
     * @param channelDepth Grayscale channel bits depth
     * @return <see cref="PixelFormat"/> with grayscale data.
     */
    public static PixelFormat ofGrayscale(int channelDepth) {
        // Only depth 8 reuses the shared instance. Other depths build a new object that equals any
        // other one of the same depth.
        if (channelDepth == 8) {
            return GRAYSCALE;
        }

        return new PixelFormat(new int[]{channelDepth}, 0, "Grayscale");
    }

    public static PixelFormat ofUniformGrayscaleAlpha(int channelDepth) {
        return ofGrayscaleAlpha(channelDepth, channelDepth);
    }

    /**
     * Create <c>PixelFormat</c> with gray-scale and alpha channel only.
     *
     * @param luminocityChannel Luminocity channel bits depth
     * @param alphaChannel      Alpha channel bits depth
     * @return <see cref="PixelFormat"/> with grayscale and alpha channel data.
     */
    public static PixelFormat ofGrayscaleAlpha(int luminocityChannel, int alphaChannel) {
        if (luminocityChannel == 8 && alphaChannel == 8) {
            return GRAYSCALE_ALPHA16;
        }

        // The caption differs from "GrayscaleAlpha16Bpp", so a format made here never equals the
        // shared 8/8 instance.
        return new PixelFormat(new int[]{luminocityChannel, alphaChannel}, 0, "GrayscaleAlpha");
    }

    public static PixelFormat ofRgb(int channelDepth) {
        // Depth 8 maps to RGB24_ALT (id 2, "RGB24Bpp"), not to getRgb24Bpp() (id 1), and is not
        // equal to the latter.
        if (channelDepth == 8) {
            return RGB24_ALT;
        }

        return new PixelFormat(new int[]{channelDepth, channelDepth, channelDepth}, 2, "RGB");
    }

    /**
     * Create <c>PixelFormat</c> with RGB dataFormat.
     *
     * @param redChannelDepth   Red channel bits depth
     * @param greenChannelDepth Green channel bits depth
     * @param blueChannelDepth  Blue channel bits depth
     * @return <see cref="PixelFormat"/> with RGB dataFormat data.
     */
    public static PixelFormat ofRgbDepths(int redChannelDepth, int greenChannelDepth, int blueChannelDepth) {
        if (redChannelDepth == 8 && greenChannelDepth == 8 && blueChannelDepth == 8) {
            return RGB24_ALT;
        }

        return new PixelFormat(new int[]{redChannelDepth, greenChannelDepth, blueChannelDepth}, 2, "RGB");
    }

    public static PixelFormat ofRgba(int channelDepth) {
        if (channelDepth == 8) {
            return RGBA32;
        }

        return new PixelFormat(new int[]{channelDepth, channelDepth, channelDepth, channelDepth}, 2, "RGBA");
    }

    /**
     * Create <c>PixelFormat</c> with RGBA dataFormat.
     *
     * @param redChannelDepth   Red channel bits depth
     * @param greenChannelDepth Green channel bits depth
     * @param blueChannelDepth  Blue channel bits depth
     * @param alphaChannelDepth Alpha channel bits depth
     * @return <see cref="PixelFormat"/> with RGBA dataFormat data.
     */
    public static PixelFormat ofRgbaDepths(int redChannelDepth, int greenChannelDepth, int blueChannelDepth, int alphaChannelDepth) {
        if (redChannelDepth == 8 && greenChannelDepth == 8 && blueChannelDepth == 8 && alphaChannelDepth == 8) {
            return RGBA32;
        }

        return new PixelFormat(new int[]{redChannelDepth, greenChannelDepth, blueChannelDepth, alphaChannelDepth}, 2, "RGBA");
    }

    /**
     * Create <c>PixelFormat</c> with single indexed channel only.
     *
     * @param indexChannel Indexed channel bits depth
     * @return <see cref="PixelFormat"/> with indexed data.
     */
    public static PixelFormat ofRgbIndexed(int indexChannel) {
        switch (indexChannel) {
            case 8:
                return RGB_INDEXED8;
            case 4:
                return RGB_INDEXED4;
            case 2:
                return RGB_INDEXED2;
            case 1:
                return RGB_INDEXED1;
            default:
                // The caption carries the depth, e.g. 16 gives "RgbIndexed16Bpp".
                return new PixelFormat(new int[]{indexChannel}, 1, Strings.concat("RgbIndexed", NumberFormatter.toString(indexChannel), "Bpp"));
        }
    }

    /**
     * Create <c>PixelFormat</c> with YCbCr dataFormat.
     *
     * @param channelDepth YCbCr channel bits depth
     * @return <see cref="PixelFormat"/> with YCbCr dataFormat data.
     */
    public static PixelFormat ofYCbCr(int channelDepth) {
        if (channelDepth == 8) {
            return YCBCR;
        }

        return new PixelFormat(new int[]{channelDepth, channelDepth, channelDepth}, 3, "YCbCr");
    }

    /**
     * Create <c>PixelFormat</c> with YCbCr dataFormat.
     *
     * @param yChannelDepth  Y channel bits depth
     * @param cbChannelDepth Cb channel bits depth
     * @param crChannelDepth Cr channel bits depth
     * @return <see cref="PixelFormat"/> with YCbCr dataFormat data.
     */
    public static PixelFormat ofYCbCrDepths(int yChannelDepth, int cbChannelDepth, int crChannelDepth) {
        if (yChannelDepth == 8 && cbChannelDepth == 8 && crChannelDepth == 8) {
            return YCBCR;
        }

        return new PixelFormat(new int[]{yChannelDepth, cbChannelDepth, crChannelDepth}, 3, "YCbCr");
    }

    /**
     * Create <c>PixelFormat</c> with CMYK dataFormat.
     *
     * @param channelDepth C, M, Y or K channel bits depth
     * @return <see cref="PixelFormat"/> with CMYK dataFormat data.
     */
    public static PixelFormat ofCmyk(int channelDepth) {
        if (channelDepth == 8) {
            return CMYK;
        }

        return new PixelFormat(new int[]{channelDepth, channelDepth, channelDepth, channelDepth}, 4, "CMYK");
    }

    /**
     * Create <c>PixelFormat</c> with CMYK dataFormat.
     *
     * @param cyanChannelDepth    Cyan channel bits depth
     * @param magentaChannelDepth Magenta channel bits depth
     * @param yellowChannelDepth  Yellow channel bits depth
     * @param blackChannelDepth   Black channel bits depth
     * @return <see cref="PixelFormat"/> with CMYK dataFormat data.
     */
    public static PixelFormat ofCmykDepths(int cyanChannelDepth, int magentaChannelDepth, int yellowChannelDepth,
                                           int blackChannelDepth) {
        if (cyanChannelDepth == 8 && magentaChannelDepth == 8 && yellowChannelDepth == 8 &&
            blackChannelDepth == 8) {
            return CMYK;
        }

        return new PixelFormat(new int[]{cyanChannelDepth, magentaChannelDepth, yellowChannelDepth, blackChannelDepth},
                4, "CMYK");
    }

    /**
     * Create <c>PixelFormat</c> with CMYK and alpha dataFormat.
     *
     * @param cyanChannelDepth    Cyan channel bits depth
     * @param magentaChannelDepth Magenta channel bits depth
     * @param yellowChannelDepth  Yellow channel bits depth
     * @param blackChannelDepth   Black channel bits depth
     * @param alphaChannelDepth   Alpha channel bits depth
     * @return <see cref="PixelFormat"/> with CMYK and alpha dataFormat data.
     */
    public static PixelFormat ofCmykaDepths(int cyanChannelDepth, int magentaChannelDepth, int yellowChannelDepth,
                                            int blackChannelDepth, int alphaChannelDepth) {
        // No shared instance exists for CMYKA, so each call builds a new one. It shares id 4 with
        // CMYK.
        return new PixelFormat(new int[]{cyanChannelDepth, magentaChannelDepth, yellowChannelDepth, blackChannelDepth,
                alphaChannelDepth}, 4, "CMYKA");
    }

    /**
     * Create PixelFormat with YCCK data.
     *
     * @param channelDepth Y, C, C or K channel bits depth
     * @return PixelFormat with YCCK data.
     */
    public static PixelFormat ofYcck(int channelDepth) {
        if (channelDepth == 8) {
            return YCCK;
        }

        return new PixelFormat(new int[]{channelDepth, channelDepth, channelDepth, channelDepth}, 5, "YCCK");
    }

    /**
     * Create PixelFormat with CIE Lab data.
     *
     * @param lChannelDepth L channel bits depth
     * @param aChannelDepth a channel bits depth
     * @param bChannelDepth b channel bits depth
     * @return PixelFormat with CIE Lab data.
     */
    public static PixelFormat ofCieLab(int lChannelDepth, int aChannelDepth, int bChannelDepth) {
        return new PixelFormat(new int[]{lChannelDepth, aChannelDepth, bChannelDepth}, 6, "CieLab");
    }

    public static boolean isNotEqual(PixelFormat left, PixelFormat right) {
        return !isEqual(left, right);
    }

    public static boolean isEqual(PixelFormat left, PixelFormat right) {
        // Covers two nulls and one object passed twice. After the next check both arguments are
        // non-null.
        if (left == right) {
            return true;
        }
        if (left == null || right == null) {
            return false;
        }

        boolean result = false;
        if (!ArrayComparer.referenceEquals(left, null) && !ArrayComparer.referenceEquals(right, null)) {
            // Only the descriptions are compared, so the id and the indexed flag take no part.
            // Formats with the same caption and depths are equal even when their ids differ.
            result = Strings.areEqual(left.description, right.description);
        } else if (ArrayComparer.referenceEquals(left, null) && ArrayComparer.referenceEquals(right, null)) {
            result = true;
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PixelFormat) {
            return Strings.areEqual(((PixelFormat) obj).description, this.description);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the description, as equals is, so equal formats hash alike.
        return description.hashCode();
    }

    @Override
    public String toString() {
        return description;
    }
}
