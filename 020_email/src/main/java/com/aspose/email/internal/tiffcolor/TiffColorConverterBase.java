/*
 * Turns raw TIFF sample bytes into packed 32-bit ARGB ints, one per pixel. The outer class checks
 * the options. createLookupTable builds the gray or palette table that createConverter then hands
 * to the gray and palette converters, and createConverter picks a nested converter from the
 * photometric value, the extra-sample value, the channel depths and the predictor. Every converter
 * extends ScanlineColorConverter, whose convertBytes tracks the absolute bit position in the
 * image, skips data outside the requested ImageArea, keeps bytes that end in the middle of a pixel
 * for the next call, and passes runs of whole pixels to the subclass convertRow. Predictor-2
 * converters keep running per-channel sums that are cleared at each row start and replayed by
 * skipBytes over pixels that are not output, while samples that are not whole bytes go through
 * PackedBitReader, which unpacks bit fields and scales them to 0..255.
 */
package com.aspose.email.internal.tiffcolor;

import com.aspose.email.internal.colorconversion.ChannelReader;
import com.aspose.email.internal.colorconversion.RawColorConverter;
import com.aspose.email.internal.imaging.BitReversal;
import com.aspose.email.internal.imaging.ColorPalette;
import com.aspose.email.internal.imaging.ColorUtils;
import com.aspose.email.internal.imaging.ImageArea;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.runtime.BufferExtensions;
import com.aspose.email.internal.system.MathExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.tiff.TiffOptions;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.awt.Color;

/**
 * Instances carry the image width and height that every converter built by createConverter
 * receives. The stored options serve only getOptions and getChannelCount, because each factory
 * reads the options passed to it.
 */
public abstract class TiffColorConverterBase
{
    /**
     * Taken from getBitsPerSample, whereas the zero check in the constructor and every factory
     * below read getBitsPerPixel.
     */
    private final int bitsPerSample;

    private final int width;

    private final int height;

    private final TiffOptions options;

    /**
     * Requires non-null options with a nonzero bit count and planar configuration 1; width and
     * height are stored as given, without range checks.
     */
    protected TiffColorConverterBase(TiffOptions tiffFileFormatOptions, int width, int height)
    {
        if (tiffFileFormatOptions == null)
        {
            throw new ArgumentNullException("options");
        }

        // A zero count is refused early because the table builders divide 8 by the bit count and
        // the scanline converter divides positions by it.
        if (tiffFileFormatOptions.getBitsPerPixel() == 0)
            throw new IllegalArgumentException("The bits per sample are not defined.");

        // Only value 1 is accepted, where all samples of a pixel sit next to each other; every
        // converter below reads a pixel's channels from consecutive bytes or bits.
        if (tiffFileFormatOptions.getPlanarConfiguration() != 1)
            throw new IllegalArgumentException("Only contiguous planar configuration is supported at the moment.");

        this.bitsPerSample = tiffFileFormatOptions.getBitsPerSample();
        this.options = tiffFileFormatOptions;
        this.width = width;
        this.height = height;
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public TiffOptions getOptions()
    {
        return this.options;
    }

    public int getBitsPerSample()
    {
        return this.bitsPerSample;
    }

    /**
     * Delegates to computeChannelCount with the options stored at construction.
     */
    public int getChannelCount()
    {
        return TiffColorConverterBase.computeChannelCount(this.options);
    }

    /**
     * Takes SamplesPerPixel but falls back to the options' maximum sample count when the value is
     * zero or larger than that maximum. Examples with a maximum of 4: samples 3 gives 3, samples 0
     * gives 4, and samples 7 gives 4.
     */
    public static int computeChannelCount(TiffOptions tiffOptions)
    {
        int maxSamples = Operators.castToInt32(tiffOptions.getMaxSampleCount(), 10);
        long samplesPerPixel = tiffOptions.getSamplesPerPixel();

        int samples;

        // Values above the int range are capped to Integer.MAX_VALUE before narrowing, so the
        // comparison below then replaces them with the maximum.
        if (Operators.castToUInt32(samplesPerPixel, 10) > Integer.MAX_VALUE)
            samples = Integer.MAX_VALUE;
        else
            samples = Operators.castToInt32(samplesPerPixel, 10);

        if (samples == 0 || samples > maxSamples)
        {
            samples = maxSamples;
        }

        return samples;
    }

    /**
     * Returns a table only for photometric 0 and 1, built from a gray ramp, and for 3, built from
     * the color map. For every other value the result is null, which createConverter accepts
     * because those kinds never read the table. Build it from the same options later given to
     * createConverter, since the table's shape depends on the predictor and the bit depth.
     */
    public static int[][] createLookupTable(TiffOptions tiffFileFormatOptions)
    {
        int[][] lut = null;
        switch (tiffFileFormatOptions.getPhotometric())
        {
            case 0: // WhiteIsZero
            case 1: // BlackIsZero
                lut = TiffColorConverterBase.buildGrayLut(tiffFileFormatOptions);
                break;
            case 3: // Palette
                lut = buildPaletteLut(tiffFileFormatOptions);
                break;
        }
        return lut;
    }

    /**
     * Dispatches on the photometric value to a private factory and gives each its own copy of the
     * area. Any combination the factories cannot handle yields null and ends in
     * IllegalStateException. This covers unknown photometric values, CMYK with ink names, and
     * channel layouts the sub-factories reject, such as RGB with fewer than three channels.
     */
    public RawColorConverter createConverter(TiffOptions tiffFileFormatOptions, int[][] lut, ImageArea context)
    {
        RawColorConverter converter = null;

        switch (tiffFileFormatOptions.getPhotometric())
        {
            case 0: // WhiteIsZero
            case 1: // BlackIsZero
            case 3: // Palette
                converter = createLutConverter(tiffFileFormatOptions, lut, context.copy());
                break;
            case 2: // RGB
                converter = createAlphaConverter(tiffFileFormatOptions, context.copy());
                break;
            case 5: // CMYK 
                // CMYK with named inks gets no converter here, so it reaches the exception below.
                if (tiffFileFormatOptions.getInkNames() == null)
                {
                    converter = createCmykConverter(tiffFileFormatOptions, context.copy());
                }

                break;
            case 8: // Lab
                converter = createRgbConverter(tiffFileFormatOptions, context.copy());
                break;
        }

        if (converter == null)
        {
            throw new IllegalStateException("The specified Tiff file format options are not supported. Cannot create raw data to color data converter.");
        }

        return converter;
    }

    /**
     * Replaces count bytes from startIndex in place with their entries from the 256-entry reversal
     * table. Masking with 0xFF turns the signed byte into a table index of 0 to 255. A count of
     * zero or less changes nothing.
     */
    public static void reverseBitOrder(byte[] data, int startIndex, int count)
    {
        while (count-- > 0)
        {
            data[startIndex] = BitReversal.reversedBytes[(int)data[startIndex] & 0xFF];
            startIndex++;
        }
    }

    /**
     * Returns one of two shapes. With predictor 2, or with a depth other than 1, 2, 4, 8 or 16, it
     * is a single row holding the color map, indexed by sample value. Otherwise each row index is
     * a whole byte (or a 16-bit value at depth 16), and the row lists the colors of all pixels
     * packed in it, leftmost first. The color map must exist and hold exactly 2^bits entries, or
     * IllegalStateException is thrown.
     */
    public static int[][] buildPaletteLut(TiffOptions tiffFileFormatOptions)
    {
        int bitsPerSample = tiffFileFormatOptions.getBitsPerPixel();
        // For depth 16 this would be 0, hence the override to one pixel per index below. For
        // depths such as 3 the value goes unused, because those depths take the single-row shape.
        int pixelsPerByte = 8 / bitsPerSample;
        int size = 0x100;
        int shift = 8;
        if (bitsPerSample == 16)
        {
            pixelsPerByte = 1;
            size = 65536;
            shift = 16;
        }

        // Example: a 4-bit image needs a color map of exactly 16 entries.
        int mapEntries = (int)MathExtensions.pow(2, bitsPerSample);
        ColorPalette colorMap = tiffFileFormatOptions.getColorMap();
        if (colorMap == null)
        {
            throw new IllegalStateException("The color map is not defined in the palettized image.");
        }

        if (colorMap.getEntryCount() != mapEntries)
        {
            throw new IllegalStateException("Color map entries must contain 2**(bits per sample) values.");
        }

        int[] paletteColors = colorMap.getEntries();

        boolean expandPalette = bitsPerSample == 1 || bitsPerSample == 2 || bitsPerSample == 4 || bitsPerSample == 8 || bitsPerSample == 16;

        int[][] lut;
        if (tiffFileFormatOptions.getPredictor() == 2 || !expandPalette)
        {
            lut = new int[1][];
            lut[0] = new int[mapEntries];
            for (int i = 0; i < mapEntries; i++)
            {
                lut[0][i] = paletteColors[i];
            }
        }
        else
        {
            lut = new int[size][];
            // Mask for one sample, e.g. 0x03 for 2 bits.
            int mask = (0x01 << bitsPerSample) - 1;
            for (int i = 0; i < size; i++)
            {
                lut[i] = new int[pixelsPerByte];
                for (int j = 0; j < pixelsPerByte; j++)
                {
                    // Shifts the j-th field from the left down to the low bits. Example with 2
                    // bits and index 0xB4 (binary 10 11 01 00): shifts of 6, 4, 2 and 0 give
                    // palette entries 2, 3, 1 and 0.
                    lut[i][j] = paletteColors[(i >> (shift - (j + 1) * bitsPerSample)) & mask];
                }
            }
        }

        return lut;
    }

    /**
     * Builds an opaque gray ramp of 2^bits colors, running from white down to black for
     * photometric 0 and from black up to white for photometric 1, then lays it out in the same two
     * shapes as buildPaletteLut. Example at 2 bits: photometric 1 uses step 85 and gives grays 0,
     * 85, 170 and 255, while photometric 0 gives 255, 170, 85 and 0.
     */
    private static int[][] buildGrayLut(TiffOptions tiffFileFormatOptions)
    {
        int bitsPerSample = tiffFileFormatOptions.getBitsPerPixel();
        int mapEntries = (int)MathExtensions.pow(2, bitsPerSample);
        int pixelsPerByte = 8 / bitsPerSample;
        double mul = 1;
        int size = 0x100;
        int shift = 8;
        int startPoint = 255;
        // At 16 bits the ramp is computed on a 0..65535 scale (mul 257) and divided back to 0..255
        // below, so the 65536 entries map onto the 256 gray levels.
        if (bitsPerSample == 16)
        {
            mul = 257;
            pixelsPerByte = 1;
            size = 65536;
            shift = 16;
            startPoint = 65536;
        }

        int[] grayColorMap = new int[mapEntries];
        // Splits the full range into mapEntries - 1 equal steps, so the first and last entries
        // land on the two ends. The sign makes the ramp descend, and it is flipped below for
        // photometric 1.
        double step = -(255 * mul) / (mapEntries - 1);
        if (tiffFileFormatOptions.getPhotometric() == 1)
        {
            startPoint = 0;
            step *= -1;
        }

        int color;
        double grayColor = startPoint;
        for (int i = 0; i < mapEntries; i++)
        {
            // Rounds to the nearest 8-bit level. At 16 bits with photometric 1, entry 65535 gives
            // 65535 / 257 = 255, and entry 129 gives 0.502 + 0.5, i.e. 1.
            color = (int)((grayColor / mul) + 0.5);
            // 0xFF000000 sets full alpha, and the gray level is repeated in the red, green and
            // blue bytes.
            grayColorMap[i] = (int)(0xFF000000 | (color << 16) | (color << 8) | color);
            grayColor += step;
        }

        int[][] lut;

        boolean expandPalette = bitsPerSample == 1 || bitsPerSample == 2 || bitsPerSample == 4 || bitsPerSample == 8 || bitsPerSample == 16;
        // With the predictor, converters add deltas per sample and look up the sum, so the plain
        // ramp indexed by sample value is kept as the only row.
        if (tiffFileFormatOptions.getPredictor() == 2 || !expandPalette)
        {
            lut = new int[1][];
            lut[0] = grayColorMap;
        }
        else
        {
            lut = new int[size][];
            int mask = (0x01 << bitsPerSample) - 1;
            for (int i = 0; i < size; i++)
            {
                lut[i] = new int[pixelsPerByte];
                for (int j = 0; j < pixelsPerByte; j++)
                {
                    // Same field extraction as in buildPaletteLut. For example, at 1 bit with
                    // photometric 1 the byte 0x80 gives white followed by seven blacks.
                    lut[i][j] = grayColorMap[(i >> (shift - (j + 1) * bitsPerSample)) & mask];
                }
            }
        }

        return lut;
    }

    /**
     * Picks the converter for gray and palette data from the table built by createLookupTable. At
     * 16 bits and at 1, 2, 4 or 8 bits, predictor 2 selects the delta converters that use the
     * single row lut[0]; otherwise it selects the converters that use the row-per-index table.
     * Other depths go through a single-channel bit reader. The table must match the predictor
     * setting, since a non-predictor converter indexes rows beyond the single row a predictor
     * table has.
     */
    private RawColorConverter createLutConverter(TiffOptions tiffFileFormatOptions, int[][] lut, ImageArea context)
    {
        if (lut == null)
        {
            throw new ArgumentNullException("lut");
        }

        ScanlineColorConverter converter = null;
        if (tiffFileFormatOptions.getBitsPerPixel() == 16)
        {
            if (tiffFileFormatOptions.getPredictor() == 2)
            {
                converter = new TiffColorConverterBase.Palette16Converter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, lut[0], context.copy());
            }
            else
            {
                converter = new TiffColorConverterBase.LookupTable16Converter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, lut, context.copy());
            }
        }
        else if (tiffFileFormatOptions.getBitsPerPixel() == 1 || tiffFileFormatOptions.getBitsPerPixel() == 2 || tiffFileFormatOptions.getBitsPerPixel() == 4 || tiffFileFormatOptions.getBitsPerPixel() == 8)
        {
            if (tiffFileFormatOptions.getPredictor() == 2)
            {
                converter = new TiffColorConverterBase.PackedPaletteConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, lut[0], context.copy());
            }
            else
            {
                converter = new TiffColorConverterBase.PaletteConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, lut, context.copy());
            }
        }
        else
        {
            int[] bitsPerChannel = tiffFileFormatOptions.getBitsPerChannel();

            // A gray or palette sample has exactly one channel; more channels are refused.
            if (bitsPerChannel.length != 1)
            {
                throw new IllegalStateException(StringExtensions.concat(new Object[] {"The grayscale color converter supports only single channel. Found ", bitsPerChannel.length, " channels instead."}));
            }

            // A scale of 1.0 keeps the raw sample value, which then serves directly as the index
            // into lut[0].
            ChannelReader channelConverter = createChannelConverter(tiffFileFormatOptions, bitsPerChannel, new double[] { 1.0 });
            converter = new TiffColorConverterBase.GrayscaleLutConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, lut[0], context.copy(), channelConverter);
        }

        return converter;
    }

    /**
     * Picks the RGB converter from ExtraSamples. Value 1 (associated alpha in TIFF) with four or
     * more channels selects the alpha converters, which divide color by alpha. Value 2
     * (unassociated) with four or more channels selects the ARGB converters, which copy alpha
     * unchanged. Anything else is treated as plain RGB when there are at least three channels.
     * Each group has a byte-aligned fast path for 8-bit channels, split by predictor, and a
     * bit-reader path for other depths. With fewer than three channels the result stays null.
     */
    private RawColorConverter createAlphaConverter(TiffOptions tiffFileFormatOptions, ImageArea context)
    {
        ScanlineColorConverter converter = null;
        int[] bitsPerChannel = tiffFileFormatOptions.getBitsPerChannel();

        int bits = tiffFileFormatOptions.getBitsPerPixel();
        if (tiffFileFormatOptions.getExtraSamples() == 1 && bitsPerChannel.length >= 4)
        {
            // The fast path needs whole bytes per pixel and 8-bit first four channels. Pixels with
            // more than four samples still work, because the converters step by bits / 8 bytes and
            // read only the first four. The mask reads each bit count as an unsigned 16-bit value.
            if (bits >= 32 && bits % 8 == 0 && (bitsPerChannel[0] & 0xFFFF) == 8 && (bitsPerChannel[1] & 0xFFFF) == 8 &&
                (bitsPerChannel[2] & 0xFFFF) == 8 && (bitsPerChannel[3] & 0xFFFF) == 8)
            {
                if (tiffFileFormatOptions.getPredictor() == 2)
                {
                    converter = new TiffColorConverterBase.AlphaDeltaConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, context.copy());
                }
                else
                {
                    converter = new TiffColorConverterBase.AlphaConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, context.copy());
                }
            }
            else
            {
                // Other depths are unpacked by a bit reader whose factors scale every channel,
                // alpha included, to 0..255.
                converter = new TiffColorConverterBase.AlphaLutConverter(bits, this.width, this.height, context.copy(),
                    createChannelConverter(tiffFileFormatOptions, bitsPerChannel, this.computeScaleFactors(bitsPerChannel)));
            }
        }
        else
        {
            if (bitsPerChannel.length >= 4 && (tiffFileFormatOptions.getExtraSamples() == 2))
            {
                if (bits >= 32 && bits % 8 == 0 && (bitsPerChannel[0] & 0xFFFF) == 8 && (bitsPerChannel[1] & 0xFFFF) == 8 &&
                    (bitsPerChannel[2] & 0xFFFF) == 8 && (bitsPerChannel[3] & 0xFFFF) == 8)
                {
                    if (tiffFileFormatOptions.getPredictor() == 2)
                    {
                        converter = new TiffColorConverterBase.ArgbDeltaConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, context.copy());
                    }
                    else
                    {
                        converter = new TiffColorConverterBase.ArgbConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, context.copy());
                    }
                }
                else
                {
                    converter = new TiffColorConverterBase.ArgbLutConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, context.copy(),
                        createChannelConverter(tiffFileFormatOptions, bitsPerChannel, this.computeScaleFactors(bitsPerChannel)));
                }
            }
            else
            {
                // RGB without a usable alpha channel
                if (bitsPerChannel.length >= 3)
                {
                    // Same test for three 8-bit channels in at least 24 bits per pixel.
                    if (bits >= 24 && bits % 8 == 0 && (bitsPerChannel[0] & 0xFFFF) == 8 && (bitsPerChannel[1] & 0xFFFF) == 8 && (bitsPerChannel[2] & 0xFFFF) == 8)
                    {
                        if (tiffFileFormatOptions.getPredictor() == 2)
                        {
                            converter = new TiffColorConverterBase.RgbDeltaConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, context.copy());
                        }
                        else
                        {
                            converter = new TiffColorConverterBase.RgbConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, context.copy());
                        }
                    }
                    else
                    {
                        converter = new TiffColorConverterBase.RgbLutConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, context.copy(),
                            createChannelConverter(tiffFileFormatOptions, bitsPerChannel, this.computeScaleFactors(bitsPerChannel)));
                    }
                }
            }
        }

        return converter;
    }

    /**
     * Handles CMYK with ExtraSamples 1 only when the first four channels are 8 bits, since that
     * branch has no bit-reader path. CMYK without extra samples is handled at any depth. Any other
     * extra-sample value or channel layout leaves the result null, which createConverter turns
     * into an exception.
     */
    private RawColorConverter createCmykConverter(TiffOptions tiffFileFormatOptions, ImageArea context)
    {
        ScanlineColorConverter converter = null;
        int[] bitsPerChannel = tiffFileFormatOptions.getBitsPerChannel();
        if (tiffFileFormatOptions.getExtraSamples() == 1 && (Array.boxing(bitsPerChannel).getLength() >= 4))
        {
            int bits = tiffFileFormatOptions.getBitsPerPixel();
            if (bits >= 32 && bits % 8 == 0 && (bitsPerChannel[0] & 0xFFFF) == 8 && (bitsPerChannel[1] & 0xFFFF) == 8 &&
                (bitsPerChannel[2] & 0xFFFF) == 8 && (bitsPerChannel[3] & 0xFFFF) == 8)
            {
                if (tiffFileFormatOptions.getPredictor() == 2)
                {
                    converter = new CmykAlphaDeltaConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, context.copy());
                }
                else
                {
                    converter = new CmykAlphaConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, context.copy());
                }
            }
        }
        else if (bitsPerChannel.length >= 4 && tiffFileFormatOptions.getExtraSamples() == 0)
        {
            int bits = tiffFileFormatOptions.getBitsPerPixel();
            if (bits >= 32 && bits % 8 == 0 && (bitsPerChannel[0] & 0xFFFF) == 8 && (bitsPerChannel[1] & 0xFFFF) == 8 &&
                (bitsPerChannel[2] & 0xFFFF) == 8 && (bitsPerChannel[3] & 0xFFFF) == 8)
            {
                if (tiffFileFormatOptions.getPredictor() == 2)
                {
                    converter = new CmykDeltaConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, context.copy());
                }
                else
                {
                    converter = new CmykConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, context.copy());
                }
            }
            else
            {
                converter = new CmykLutConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, context.copy(),
                    createChannelConverter(tiffFileFormatOptions, bitsPerChannel, this.computeScaleFactors(bitsPerChannel)));
            }
        }

        return converter;
    }

    /**
     * Builds the converters for Lab data (photometric 8). Three or more channels and no extra
     * samples are required, with the same 8-bit fast path and bit-reader fallback as the RGB case;
     * otherwise null is returned.
     */
    private RawColorConverter createRgbConverter(TiffOptions tiffFileFormatOptions, ImageArea context)
    {
        ScanlineColorConverter converter = null;
        int[] bitsPerChannel = tiffFileFormatOptions.getBitsPerChannel();
        if (bitsPerChannel.length >= 3 && tiffFileFormatOptions.getExtraSamples() == 0)
        {
            int bits = tiffFileFormatOptions.getBitsPerPixel();
            if (bits >= 24 && bits % 8 == 0 && (bitsPerChannel[0] & 0xFFFF) == 8 && (bitsPerChannel[1] & 0xFFFF) == 8 &&
                (bitsPerChannel[2] & 0xFFFF) == 8)
            {
                if (tiffFileFormatOptions.getPredictor() == 2)
                {
                    converter = new LabDeltaConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, context.copy());
                }
                else
                {
                    converter = new LabConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, context.copy());
                }
            }
            else
            {
                converter = new LabLutConverter(tiffFileFormatOptions.getBitsPerPixel(), this.width, this.height, context.copy(),
                    createChannelConverter(tiffFileFormatOptions, bitsPerChannel, this.computeScaleFactors(bitsPerChannel)));
            }
        }

        return converter;
    }

    /**
     * Each factor maps a channel's largest value onto 255: factor = 255 / (2^bits - 1). Examples:
     * 1 bit gives 255, 4 bits give 17 (sample 5 becomes 85), 8 bits give 1.0, and 16 bits give
     * about 0.0039.
     */
    private double[] computeScaleFactors(int[] bitsPerChannel)
    {
        double[] factors = new double[Array.boxing(bitsPerChannel).getLength()];
        double maximum = 255; // Maximum 8-bit channel value
        for (int i = 0; i < Array.boxing(factors).getLength(); i++)
        {
            factors[i] = maximum / (MathExtensions.pow(2, bitsPerChannel[i]) - 1);
        }

        return factors;
    }

    /**
     * With predictor 2 the reader adds each decoded channel value to the previous value of the
     * same channel; otherwise values are returned as decoded.
     */
    private ChannelReader createChannelConverter(TiffOptions tiffFileFormatOptions, int[] bitsPerChannel, double[] channelScale)
    {
        PackedBitReader converter;
        if (tiffFileFormatOptions.getPredictor() == 2) // If it's a predictor
        {
            converter = new TiffColorConverterBase.ByteLookupConverter(bitsPerChannel, channelScale);
        }
        else
        {
            converter = new TiffColorConverterBase.PackedBitReader(bitsPerChannel, channelScale);
        }

        return converter;
    }

    /**
     * Predictor variant for 16-bit gray or palette data. Each two-byte sample is a delta added to
     * a running index into the single table row. Example: deltas 0x0005 then 0xFFFF give index 5
     * and then (5 + 65535) & 0xFFFF = 4.
     */
    private static class Palette16Converter extends ScanlineColorConverter
    {

        private final int[] lut;

        /**
         * Running sum of deltas within the current row; resetState clears it at column 0.
         */
        private int lutIndex;

        public Palette16Converter(int bits, int width, int height, int[] lut, ImageArea context)
        {
            super(bits, width, height, context.copy());
            this.lut = lut;
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                // Masking first keeps the sum within 0..65535, so it wraps like a 16-bit value.
                this.lutIndex = this.lutIndex & 0xFFFF;
                // The low byte comes first in the stream.
                this.lutIndex += ((int)currentRawData[offset] & 0xFF) | (((int)currentRawData[offset + 1] & 0xFF) << 8);

                colorBuffer[colorBufferOut[0]++] = this.lut[this.lutIndex & 0xFFFF];

                // increase the byte pointer
                offset += 2;
            }
        }

        @Override
        protected void resetState()
        {
            this.lutIndex = 0;
        }

        /**
         * Advances the running index over pixels that are not output, so the first output pixel of
         * the row gets the correct sum.
         */
        @Override
        protected void skipBytes(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                this.lutIndex = this.lutIndex & 0xFFFF;
                this.lutIndex += (dataBuffer[offset] & 0xFF) | ((dataBuffer[offset + 1] & 0xFF) << 8);

                // increase the byte pointer
                offset += 2;
            }
        }
    }

    /**
     * Non-predictor 16-bit gray or palette data: each two-byte sample, low byte first, selects a
     * one-color row of the 65536-row table.
     */
    private static class LookupTable16Converter extends ScanlineColorConverter
    {

        private final int[][] lut;

        public LookupTable16Converter(int bits, int width, int height, int[][] lut, ImageArea context)
        {
            super(bits, width, height, context.copy());
            this.lut = lut;
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                int index = ((int)currentRawData[offset] & 0xFF) | (((int)currentRawData[offset + 1] & 0xFF) << 8);
                int[] colors = this.lut[index & 0xFFFF];

                colorBuffer[colorBufferOut[0]++] = colors[0];

                // increase the byte pointer
                offset += 2;
            }
        }
    }

    /**
     * Predictor variant for 1, 2, 4 or 8-bit packed samples. Each field is a delta added to a
     * running index, which is wrapped to the sample width and selects a color from the single
     * table row. Because these depths divide 8, no sample spans two bytes.
     */
    private static class PackedPaletteConverter extends ScanlineColorConverter
    {

        private final byte mask;

        private final int[] palette;

        /**
         * Running index within the current row, held as a byte and masked to the sample width
         * after each addition.
         */
        private byte bitAccumulator;

        public PackedPaletteConverter(int bits, int width, int height, int[] palette, ImageArea context)
        {
            super(bits, width, height, context.copy());
            this.mask = (byte)((0x01 << bits) - 1);
            this.palette = palette;
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            int bitsPerSample = this.getBitsPerPixel();

            while (pixelCountInRow > 0)
            {
                // Number of samples still inside the current byte, e.g. 2 at 2 bits with bitOffset
                // 4.
                int pixelsToUnpack = MathExtensions.min(pixelCountInRow, ((8 - bitOffset) / bitsPerSample));
                byte value = currentRawData[offset];
                for (int pixelIndex = 1; pixelIndex <= pixelsToUnpack; pixelIndex++)
                {
                    //reading
                    byte bitBuffer = (byte)((int)value >> (8 - bitOffset - pixelIndex * bitsPerSample) & this.mask);
                    this.bitAccumulator += bitBuffer;
                    // Example at 4 bits: accumulator 3 plus field 15 makes 18, which masks to 2.
                    this.bitAccumulator &= this.mask;

                    // find color in the palette lut
                    colorBuffer[colorBufferOut[0]++] = this.palette[this.bitAccumulator & 0xFF];
                }

                pixelCountInRow -= pixelsToUnpack;
                bitOffset += pixelsToUnpack * bitsPerSample;
                // Reading moves to the next byte only once the whole byte is consumed; otherwise
                // the bit position carries over.
                if (bitOffset == 8)
                {
                    bitOffset = 0;
                    offset++;
                }
            }
        }

        @Override
        protected void resetState()
        {
            this.bitAccumulator = 0;
        }

        /**
         * Runs the same accumulation as convertRow without writing colors, so skipped pixels still
         * update the running index.
         */
        @Override
        protected void skipBytes(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
            int bitsPerSample = this.getBitsPerPixel();

            while (pixelCountInRow > 0)
            {
                int pixelsToUnpack = MathExtensions.min(pixelCountInRow, ((8 - bitOffset) / bitsPerSample));
                byte value = dataBuffer[offset];
                for (int pixelIndex = 1; pixelIndex <= pixelsToUnpack; pixelIndex++)
                {
                    //reading
                    byte bitBuffer = (byte)((int)value >> (8 - bitOffset - pixelIndex * bitsPerSample) & this.mask);
                    this.bitAccumulator += bitBuffer;
                    this.bitAccumulator &= this.mask;
                }

                pixelCountInRow -= pixelsToUnpack;
                bitOffset += pixelsToUnpack * bitsPerSample;
                if (bitOffset == 8)
                {
                    bitOffset = 0;
                    offset++;
                }
            }
        }
    }

    /**
     * Gray or palette data at depths other than 1, 2, 4, 8 and 16. A bit reader unpacks each
     * sample, and its value indexes the single table row. The bit position inside the byte is kept
     * by the reader, which resetState clears and skipBytes moves forward.
     */
    private static class GrayscaleLutConverter extends ScanlineColorConverter
    {

        private final int[] lut;

        private final ChannelReader channelConverter;

        public GrayscaleLutConverter(int bits, int width, int height, int[] lut, ImageArea context, ChannelReader channelConverter)
        {
            super(bits, width, height, context.copy());
            this.lut = lut;
            this.channelConverter = channelConverter;
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                // One-element array used as an in/out offset: the reader advances it past the
                // bytes it consumes.
                int[] index = new int[] {offset};
                byte[] bitBuffer = this.channelConverter.readChannels(currentRawData, index);
                offset = index[0];

                // Only the first decoded channel is used, as an unsigned index.
                colorBuffer[colorBufferOut[0]++] = this.lut[(int)bitBuffer[0] & 0xFF];
            }
        }

        @Override
        protected void resetState()
        {
            this.channelConverter.reset();
        }

        /**
         * Delegates to the reader. A plain reader only moves its bit position, while the predictor
         * reader decodes the skipped pixels to keep its sums.
         */
        @Override
        protected void skipBytes(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
            this.channelConverter.setRowOffset(dataBuffer, offset, bitOffset, pixelCountInRow);
        }
    }

    /**
     * Non-predictor data at 1, 2, 4 or 8 bits. One lookup per byte in the row-per-byte table
     * yields the colors of every pixel packed in that byte, and the run starts at pixel bitOffset
     * / bits within that row. It keeps no running state, so resetState and skipBytes stay the
     * defaults.
     */
    private static class PaletteConverter extends ScanlineColorConverter
    {
        private final int[][] lut;

        public PaletteConverter(int bits, int width, int height, int[][] lut, ImageArea context)
        {
            super(bits, width, height, context.copy());
            this.lut = lut;
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            int filledPixels = 0;
            int total = pixelCountInRow;

            while (filledPixels < total)
            {
                int pixelsToUnpack = MathExtensions.min(total - filledPixels, ((8 - bitOffset) / this.getBitsPerPixel()));
                int[] value = this.lut[currentRawData[offset] & 0xFF];

                // Example at 2 bits from bitOffset 4 with 5 pixels: entries 2 and 3 of the first
                // byte's row, then entries 0, 1 and 2 of the next byte's row.
                int index = bitOffset / this.getBitsPerPixel();
                for (int i = 0; i < pixelsToUnpack; i++)
                {
                    colorBuffer[colorBufferOut[0]++] = value[index++];
                }

                filledPixels += pixelsToUnpack;
                bitOffset += pixelsToUnpack * this.getBitsPerPixel();
                if (bitOffset == 8)
                {
                    bitOffset = 0;
                    offset++;
                }
            }
        }
    }

    /**
     * Lab data with 8-bit channels. L is rescaled to 0..100, a and b are read as signed bytes
     * (-128..127), and the result is converted through CIE XYZ to sRGB. LabDeltaConverter reuses
     * labToRgb and bytesPerPixel.
     */
    private static class LabConverter extends ScanlineColorConverter
    {

        /**
         * Byte stride per pixel; extra samples beyond the first three are stepped over.
         */
        protected final int bytesPerPixel;

        private double[] xyz;

        public LabConverter(int bits, int width, int height, ImageArea context)
        {
            super(bits, width, height, context.copy());
            this.bytesPerPixel = bits / 8;
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                // Scale L from 0..255 to the 0..100 range of the Lab space.
                currentRawData[offset] = (byte)(0.5 + (100 * (currentRawData[offset] & 0xFF) / 255.0));

                byte[] channels = new byte[3];
                // Copies the three channel bytes. Passing them as bytes to labToRgb widens them
                // with sign, so L (0..100 after scaling) stays positive while a and b keep their
                // signed range. Example: L byte 255 becomes 100, and L byte 128 becomes 50.
                BufferExtensions.blockCopy(Array.boxing(new byte[] {currentRawData[offset], currentRawData[(offset + 1)], currentRawData[(offset + 2)]}), 0, Array.boxing(channels), 0, 3);

                Color rgb = this.labToRgb(channels[0], channels[1], channels[2]);
                colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(rgb);

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }

        /**
         * Runs labToXyz, which leaves its result in the xyz field, then converts that field, so
         * the two steps must stay in this order. Examples: L 100 with a = b = 0 gives white, and L
         * 0 gives black.
         */
        protected Color labToRgb(double l, double a, double b)
        {
            this.labToXyz(l, a, b);
            return this.xyzToRgb(this.xyz[0], this.xyz[1], this.xyz[2]);
        }

        private void labToXyz(double l, double a, double b)
        {
            double y = (l + 16) / 116.0, x = (a / 500.0) + y, z = y - (b / 200.0);
            // Inverse CIE Lab curve: each value is cubed unless the cube is 0.008856 or less, in
            // which case the linear segment is used.
            y = MathExtensions.pow(y, 3) > 0.008856 ? MathExtensions.pow(y, 3) : ((y - (16 / 116.0)) / 7.787);
            x = MathExtensions.pow(x, 3) > 0.008856 ? MathExtensions.pow(x, 3) : ((x - (16 / 116.0)) / 7.787);
            z = MathExtensions.pow(z, 3) > 0.008856 ? MathExtensions.pow(z, 3) : ((z - (16 / 116.0)) / 7.787);

            // Scales by the D65 reference white (95.047, 100, 108.883).
            this.xyz = new double[] {x * 95.047, y * 100.000, z * 108.883};
        }

        private Color xyzToRgb(double x, double y, double z)
        {
            // XYZ arrives on a 0..100 scale and is brought to 0..1 before the matrix.
            x /= 100;
            y /= 100;
            z /= 100;
            double r, g, b;
            // Standard XYZ to linear sRGB matrix.
            r = x * 3.2406 + y * -1.5372 + z * -0.4986;
            g = x * -0.9689 + y * 1.8758 + z * 0.0415;
            b = x * 0.0557 + y * -0.2040 + z * 1.0570;
            // sRGB transfer curve: exponent 1/2.4 above 0.0031308, and a factor of 12.92 below it.
            r = r > 0.0031308 ? 1.055 * MathExtensions.pow(r, 0.4166666666666667) - 0.055 : 12.92 * r;
            g = g > 0.0031308 ? 1.055 * MathExtensions.pow(g, 0.4166666666666667) - 0.055 : 12.92 * g;
            b = b > 0.0031308 ? 1.055 * MathExtensions.pow(b, 0.4166666666666667) - 0.055 : 12.92 * b;
            r *= 255;
            g *= 255;
            b *= 255;
            // Results are clamped to 0..255 before the byte conversion.
            if (r >= 255)
            {
                r = 255;
            }
            if (g >= 255)
            {
                g = 255;
            }
            if (b >= 255)
            {
                b = 255;
            }
            if (r < 0)
            {
                r = 0;
            }
            if (g < 0)
            {
                g = 0;
            }
            if (b < 0)
            {
                b = 0;
            }

            // The byte cast and the 0xFF mask turn 255.0 into 255 rather than a negative value.
            return ColorUtils.fromRgb((byte)r & 0xFF, (byte)g & 0xFF, (byte)b & 0xFF);
        }
    }

    /**
     * Predictor variant of LabConverter, with running byte sums per channel that are reset at each
     * row start. cumRed, cumGreen and cumBlue hold the sums for L, a and b. Sums wrap modulo 256,
     * e.g. 200 + 100 gives 44.
     */
    private static class LabDeltaConverter extends LabConverter
    {

        private byte cumRed;

        private byte cumGreen;

        private byte cumBlue;

        public LabDeltaConverter(int bits, int width, int height, ImageArea context)
        {
            super(bits, width, height, context.copy());
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                this.cumRed += currentRawData[offset];
                // L is rescaled from the accumulated value, not from the raw delta.
                byte l = (byte)(0.5 + (100 * (this.cumRed & 0xFF) / 255.0));
                this.cumGreen += currentRawData[offset + 1];
                this.cumBlue += currentRawData[offset + 2];

                byte[] channels = new byte[3];
                BufferExtensions.blockCopy(Array.boxing(new byte[] {l, this.cumGreen, this.cumBlue}), 0, Array.boxing(channels), 0, 3);

                Color rgb = super.labToRgb(channels[0], channels[1], channels[2]);
                colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(rgb);

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }

        @Override
        protected void resetState()
        {
            this.cumRed = 0;
            this.cumGreen = 0;
            this.cumBlue = 0;
        }

        /**
         * Replays the three sums over pixels that are not output.
         */
        @Override
        protected void skipBytes(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                this.cumRed += dataBuffer[offset];
                this.cumGreen += dataBuffer[offset + 1];
                this.cumBlue += dataBuffer[offset + 2];

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }
    }

    /**
     * Lab data at other channel depths. The bit reader scales each channel to 0..255 using
     * computeScaleFactors, L is then rescaled to 0..100, and a and b are used as signed bytes, as
     * in LabConverter.
     */
    private static class LabLutConverter extends ScanlineColorConverter
    {

        private final ChannelReader channelConverter;

        private double[] xyz;

        public LabLutConverter(int bits, int width, int height, ImageArea context, ChannelReader channelConverter)
        {
            super(bits, width, height, context.copy());
            this.channelConverter = channelConverter;
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                int[] index = new int[] {offset};
                byte[] channels = this.channelConverter.readChannels(currentRawData, index);
                offset = index[0];

                // Scale L from 0..255 to the 0..100 range of the Lab space.
                channels[0] = (byte)(0.5 + (100 * (channels[0] & 0xFF) / 255.0));

                byte[] converted = new byte[Array.boxing(channels).getLength()];
                // Copies all decoded channels; only the first three are passed on.
                BufferExtensions.blockCopy(Array.boxing(channels), 0, Array.boxing(converted), 0, Array.boxing(channels).getLength());

                Color rgb = this.labToRgb(converted[0], converted[1], converted[2]);
                colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(rgb);
            }
        }

        @Override
        protected void resetState()
        {
            this.channelConverter.reset();
        }

        @Override
        protected void skipBytes(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
            this.channelConverter.setRowOffset(dataBuffer, offset, bitOffset, pixelCountInRow);
        }

        /**
         * Same Lab to XYZ to sRGB conversion as LabConverter.labToRgb, with its own xyz field.
         */
        private Color labToRgb(double l, double a, double b)
        {
            this.labToXyz(l, a, b);
            return this.xyzToRgb(this.xyz[0], this.xyz[1], this.xyz[2]);
        }

        private void labToXyz(double l, double a, double b)
        {
            double y = (l + 16) / 116.0, x = (a / 500.0) + y, z = y - (b / 200.0);
            y = MathExtensions.pow(y, 3) > 0.008856 ? MathExtensions.pow(y, 3) : ((y - (16 / 116.0)) / 7.787);
            x = MathExtensions.pow(x, 3) > 0.008856 ? MathExtensions.pow(x, 3) : ((x - (16 / 116.0)) / 7.787);
            z = MathExtensions.pow(z, 3) > 0.008856 ? MathExtensions.pow(z, 3) : ((z - (16 / 116.0)) / 7.787);

            this.xyz = new double[] {x * 95.047, y * 100.000, z * 108.883};
        }

        private Color xyzToRgb(double x, double y, double z)
        {
            x /= 100;
            y /= 100;
            z /= 100;
            double r, g, b;
            r = x * 3.2406 + y * -1.5372 + z * -0.4986;
            g = x * -0.9689 + y * 1.8758 + z * 0.0415;
            b = x * 0.0557 + y * -0.2040 + z * 1.0570;
            r = r > 0.0031308 ? 1.055 * MathExtensions.pow(r, 0.4166666666666667) - 0.055 : 12.92 * r;
            g = g > 0.0031308 ? 1.055 * MathExtensions.pow(g, 0.4166666666666667) - 0.055 : 12.92 * g;
            b = b > 0.0031308 ? 1.055 * MathExtensions.pow(b, 0.4166666666666667) - 0.055 : 12.92 * b;
            r *= 255;
            g *= 255;
            b *= 255;
            if (r >= 255)
            {
                r = 255;
            }
            if (g >= 255)
            {
                g = 255;
            }
            if (b >= 255)
            {
                b = 255;
            }
            if (r < 0)
            {
                r = 0;
            }
            if (g < 0)
            {
                g = 0;
            }
            if (b < 0)
            {
                b = 0;
            }

            return ColorUtils.fromRgb((byte)r & 0xFF, (byte)g & 0xFF, (byte)b & 0xFF);
        }
    }

    /**
     * CMYK with an alpha sample, 8 bits each, in the order C, M, Y, K, A. Each color is 255 * (1 -
     * ink/255) * (1 - K/255), multiplied by 255/A and capped at 255, and A is written as alpha.
     * Example: C 128, K 0, A 255 gives red 127, while C 0, K 0, A 128 gives 508, capped to 255.
     */
    private static class CmykAlphaConverter extends ScanlineColorConverter
    {

        protected final int bytesPerPixel;

        public CmykAlphaConverter(int bits, int width, int height, ImageArea context)
        {
            super(bits, width, height, context.copy());
            this.bytesPerPixel = bits / 8;
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                byte a = currentRawData[offset + 4];

                // A zero alpha writes 0, which is transparent, and the division by zero is
                // avoided.
                if (a == 0)
                {
                    // if alpha is zero, the color doesn't exist
                    colorBuffer[colorBufferOut[0]++] = 0;
                }
                else
                {
                    double alphaFactor = 255.0 / ((int)a & 0xFF);

                    int c = (int)currentRawData[offset] & 0xFF;
                    int m = (int)currentRawData[(offset + 1)] & 0xFF;
                    int y = (int)currentRawData[(offset + 2)] & 0xFF;
                    int k = (int)currentRawData[(offset + 3)] & 0xFF;
                    int r = (int)(alphaFactor * 255.0 * (1 - (double)c / 255.0) * (1 - (double)k / 255.0));
                    int g = (int)(alphaFactor * 255.0 * (1 - (double)m / 255.0) * (1 - (double)k / 255.0));
                    int b = (int)(alphaFactor * 255.0 * (1 - (double)y / 255.0) * (1 - (double)k / 255.0));

                    if (r > 255)
                    {
                        r = 255;
                    }
                    if (g > 255)
                    {
                        g = 255;
                    }
                    if (b > 255)
                    {
                        b = 255;
                    }

                    colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(ColorUtils.fromArgb((int)a & 0xFF, r, g, b));
                }

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }
    }

    /**
     * Predictor variant with running byte sums for all five channels, reset at each row start. A
     * zero alpha sum sets the factor to 0, so the pixel becomes black with alpha 0.
     */
    private static class CmykAlphaDeltaConverter extends CmykAlphaConverter
    {

        private byte cumCyan;

        private byte cumMagenta;

        private byte cumYellow;

        private byte cumKeyBlack;

        private byte cumAlpha;

        public CmykAlphaDeltaConverter(int bits, int width, int height, ImageArea context)
        {
            super(bits, width, height, context.copy());
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                this.cumCyan += currentRawData[offset];
                this.cumMagenta += currentRawData[(offset + 1)];
                this.cumYellow += currentRawData[(offset + 2)];
                this.cumKeyBlack += currentRawData[(offset + 3)];
                this.cumAlpha += currentRawData[(offset + 4)];

                double alphaFactor = 0;
                if (this.cumAlpha != 0)
                {
                    alphaFactor = 255.0 / ((int)this.cumAlpha & 0xFF);
                }

                int r = (int)(alphaFactor * (255.0 * (1 - (double)(this.cumCyan & 0xFF) / 255.0) * (1 - (double)(this.cumKeyBlack & 0xFF) / 255.0)));
                int g = (int)(alphaFactor * (255.0 * (1 - (double)(this.cumMagenta & 0xFF) / 255.0) * (1 - (double)(this.cumKeyBlack & 0xFF) / 255.0)));
                int b = (int)(alphaFactor * (255.0 * (1 - (double)(this.cumYellow & 0xFF) / 255.0) * (1 - (double)(this.cumKeyBlack & 0xFF) / 255.0)));

                if (r > 255)
                {
                    r = 255;
                }
                if (g > 255)
                {
                    g = 255;
                }
                if (b > 255)
                {
                    b = 255;
                }

                colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(ColorUtils.fromArgb((int)this.cumAlpha & 0xFF, r, g, b));

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }

        @Override
        protected void resetState()
        {
            this.cumKeyBlack = 0;
            this.cumCyan = 0;
            this.cumMagenta = 0;
            this.cumYellow = 0;
            this.cumAlpha = 0;
        }

        /**
         * Replays the five sums over pixels that are not output.
         */
        @Override
        protected void skipBytes(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                this.cumCyan += dataBuffer[offset];
                this.cumMagenta += dataBuffer[offset + 1];
                this.cumYellow += dataBuffer[offset + 2];
                this.cumKeyBlack += dataBuffer[offset + 3];
                this.cumAlpha += dataBuffer[offset + 4];

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }
    }

    /**
     * CMYK at other depths. The bit reader scales each channel to 0..255, then red, green and blue
     * are 255 * (1 - ink/255) * (1 - K/255), with no alpha. Example: C 255 gives red 0, and K 255
     * gives black.
     */
    private static class CmykLutConverter extends ScanlineColorConverter
    {

        private final ChannelReader channelConverter;

        public CmykLutConverter(int bits, int width, int height, ImageArea context, ChannelReader channelConverter)
        {
            super(bits, width, height, context.copy());
            this.channelConverter = channelConverter;
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                int[] index = new int[] {offset};
                byte[] cmyka = this.channelConverter.readChannels(currentRawData, index);
                offset = index[0];

                byte c = cmyka[0], m = cmyka[1], y = cmyka[2], k = cmyka[3];
                byte r = (byte)((int)(255 * (1 - (double)(c & 0xFF) / 255) * (1 - (double)(k & 0xFF) / 255)) & 0xFF);
                byte g = (byte)((int)(255 * (1 - (double)(m & 0xFF) / 255) * (1 - (double)(k & 0xFF) / 255)) & 0xFF);
                byte b = (byte)((int)(255 * (1 - (double)(y & 0xFF) / 255) * (1 - (double)(k & 0xFF) / 255)) & 0xFF);

                colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(ColorUtils.fromRgb(r & 0xFF, g & 0xFF, b & 0xFF));
            }
        }

        @Override
        protected void resetState()
        {
            this.channelConverter.reset();
        }

        @Override
        protected void skipBytes(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
            this.channelConverter.setRowOffset(dataBuffer, offset, bitOffset, pixelCountInRow);
        }
    }

    /**
     * CMYK with 8-bit channels and no alpha; extra samples are stepped over by the stride.
     * Example: all four inks at 0 give white, and K 255 gives black.
     */
    private static class CmykConverter extends ScanlineColorConverter
    {

        protected final int bytesPerPixel;

        public CmykConverter(int bits, int width, int height, ImageArea context)
        {
            super(bits, width, height, context.copy());
            this.bytesPerPixel = bits / 8;
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                byte c = currentRawData[offset];
                byte m = currentRawData[offset + 1];
                byte y = currentRawData[offset + 2];
                byte k = currentRawData[offset + 3];

                // The product lies in 0..255. The byte cast followed by the 0xFF mask below
                // recovers values above 127; for example, 255 becomes byte -1 and then 255 again.
                byte r = (byte)(255 * (1 - (double)(c & 0xFF) / 255) * (1 - (double)(k & 0xFF) / 255));
                byte g = (byte)(255 * (1 - (double)(m & 0xFF) / 255) * (1 - (double)(k & 0xFF) / 255));
                byte b = (byte)(255 * (1 - (double)(y & 0xFF) / 255) * (1 - (double)(k & 0xFF) / 255));

                colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(ColorUtils.fromRgb(r & 0xFF, g & 0xFF, b & 0xFF));

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }
    }

    /**
     * Predictor variant of CmykConverter, with running byte sums for C, M, Y and K that are reset
     * at each row start.
     */
    private static class CmykDeltaConverter extends CmykConverter
    {

        private byte cumCyan;

        private byte cumMagenta;

        private byte cumYellow;

        private byte cumKeyBlack;

        public CmykDeltaConverter(int bits, int width, int height, ImageArea context)
        {
            super(bits, width, height, context.copy());
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                this.cumCyan += currentRawData[offset];
                this.cumMagenta += currentRawData[(offset + 1)];
                this.cumYellow += currentRawData[(offset + 2)];
                this.cumKeyBlack += currentRawData[(offset + 3)];

                byte r = (byte)(255 * (1 - (double)(this.cumCyan & 0xFF) / 255) * (1 - (double)(this.cumKeyBlack & 0xFF) / 255));
                byte g = (byte)(255 * (1 - (double)(this.cumMagenta & 0xFF) / 255) * (1 - (double)(this.cumKeyBlack & 0xFF) / 255));
                byte b = (byte)(255 * (1 - (double)(this.cumYellow & 0xFF) / 255) * (1 - (double)(this.cumKeyBlack & 0xFF) / 255));

                colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(ColorUtils.fromRgb(r & 0xFF, g & 0xFF, b & 0xFF));

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }

        @Override
        protected void resetState()
        {
            this.cumCyan = 0;
            this.cumMagenta = 0;
            this.cumYellow = 0;
            this.cumKeyBlack = 0;
        }

        @Override
        protected void skipBytes(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                this.cumCyan += dataBuffer[offset];
                this.cumMagenta += dataBuffer[offset + 1];
                this.cumYellow += dataBuffer[offset + 2];
                this.cumKeyBlack += dataBuffer[offset + 3];

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }
    }

    /**
     * Straight-alpha RGBA at other depths. The reader returns channels in stream order R, G, B, A,
     * each scaled to 0..255, and alpha is copied unchanged.
     */
    private static class ArgbLutConverter extends ScanlineColorConverter
    {

        private final ChannelReader channelConverter;

        public ArgbLutConverter(int bits, int width, int height, ImageArea context, ChannelReader channelConverter)
        {
            super(bits, width, height, context.copy());
            this.channelConverter = channelConverter;
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                int[] index = new int[] {offset};
                byte[] argb = this.channelConverter.readChannels(currentRawData, index);
                offset = index[0];

                int a = (int)argb[3] & 0xFF;
                int r = (int)argb[0] & 0xFF;
                int g = (int)argb[1] & 0xFF;
                int b = (int)argb[2] & 0xFF;
                colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(ColorUtils.fromArgb(a, r, g, b));
            }
        }

        @Override
        protected void resetState()
        {
            this.channelConverter.reset();
        }

        @Override
        protected void skipBytes(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
            this.channelConverter.setRowOffset(dataBuffer, offset, bitOffset, pixelCountInRow);
        }
    }

    /**
     * Straight-alpha RGBA with 8-bit channels: bytes 0, 1, 2 and 3 are red, green, blue and alpha.
     */
    private static class ArgbConverter extends ScanlineColorConverter
    {

        protected final int bytesPerPixel;

        public ArgbConverter(int bits, int width, int height, ImageArea context)
        {
            super(bits, width, height, context.copy());
            this.bytesPerPixel = bits / 8;
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(ColorUtils.fromArgb(
                    (int)currentRawData[offset + 3] & 0xFF,
                        (int)currentRawData[offset] & 0xFF,
                        (int)currentRawData[1 + offset] & 0xFF,
                        (int)currentRawData[2 + offset] & 0xFF));
                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }
    }

    /**
     * Predictor variant of ArgbConverter. The sum fields are named by byte position, not meaning:
     * cumAlpha sums byte 0 and becomes red, cumRed sums byte 1 and becomes green, cumGreen sums
     * byte 2 and becomes blue, and cumBlue sums byte 3 and becomes alpha. This matches the R, G,
     * B, A order of ArgbConverter.
     */
    private static class ArgbDeltaConverter extends ArgbConverter
    {

        private byte cumAlpha;

        private byte cumRed;

        private byte cumGreen;

        private byte cumBlue;

        public ArgbDeltaConverter(int bits, int width, int height, ImageArea context)
        {
            super(bits, width, height, context.copy());
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                this.cumAlpha += currentRawData[offset];
                this.cumRed += currentRawData[(offset + 1)];
                this.cumGreen += currentRawData[(offset + 2)];
                this.cumBlue += currentRawData[(offset + 3)];

                colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(ColorUtils.fromArgb(
                    (int)this.cumBlue & 0xFF,
                        (int)this.cumAlpha & 0xFF,
                        (int)this.cumRed & 0xFF,
                        (int)this.cumGreen & 0xFF));

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }

        @Override
        protected void resetState()
        {
            this.cumAlpha = 0;
            this.cumRed = 0;
            this.cumGreen = 0;
            this.cumBlue = 0;
        }

        @Override
        protected void skipBytes(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                this.cumAlpha += dataBuffer[offset];
                this.cumRed += dataBuffer[offset + 1];
                this.cumGreen += dataBuffer[offset + 2];
                this.cumBlue += dataBuffer[offset + 3];

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }
    }

    /**
     * RGB at other depths; the reader scales each channel to 0..255.
     */
    private static class RgbLutConverter extends ScanlineColorConverter
    {

        private final ChannelReader channelConverter;

        public RgbLutConverter(int bits, int width, int height, ImageArea context, ChannelReader channelConverter)
        {
            super(bits, width, height, context.copy());
            this.channelConverter = channelConverter;
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                int[] index = new int[] {offset};
                byte[] rgb = this.channelConverter.readChannels(currentRawData, index);
                offset = index[0];

                colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(ColorUtils.fromRgb(
                        (int)rgb[0] & 0xFF,
                        (int)rgb[1] & 0xFF,
                        (int)rgb[2] & 0xFF));
            }
        }

        @Override
        protected void resetState()
        {
            this.channelConverter.reset();
        }

        @Override
        protected void skipBytes(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
            this.channelConverter.setRowOffset(dataBuffer, offset, bitOffset, pixelCountInRow);
        }
    }

    /**
     * RGB with 8-bit channels; any extra samples are stepped over by the bits / 8 stride.
     */
    private static class RgbConverter extends ScanlineColorConverter
    {

        protected final int bytesPerPixel;

        public RgbConverter(int bits, int width, int height, ImageArea context)
        {
            super(bits, width, height, context.copy());
            this.bytesPerPixel = bits / 8;
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(ColorUtils.fromRgb((int)currentRawData[offset] & 0xFF, (int)currentRawData[(1 + offset)] & 0xFF, (int)currentRawData[(2 + offset)] & 0xFF));

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }
    }

    /**
     * Predictor variant of RgbConverter. Example for one channel: deltas 10, 5 and 250 give 10, 15
     * and 265 mod 256 = 9.
     */
    private static class RgbDeltaConverter extends RgbConverter
    {

        private byte cumRed;

        private byte cumGreen;

        private byte cumBlue;

        public RgbDeltaConverter(int bits, int width, int height, ImageArea context)
        {
            super(bits, width, height, context.copy());
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                this.cumRed += currentRawData[offset];
                this.cumGreen += currentRawData[(offset + 1)];
                this.cumBlue += currentRawData[(offset + 2)];

                colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(ColorUtils.fromRgb((int)this.cumRed & 0xFF, (int)this.cumGreen & 0xFF, (int)this.cumBlue & 0xFF));

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }

        @Override
        protected void resetState()
        {
            this.cumRed = 0;
            this.cumGreen = 0;
            this.cumBlue = 0;
        }

        @Override
        protected void skipBytes(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                this.cumRed += dataBuffer[offset];
                this.cumGreen += dataBuffer[offset + 1];
                this.cumBlue += dataBuffer[offset + 2];

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }
    }

    /**
     * Associated-alpha RGBA at other depths. After the reader scales all four channels to 0..255,
     * each color is multiplied by 255/alpha with rounding and capped at 255. A zero alpha gives a
     * transparent 0.
     */
    private static class AlphaLutConverter extends ScanlineColorConverter
    {

        private final double maxValue;

        private final ChannelReader channelConverter;

        public AlphaLutConverter(int bits, int width, int height, ImageArea context, ChannelReader channelConverter)
        {
            super(bits, width, height, context.copy());
            this.channelConverter = channelConverter;
            // The reader already scales every channel, alpha included, to 0..255.
            this.maxValue = 255;
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                int[] index = new int[] {offset};
                byte[] rgba = this.channelConverter.readChannels(currentRawData, index);
                offset = index[0];

                byte a = rgba[3];

                if (a == 0)
                {
                    colorBuffer[colorBufferOut[0]++] = 0x00000000;
                }
                else
                {
                    // Example: red 64 with alpha 128 gives 64 * 255/128 + 0.5 = 128.
                    double alphaFactor = this.maxValue / ((int)a & 0xFF);

                    int r = (int)(((int)rgba[0] & 0xFF) * alphaFactor + 0.5);
                    int g = (int)(((int)rgba[1] & 0xFF) * alphaFactor + 0.5);
                    int b = (int)(((int)rgba[2] & 0xFF) * alphaFactor + 0.5);
                    if (r > 255)
                    {
                        r = 255;
                    }
                    if (g > 255)
                    {
                        g = 255;
                    }
                    if (b > 255)
                    {
                        b = 255;
                    }

                    if (((int)a & 0xFF) > 255)
                    {
                        a = (byte)0xFF;
                    }

                    colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(ColorUtils.fromArgb((int)a & 0xFF, r, g, b));
                }
            }
        }

        @Override
        protected void resetState()
        {
            this.channelConverter.reset();
        }

        @Override
        protected void skipBytes(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
            this.channelConverter.setRowOffset(dataBuffer, offset, bitOffset, pixelCountInRow);
        }
    }

    /**
     * Associated-alpha RGBA with 8-bit channels in the order R, G, B, A. Colors are divided by
     * alpha as in AlphaLutConverter, and a zero alpha gives a transparent 0 without dividing.
     */
    private static class AlphaConverter extends TiffColorConverterBase.ScanlineColorConverter
    {

        protected final int bytesPerPixel;

        public AlphaConverter(int bits, int width, int height, ImageArea context)
        {
            super(bits, width, height, context.copy());
            this.bytesPerPixel = bits / 8;
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                byte a = currentRawData[offset + 3];
                if (a == 0)
                {
                    colorBuffer[colorBufferOut[0]++] = 0x00000000;
                }
                else
                {
                    double alphaFactor = 255.0 / ((int)a & 0xFF);

                    int r = (int)(((int)currentRawData[offset] & 0xFF) * alphaFactor + 0.5);
                    int g = (int)(((int)currentRawData[(offset + 1)] & 0xFF) * alphaFactor + 0.5);
                    int b = (int)(((int)currentRawData[(offset + 2)] & 0xFF) * alphaFactor + 0.5);
                    if (r > 255)
                    {
                        r = 255;
                    }
                    if (g > 255)
                    {
                        g = 255;
                    }
                    if (b > 255)
                    {
                        b = 255;
                    }

                    colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(ColorUtils.fromArgb((int)a & 0xFF, r, g, b));
                }

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }
    }

    /**
     * Predictor variant of AlphaConverter. The field names follow a different order from the data:
     * cumB sums byte 0 and becomes red, cumR sums byte 1 and becomes green, cumG sums byte 2 and
     * becomes blue, and cumAlpha sums byte 3 and is alpha. A zero alpha sum sets the factor to 0.
     */
    private static class AlphaDeltaConverter extends AlphaConverter
    {

        private byte cumAlpha;

        private byte cumR;

        private byte cumG;

        private byte cumB;

        public AlphaDeltaConverter(int bits, int width, int height, ImageArea context)
        {
            super(bits, width, height, context.copy());
        }

        @Override
        protected void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                this.cumAlpha += currentRawData[(offset + 3)];
                this.cumB += currentRawData[offset];
                this.cumR += currentRawData[(offset + 1)];
                this.cumG += currentRawData[(offset + 2)];

                double alphaFactor = 0;
                if (this.cumAlpha != 0)
                {
                    alphaFactor = 255.0 / ((int)this.cumAlpha & 0xFF);
                }

                int r = (int)(((int)this.cumB & 0xFF) * alphaFactor + 0.5);
                int g = (int)(((int)this.cumR & 0xFF) * alphaFactor + 0.5);
                int b = (int)(((int)this.cumG & 0xFF) * alphaFactor + 0.5);
                if (r > 255)
                {
                    r = 255;
                }
                if (g > 255)
                {
                    g = 255;
                }
                if (b > 255)
                {
                    b = 255;
                }

                colorBuffer[colorBufferOut[0]++] = ColorUtils.toArgb(ColorUtils.fromArgb((int)this.cumAlpha & 0xFF, r, g, b));

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }

        @Override
        protected void resetState()
        {
            this.cumAlpha = 0;
            this.cumB = 0;
            this.cumR = 0;
            this.cumG = 0;
        }

        @Override
        protected void skipBytes(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
            for (int pixelIndex = 0; pixelIndex < pixelCountInRow; pixelIndex++)
            {
                this.cumAlpha += dataBuffer[offset + 3];
                this.cumB += dataBuffer[offset];
                this.cumR += dataBuffer[offset + 1];
                this.cumG += dataBuffer[offset + 2];

                // increase the byte pointer
                offset += this.bytesPerPixel;
            }
        }
    }

    /**
     * Bit reader for predictor data. The cache keeps the last value of each channel, and
     * PackedBitReader adds every newly scaled value to it modulo 256, so deltas become absolute
     * values. Each delta is scaled before it is added.
     */
    private static class ByteLookupConverter extends PackedBitReader
    {

        private final byte[] cache;

        public ByteLookupConverter(int[] channelBits, double[] channelConversionFunction)
        {
            super(channelBits, channelConversionFunction);
            // One cached value per channel, starting at 0.
            this.cache = new byte[Array.boxing(channelBits).getLength()];
        }

        /**
         * Clears the per-channel sums as well as the bit state; the converters call it through
         * resetState at each row start.
         */
        @Override
        public void reset()
        {
            for (int i = 0; i < this.cache.length; i++)
            {
                this.cache[i] = 0;
            }

            super.reset();
        }

        @Override
        protected int getCachedValue(int index)
        {
            return this.cache[index] & 0xFF;
        }

        @Override
        protected void setCachedValue(int index, byte value)
        {
            this.cache[index] = value;
        }

        /**
         * Skipped pixels are fully decoded with no output array, so the sums and the bit position
         * advance as if the pixels had been read.
         */
        @Override
        public void setRowOffset(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
            int[] index = new int[] {offset};
            this.unpackChannels(null, dataBuffer, index, bitOffset, pixelCountInRow);
            offset = index[0];
        }
    }

    /**
     * Reads bit-packed channel samples most significant bit first, across byte boundaries, and
     * scales each one to a byte. The bit position inside the current byte is kept between
     * readChannels calls, so a reader must see the pixels of a row in order; reset and
     * setRowOffset adjust that position.
     */
    private static class PackedBitReader implements ChannelReader
    {
        private final int[] channelBits;

        private final double[] channelScale;

        /**
         * Sum of all channel depths, i.e. bits per pixel.
         */
        private int totalBits;

        /**
         * Number of low bits of bitBuffer not yet handed out as channel values.
         */
        private int bitsBuffered;

        private int bitBuffer;

        /**
         * Bit position in the current byte where the next pixel begins.
         */
        private int bitOffset;

        public PackedBitReader(int[] channelBits, double[] channelConversionFunction)
        {
            // Each channel needs exactly one scale factor.
            if (channelBits.length != channelConversionFunction.length)
            {
                throw new ArgumentException("The channelBits and channelConversionFunction lengths are different.");
            }

            this.channelBits = channelBits;
            this.channelScale = channelConversionFunction;

            // Compute the total bits of all channels
            for (int i = 0; i < channelBits.length; i++)
            {
                this.totalBits += (int)channelBits[i] & 0xFFFF;
            }
        }

        @Override
        public void reset()
        {
            this.bitsBuffered = 0;
            this.bitBuffer = 0;
            this.bitOffset = 0;
        }

        @Override
        public byte[] readChannels(byte[] currentRawData, int[] offset)
        {
            byte[] buffer = new byte[this.channelBits.length];
            // Decodes exactly one pixel, starting at the stored bit position and moving offset[0]
            // past every byte it finishes.
            this.unpackChannels(buffer, currentRawData, offset, this.bitOffset, 1);

            return buffer;
        }

        @Override
        public int[] getChannelBits()
        {
            return this.channelBits;
        }

        @Override
        public void setRowOffset(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
            // Only the bit position changes; no bytes are read. Example: three 5-bit channels (15
            // bits) skipping 3 pixels from bit 0 gives 45 % 8 = 5.
            this.bitOffset = (pixelCountInRow * this.totalBits + bitOffset) % 8;
        }

        /**
         * The base reader keeps no previous values, so 0 is added and values are returned as
         * decoded.
         */
        protected int getCachedValue(int index)
        {
            return 0;
        }

        protected void setCachedValue(int index, byte value)
        {
        }

        /**
         * Decodes pixelCount pixels. For each channel, bytes are pulled into bitBuffer until
         * enough bits are buffered, then the top bits are cut out as that channel's value. Example
         * with two 4-bit channels, scale 17 and byte 0xA7 at bit 0: channel 0 gets 0xA = 10 and
         * channel 1 gets 7, which scale to 170 and 119. A null pixel array decodes without storing
         * anything, which the skip path uses.
         */
        protected void unpackChannels(byte[] pixel, byte[] currentRawData, int[] offset, int bitOffset, int pixelCount)
        {
            // Mask that keeps only the bits of the current byte from bitOffset on, dropping those
            // of earlier samples.
            int maskIndex = 0xFF >> bitOffset;
            int pixelBits = pixelCount * this.totalBits;

            while (pixelBits > 0)
            {
                int channel = 0;
                while (channel < this.channelBits.length)
                {
                    int channelBits = (int)this.channelBits[channel] & 0xFFFF;

                    // We need to read the next byte
                    while (this.bitsBuffered < channelBits)
                    {
                        // Older bits move up; they do no harm because each extraction below masks
                        // to the channel width.
                        this.bitBuffer = this.bitBuffer << (8 - bitOffset);
                        this.bitBuffer |= ((int)currentRawData[offset[0]] & 0xFF) & maskIndex;

                        // Number of bits that are really used in the bitBuffer
                        int bb = MathExtensions.min(8 - bitOffset, pixelBits);

                        // bb is limited to the bits left in this pixel, so bits of the next pixel
                        // stay in the byte. When fewer bits are taken than remain in the byte, the
                        // extra low bits are shifted out, leaving only the bb new bits at the
                        // bottom. Example: one 5-bit sample at bit 0 shifts right by 3.
                        if (bitOffset + bb < 8)
                        {
                            this.bitBuffer = this.bitBuffer >> (8 - bitOffset - bb);
                        }

                        this.bitsBuffered += bb;
                        pixelBits -= bb;

                        bitOffset += bb;

                        // A finished byte moves the read offset on; otherwise the mask narrows to
                        // the unread bits.
                        if (bitOffset == 8)
                        {
                            bitOffset = 0;
                            maskIndex = 0xFF;
                            offset[0]++;
                        }
                        else
                        {
                            maskIndex = 0xFF >> bitOffset;
                        }
                    }

                    // The buffered bits may complete several consecutive channels.
                    while (this.bitsBuffered >= channelBits)
                    {
                        // Takes the channelBits bits that sit just above the bits still unread.
                        int channelPixelValue = (bitBuffer >> (bitsBuffered - channelBits)) & ((1 << channelBits) - 1);

                        // Scale according to channel factors
                        byte channelValue = (byte)((this.channelScale[channel] * channelPixelValue) + 0.5);
                        // The scaled, rounded value is added to the cached previous value, and the
                        // byte addition wraps modulo 256.
                        byte cachedValue = (byte)(channelValue + this.getCachedValue(channel));

                        this.setCachedValue(channel, cachedValue);

                        if (pixel != null)
                        {
                            pixel[channel] = (byte)cachedValue;
                        }

                        channel++;

                        // Subtract the bits from buffer consumption before the next read
                        this.bitsBuffered -= channelBits;

                        // After the last channel the pixel is complete.
                        if (channel == this.channelBits.length)
                        {
                            break;
                        }

                        channelBits = (int)this.channelBits[channel] & 0xFFFF;
                    }
                }
            }

            // Saves the bit position for the next readChannels call.
            this.bitOffset = bitOffset;
        }
    }

    /**
     * Base of all converters. Positions are tracked in bits: internalIndex is the absolute
     * position of the next unread bit, and each row takes bytesPerRow bits, rounded up to whole
     * bytes. convertBytes receives successive chunks of the image data. It skips the data before
     * the area's top row, jumps over rows and columns outside the area or only replays them
     * through skipBytes, and keeps bytes that end inside a pixel for the next call.
     */
    public abstract static class ScanlineColorConverter implements RawColorConverter
    {

        private final int bitsPerPixel;

        private final int samplesPerRow;

        private final int rowCount;

        /**
         * Bits that pad a row to a whole byte; e.g. 5 pixels of 2 bits use 10 bits and leave 6.
         */
        private final long paddingBitCount;

        /**
         * Despite the name, this is the row length in bits, rounded up to a whole byte: 10 bits of
         * pixels give 16.
         */
        private final long bytesPerRow;

        /**
         * Data kept between calls: a copy of the unfinished tail, or the caller's own array when
         * the color buffer filled up first (see storePending).
         */
        private byte[] currentRawData;

        /**
         * Bit position inside the first pending byte.
         */
        private int bitOffset;

        /**
         * Despite the name, this is the exclusive end of the pending bytes in currentRawData.
         */
        private int pixelCountInRow;

        /**
         * Index of the first pending byte in currentRawData.
         */
        private int pixelIndex;

        /**
         * Number of unread bits in the pending data, counted from bitOffset.
         */
        private long missingBits;

        /**
         * Counts bytes, not bits: how many input bytes convertBytes must still discard before
         * converting.
         */
        private int bitsToSkip;

        /**
         * Absolute bit position in the image of the next unread bit.
         */
        private long internalIndex;

        /**
         * Copy of the area of interest; unless it covers the full image, only pixels inside it are
         * written.
         */
        private ImageArea rowContext = new ImageArea();

        /**
         * Each convertBytes call adds its maxBytes, so this counts input bytes.
         */
        private int convertedColorsCount;

        /**
         * Bit position up to which alignToPixel may jump while outside the area.
         */
        private long maximumIndex;

        protected ScanlineColorConverter(int bitsPerPixel, int width, int height, ImageArea context)
        {
            this.samplesPerRow = width;
            this.rowCount = height;
            this.paddingBitCount = (8 - ((this.samplesPerRow * bitsPerPixel) % 8)) % 8;
            this.bytesPerRow = ((this.samplesPerRow * bitsPerPixel) + 7) / 8 * 8;
            this.bitsPerPixel = bitsPerPixel;
            context.copyTo(this.rowContext);
            // Bytes before the area's top row. Example: top 2 and width 10 at 8 bits give 80-bit
            // rows and 2 * 80 / 8 = 20 bytes.
            this.bitsToSkip = Operators.castToInt32(Operators.castToInt64(this.rowContext.getTop(), 9) * this.bytesPerRow / 8, 11);
        }

        @Override
        public int getCount()
        {
            return this.convertedColorsCount;
        }

        protected int getBitsPerPixel()
        {
            return this.bitsPerPixel;
        }

        /**
         * True while bytes from an earlier call are held, whether a partial pixel or an
         * unconverted range.
         */
        @Override
        public boolean hasPendingData()
        {
            return this.currentRawData != null;
        }

        /**
         * Converts pending data that still holds at least one whole pixel, which happens when an
         * earlier call stopped because the color buffer was full. It must run before the next
         * convertBytes, which otherwise throws IllegalStateException.
         */
        @Override
        public void flushPending(int[] colors, int[] convertedColorsCount)
        {
            if (this.currentRawData != null && this.missingBits >= this.bitsPerPixel)
            {
                this.convertRange(colors, convertedColorsCount, this.currentRawData, this.pixelIndex, this.pixelCountInRow);
            }
        }

        @Override
        public void seekPosition(int x, int y)
        {
            // Moves the position to pixel (x, y) in bits and cancels any pending byte skip.
            this.internalIndex = Operators.castToInt64(y, 9) * this.bytesPerRow + Operators.castToInt64(x, 9) * this.bitsPerPixel;
            this.bitsToSkip = 0;
        }

        @Override
        public void skipToRow(int headerRowCount)
        {
            // For data that starts at row headerRowCount: the position is set to that row, and the
            // skip covers only the rows still above the area. Example: top 5, header 3 and 80-bit
            // rows give a skip of 2 * 80 / 8 = 20 bytes. A negative result skips nothing, since
            // convertBytes acts only on positive counts.
            this.internalIndex = Operators.castToInt64(headerRowCount, 9) * this.bytesPerRow;
            this.bitsToSkip = Operators.castToInt32(((Operators.castToInt64(this.rowContext.getTop(), 9) - headerRowCount) * this.bytesPerRow / 8), 11);
        }

        /**
         * Converts rawData[0, maxBytes) into colors written from bufferOffset[0] onward and
         * advances that offset. A call first consumes any pending skip; otherwise it completes a
         * pixel left over from the previous call by joining the held bytes with new ones. The
         * remaining bytes go to convertRange.
         */
        @Override
        public void convertBytes(byte[] rawData, int maxBytes, int[] colorBuffer, int[] bufferOffset)
        {
            if (colorBuffer == null)
            {
                throw new ArgumentNullException("colors");
            }

            // At least one free slot must remain in the color buffer.
            if (colorBuffer.length - bufferOffset[0] <= 0)
            {
                throw new ArgumentOutOfRangeException("colors", "Cannot fill colors. Check the incoming array.");
            }

            int readOffset = 0;

            if (maxBytes < 0)
            {
                throw new ArgumentOutOfRangeException("endOffset", "Expected positive integer.");
            }

            // If we need to skip more bytes, then we might be too far even from the currently processed row.
            if (this.bitsToSkip > 0)
            {
                // take as much as possible
                int bitsToSkip = MathExtensions.min(maxBytes, this.bitsToSkip);
                // Skipped bytes come from the start of this chunk, and whatever does not fit
                // carries over to the next call. Example: with 20 bytes to skip and maxBytes 8,
                // all 8 bytes are consumed and 12 remain.
                readOffset += bitsToSkip;

                // advance counter for the skipped bytes
                this.internalIndex += (bitsToSkip * 8);
                this.bitsToSkip -= bitsToSkip;
            }
            else if (this.currentRawData != null)
            {
                // if a pending data exists, we write the left colors first

                // It should be impossible to have some pending data and at the same time
                // the whole Pixel to be filled, because we should have a completed color by now
                if (this.missingBits >= this.bitsPerPixel)
                {
                    throw new IllegalStateException("The method Convert was called incorrectly. Method FillLeftValues should be called first as there is some data pending to fill.");
                }

                // Otherwise, we have completed some bits for the color fill. We need to check how much.
                // Then we should prepare a new array, containing the remaining bytes
                // and reuse it for future calls.
                long requiredBytes = (this.bitsPerPixel - this.missingBits + 7) / 8;

                // Some of required bytes are in the input buffer
                long totalShift = MathExtensions.min(maxBytes - readOffset, requiredBytes);

                // the full length of the final array is equal to the bytes required by pending data and bigger input buffer
                long finalLength = this.pixelCountInRow + totalShift;

                // combine the raw data
                byte[] nextRawData = new byte[(int)finalLength];

                // Copy the pending data first
                int i = 0;
                // The held bytes go first in the joined array, followed by up to requiredBytes new
                // ones. requiredBytes is the number of bytes still needed for a whole pixel; e.g.
                // 24-bit pixels with 10 bits held need (24 - 10 + 7) / 8 = 2.
                for (i = 0; i < this.pixelCountInRow; i++)
                {
                    nextRawData[i] = currentRawData[i];
                }

                // Fill up the new array
                for (; i < finalLength; i++)
                {
                    nextRawData[i] = rawData[readOffset++];
                    // pixelCountInRow follows the joined array's length.
                    this.pixelCountInRow++;
                }

                this.currentRawData = nextRawData;
                // Each appended byte adds 8 bits. If the chunk ends before requiredBytes bytes
                // have arrived, the data stays pending and nothing is converted in this call.
                this.missingBits += (totalShift * 8);

                // Convert what was left as pending
                if (totalShift == requiredBytes)
                {
                    // check whether we are on the start of a row and start a new conversion
                    // Try to compute those coordinates
                    int startY = Operators.castToInt32(this.internalIndex / this.bytesPerRow, 11);
                    // Row and column of the pending pixel, taken from the bit position.
                    int startX = Operators.castToInt32(this.internalIndex % this.bytesPerRow / this.bitsPerPixel, 11);

                    // Whole pixels available in the joined data, further limited below by the row
                    // end or the area's right edge.
                    int maxPixels = Operators.castToInt32(this.missingBits / this.bitsPerPixel, 11);
                    int pixelCountToConvert = 0;

                    if (rowContext.isFullImage())
                    {
                        pixelCountToConvert = MathExtensions.min(this.samplesPerRow - startX, maxPixels);
                    }
                    else
                    {
                        pixelCountToConvert = MathExtensions.min((rowContext.getRight() - startX), maxPixels);
                    }

                    // Now we have found out the starting X & Y. If X = 0, this is the beginning of a row,
                    // so some values must be reset.
                    if (startX == 0)
                    {
                        // Column 0 starts a new row, so predictor sums restart.
                        this.resetState();
                    }

                    // Pixels left of the area are not output; they are only replayed for predictor
                    // state, and the position moves past them.
                    if (startX < rowContext.getLeft())
                    {
                        int toSkip = MathExtensions.min((rowContext.getLeft() - startX), pixelCountToConvert);
                        this.skipBytes(this.currentRawData, this.pixelIndex, this.bitOffset, toSkip);
                        this.internalIndex += (toSkip * this.bitsPerPixel);
                    }
                    else
                    {
                        // Advance the color buffer offset and write back the generated colors
                        int toFill = MathExtensions.min(pixelCountToConvert, colorBuffer.length - bufferOffset[0]);

                        this.convertRow(colorBuffer, bufferOffset, this.currentRawData, this.pixelIndex, this.bitOffset, toFill);

                        // A finished row moves the position to the start of the next row, leaving
                        // the padding bits behind.
                        if (startX + toFill == this.samplesPerRow)
                        {
                            startY += 1;
                            this.internalIndex = startY * this.bytesPerRow;
                        }
                        else
                        {
                            this.internalIndex += (toFill * this.bitsPerPixel);
                        }
                    }

                    // If the new position is not on a byte boundary, the last joined byte also
                    // holds bits of the next pixel, so the read offset steps back one byte for
                    // convertRange to read it again.
                    if (this.internalIndex % 8 > 0L)
                    {
                        readOffset--;
                    }

                    // The pending data is fully used and is cleared.
                    this.currentRawData = null;
                    this.pixelIndex = 0;
                    this.pixelCountInRow = 0;
                    this.bitOffset = 0;
                    this.missingBits = 0;
                }
            }

            // The remaining bytes of the chunk are converted from the current position.
            if (readOffset < maxBytes)
            {
                // default routine
                this.convertRange(colorBuffer, bufferOffset, rawData, readOffset, maxBytes);
            }

            this.convertedColorsCount += maxBytes;
        }

        /**
         * Default for converters without running state; predictor subclasses clear their sums
         * here.
         */
        protected void resetState()
        {
        }

        /**
         * The default does nothing. Predictor subclasses replay the given pixels here to keep
         * their sums in step without writing colors.
         */
        protected void skipBytes(byte[] dataBuffer, int offset, int bitOffset, int pixelCountInRow)
        {
        }

        /**
         * Writes pixelCountInRow colors from index colorBufferOut[0] onward and advances it,
         * reading from byte offset and bit bitOffset. Callers keep each run within one row and
         * within the color buffer's free space.
         */
        protected abstract void convertRow(int[] colorBuffer, int[] colorBufferOut, byte[] currentRawData, int offset, int bitOffset, int pixelCountInRow);

        /**
         * Converts rawData[start, end) from the current bit position, one row segment at a time,
         * until less than one pixel of bits remains or the color buffer is full. The rest goes to
         * storePending.
         */
        private void convertRange(int[] colorBuffer, int[] colorsWritten, byte[] rawData, int start, int end)
        {
            // Try to compute those coordinates
            int startY = Operators.castToInt32(internalIndex / this.bytesPerRow, 11);
            int startX = Operators.castToInt32(internalIndex % this.bytesPerRow / this.bitsPerPixel, 11);

            // Nothing is converted when the position is outside of the image.
            if (startY >= this.rowCount || startX >= this.samplesPerRow)
            {
                return;
            }

            // Bit position inside the first byte.
            int bitOffset = Operators.castToInt32(internalIndex % 8, 11);

            // Bits left in the range after the current position. Example: 3 bytes read from bit 4
            // leave 20 bits.
            long readBits = ((end - start) * 8L) - bitOffset;

            while (readBits >= this.bitsPerPixel && colorsWritten[0] < colorBuffer.length)
            {
                int maximumPixelsToRead = 0;

                if (rowContext.isFullImage())
                {
                    // For the full image, a run ends at the row end or at the last whole pixel in
                    // the range.
                    maximumPixelsToRead = MathExtensions.min(this.samplesPerRow - startX, Operators.castToInt32((readBits / this.bitsPerPixel), 11));
                }
                else
                {
                    int[] bufferPtr = new int[] {start};
                    int[] startXHolder = new int[] {startX};
                    int[] startYHolder = new int[] {startY};
                    // alignToPixel jumps over data outside the area. Pixels are counted only once
                    // the position has reached the target it set; otherwise this pass converts
                    // nothing and the loop recalculates.
                    this.alignToPixel(rawData, bufferPtr, readBits, startXHolder, startYHolder);
                    start = bufferPtr[0];
                    startX = startXHolder[0];
                    startY = startYHolder[0];

                    // We need to recalculate the value for each iteration, as there might have been a change in the coordinates from
                    // the happened alignment
                    if (internalIndex == maximumIndex)
                    {
                        bitOffset = Operators.castToInt32(internalIndex % 8, 11);
                        maximumPixelsToRead = this.countFillable(start, end, bitOffset, startX);
                    }
                }

                // Check whether we can really write?
                int totalPixelsRead = MathExtensions.min(maximumPixelsToRead, colorBuffer.length - colorsWritten[0]);

                if (totalPixelsRead > 0)
                {
                    // write a new color
                    // We are at the first column of a row, so reset the filler to the initial state.
                    // Note: this check must be performed just before a conversion.
                    if (startX == 0)
                    {
                        this.resetState();
                    }

                    this.convertRow(colorBuffer, colorsWritten, rawData, start, bitOffset, totalPixelsRead);

                    // Advance the counters
                    start += ((totalPixelsRead * this.bitsPerPixel) + bitOffset) / 8;
                    // The byte offset above moved over the whole bytes covered. Example: 3 pixels
                    // of 2 bits from bit 4 cover 10 bits, so it moves one byte and leaves bit 2.
                    startX += totalPixelsRead;

                    internalIndex += (totalPixelsRead * this.bitsPerPixel);
                    if (startX == this.samplesPerRow)
                    {
                        startX = 0;
                        startY += 1;

                        // skip the row padding
                        if (paddingBitCount > 0)
                        {
                            // The padding sits in the partly used last byte of the row, so one
                            // byte is skipped and the position moves past the padding bits.
                            // Example: 5 pixels of 2 bits end at bit 10 of a 16-bit row; the
                            // position moves to 16 and the offset to byte 2.
                            start++;

                            // advance one byte
                            this.internalIndex += paddingBitCount;
                        }
                    }
                }

                // Recomputed from the position, so both values stay consistent after padding or
                // alignment.
                bitOffset = Operators.castToInt32(internalIndex % 8, 11);

                readBits = ((end - start) * 8) - bitOffset;
            }

            // At this point we have converted all unused data and now we must check, if there is
            // data left in the buffer to save
            this.storePending(rawData, start, end, bitOffset, readBits, startX, startY);
        }

        /**
         * Called only when the area is not the full image. Inside the area it marks the position
         * as reached. Outside the area it sets maximumIndex to the nearest bit position where area
         * pixels resume, then jumps as far toward it as readBits allows, replaying predictor state
         * when it lands inside an area row.
         */
        private void alignToPixel(byte[] rawData, int[] start, long readBits, int[] startX, int[] startY)
        {
            if (rowContext.contains(startX[0], startY[0]))
            {
                this.maximumIndex = internalIndex;
            }
            else
            {
                // A new target is chosen only after the previous one is reached, so a jump spread
                // over several chunks keeps its goal.
                if (internalIndex >= this.maximumIndex)
                {
                    // find the maximum allowed index. This could be the last pixel of the previous row in the header,
                    // the last pixel of the current row in the header (if it starts with values) or
                    if (startY[0] < rowContext.getTop())
                    {
                        // Above the area, the target is the area's left column in its top row.
                        // Example: top 1, left 2, 8-bit pixels and 80-bit rows give 80 + 16 = 96.
                        maximumIndex = (rowContext.getTop() * bytesPerRow) + (rowContext.getLeft() * bitsPerPixel);
                    }
                    else if (startY[0] >= rowContext.getBottom())
                    {
                        // At or below the bottom nothing more is wanted, so the target is the end
                        // of the image.
                        maximumIndex = rowCount * bytesPerRow;
                    }
                    else
                    {
                        // check whether the beginning of that row is in the header or out of the header
                        if (startX[0] < rowContext.getLeft())
                        {
                            // we are in the header or before it. The max index from here should be one row above
                            maximumIndex = (startY[0] * bytesPerRow) + (rowContext.getLeft() * bitsPerPixel);
                        }
                        else if (startY[0] + 1 == rowContext.getBottom())
                        {
                            // we are in the row before the footer, so the maximum index should be the whole image and
                            // we will check the read header columns
                            maximumIndex = rowCount * bytesPerRow;
                        }
                        else
                        {
                            // Right of the area, the target is the left column of the next row.
                            maximumIndex = ((startY[0] + 1) * bytesPerRow) + (rowContext.getLeft() * bitsPerPixel);
                        }
                    }
                }

                // skip to the current row
                long rowIndex = MathExtensions.min(internalIndex + ((readBits / bytesPerRow) * bytesPerRow), maximumIndex);

                readBits -= (rowIndex - internalIndex);
                // If the remaining bits reach the end of this row, the position moves to the start
                // of the next row, again capped at the target.
                if (rowIndex % bytesPerRow + readBits >= bytesPerRow)
                {
                    long nextRowIndex = MathExtensions.min(rowIndex + (bytesPerRow - (rowIndex % bytesPerRow)), maximumIndex);

                    // Take as much as possible for a whole row and put it in readBits instead
                    readBits -= (nextRowIndex - rowIndex);
                    rowIndex = nextRowIndex;
                }

                // skip to the first matching pixel
                long targetIndex = MathExtensions.min(rowIndex + ((readBits / this.bitsPerPixel) * this.bitsPerPixel), maximumIndex);

                // targetIndex moved forward by whole pixels within the bits left, capped at the
                // target; its row and column follow here.
                int targetY = Operators.castToInt32(targetIndex / this.bytesPerRow, 11);
                int targetX = Operators.castToInt32((targetIndex % this.bytesPerRow) / this.bitsPerPixel, 11);

                // Recalculate the byte start
                int bytesCountToSkip = Operators.castToInt32(targetIndex / 8 - internalIndex / 8, 11);
                // The byte offset moves by the difference in whole bytes between the old and new
                // positions.
                start[0] += bytesCountToSkip;

                // Only positions inside the value rows and columns need the preceding values to be replayed
                if ((targetY >= rowContext.getTop() && targetY < rowContext.getBottom()) && (targetX < rowContext.getRight() && targetX > 0))
                {
                    // Coming from an earlier row, the sums restart and the pixels from the row
                    // start up to targetX are replayed. Replay begins at the row's first byte,
                    // found by stepping back headerSkipCount bytes.
                    if (startY[0] < targetY)
                    {
                        // we moved from another row
                        int headerSkipCount = Operators.castToInt32((targetIndex - (targetY * bytesPerRow)) / 8, 11);

                        this.resetState();
                        this.skipBytes(rawData, start[0] - headerSkipCount, 0, targetX);
                    }
                    else
                    {
                        // if we have just skipped, we should reset the filler to the initial state
                        // as we are on the starting pixel of the row
                        if (startX[0] == 0)
                        {
                            this.resetState();
                        }

                        // we are in the same row, so only the skipped pixels of this row are replayed
                        this.skipBytes(rawData, start[0] - bytesCountToSkip, Operators.castToInt32(internalIndex % 8, 11), targetX - startX[0]);
                    }
                }

                // The caller's coordinates and the absolute position move to the target.
                startX[0] = targetX;
                startY[0] = targetY;
                internalIndex = targetIndex;
            }
        }

        /**
         * Whole pixels left in the range, limited to the columns before the area's right edge.
         * Example: 10 bytes of 8-bit pixels from bit 0 hold 10 pixels; with right 6 and startX 2
         * the result is 4.
         */
        private int countFillable(long start, long end, long bitOffset, int startX)
        {
            long pixelsInArray = ((end - start) * 8L - bitOffset) / this.bitsPerPixel;

            // count of pixels that can fit in the remaining columns of the row
            return MathExtensions.min(Operators.castToInt32(pixelsInArray, 11), rowContext.getRight() - startX);
        }

        /**
         * Decides what carries over from a convertRange call: nothing when the range is used up,
         * the unfinished tail when less than a pixel is left, or the caller's array by reference
         * when the color buffer filled first.
         */
        private void storePending(byte[] rawData, int start, int end, int bitOffset, long readBits, int startX, int startY)
        {
            // if we are exactly at the end of the buffer, ignore the bits
            if (end == start)
            {
                currentRawData = null;
                pixelCountInRow = 0;
                pixelIndex = 0;
                this.bitOffset = 0;
                missingBits = 0;
            }
            else if (readBits < this.bitsPerPixel)
            {
                // The tail is kept when it belongs to a pixel that may be output or replayed:
                // anywhere in a full image, inside the area, or left of the area's right edge
                // within its rows.
                if (rowContext.isFullImage() || rowContext.contains(startX, startY) || (startY >= rowContext.getTop() && startY < rowContext.getBottom() && startX < rowContext.getRight()))
                {
                    // keep the unconverted bytes for the next call
                    pixelCountInRow = Operators.castToInt32(Operators.castToInt64(end, 9) - start, 11);
                    // The tail is copied, so later changes to rawData do not affect it.
                    currentRawData = new byte[pixelCountInRow];

                    // copy the pending bytes
                    int i = 0;
                    for (i = 0; i < pixelCountInRow; i++)
                    {
                        currentRawData[i] = rawData[start++];
                    }

                    pixelIndex = 0;
                    this.bitOffset = bitOffset;
                    missingBits = readBits;
                }
                else
                {
                    // filter the footer and useless columns after the header is filled.
                    internalIndex += readBits;

                    // move to the next row, which should contain some good data
                    long paddingBits = bytesPerRow - (internalIndex % bytesPerRow);
                    // Leftover bits that are not wanted are dropped, and the rest of the row
                    // becomes a byte skip for the next call. Example: position 40 in an 80-bit row
                    // leaves 40 bits, a skip of 5 bytes.
                    bitsToSkip = Operators.castToInt32(paddingBits / 8, 11);
                    currentRawData = null;
                    pixelCountInRow = 0;
                    pixelIndex = 0;
                    this.bitOffset = 0;
                    missingBits = 0;
                }
            }
            else if (readBits >= this.bitsPerPixel)
            {
                // Reached only when the color buffer filled first. The caller's array is kept by
                // reference with the unread range from start to end, and flushPending converts it
                // later, so rawData must stay unchanged until then.
                pixelCountInRow = end;
                currentRawData = rawData;
                pixelIndex = start;
                this.bitOffset = bitOffset;
                missingBits = readBits;
            }
        }
    }
}
