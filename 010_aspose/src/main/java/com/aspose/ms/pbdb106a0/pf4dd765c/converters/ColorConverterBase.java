/*
 * Holds the image size and TIFF tags shared by decoders, and turns those tags into the two pieces
 * a decoder needs. The first is a color lookup table; the second is a PixelAccumulator chosen from
 * the photometric interpretation, bits per sample, extra samples and predictor. The constructor
 * rejects null options, zero bits per pixel and any planar configuration other than contiguous.
 * Callers build the table with buildLookupTable and pass it to createConverter, which requires it
 * for grayscale and palette images. The table's shape, one flat row or one row per packed byte,
 * must match the decoder picked for the same options.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.drawing.palette.Variant;
import com.aspose.ms.drawing.palette.tiff.converters.core.PixelAccumulator;
import com.aspose.ms.drawing.palette.tiff.converters.core.RowSource;
import com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public abstract class ColorConverterBase {
    private final int bitsPerSample;
    private final TiffTagCollection options;
    private final int width;
    private final int height;

    protected ColorConverterBase(TiffTagCollection options, int width, int height) {
        if (options == null) throw new ArgumentNullException("options");

        if (options.getBitsPerPixel() == 0) {
            throw new IllegalArgumentException("The bits per sample are not defined.");
        }

        if (options.getPlanarConfiguration() != 1) {
            throw new IllegalArgumentException("Only contiguous planar configuration is supported at the moment.");
        }

        this.bitsPerSample = options.getBitsPerPixel();
        this.options = options;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public TiffTagCollection getOptions() {
        return options;
    }

    /**
     * Returns the options' bits-per-pixel value captured at construction.
     */
    public int getBitsPerSample() {
        return bitsPerSample;
    }

    /**
     * Reads rows per strip as an unsigned 32-bit value capped at Integer.MAX_VALUE; zero or
     * anything above the image height falls back to the height. For example, 0xFFFFFFFF becomes
     * Integer.MAX_VALUE and then the height.
     */
    public int getEffectiveLength() {
        long rowsPerStrip = getOptions().getRowsPerStrip();
        int length = (int) ((rowsPerStrip & 0xFFFFFFFFL) > Integer.MAX_VALUE ? Integer.MAX_VALUE : rowsPerStrip & 0xFFFFFFFFL);
        if (length == 0 || length > height)
            length = height;
        return length;
    }

    /**
     * Photometric 0 and 1 (WhiteIsZero and BlackIsZero in TIFF) get a generated gray table and 3
     * (palette) the file's color map. Any other value returns null, which createConverter accepts
     * only for photometrics that do not use the table.
     */
    public static int[][] buildLookupTable(TiffTagCollection options) {
        int[][] table = (int[][]) null;
        switch (options.getPhotometric()) {
        case 0:
        case 1:
            table = buildGrayscaleTable(options);
            break;
        case 3:
            table = buildPaletteTable(options);
            break;
        }
        return table;
    }

    /**
     * In TIFF terms, photometric 0, 1 and 3 share the indexed path, 2 is RGB, 5 is separated ink
     * data and 8 is CIELab. The RGB, separated and CIELab factories can return null for an
     * unsupported layout, which ends in the exception below.
     */
    public PixelAccumulator createConverter(TiffTagCollection options, int[][] lut, Rectangle2 area) {
        PixelAccumulator converter = null;
        switch (options.getPhotometric()) {
            case 0:
            case 1:
            case 3:
                converter = createPaletteConverter(options, lut, area.copy());
                break;
            case 2:
                converter = createChunkyConverter(options, area.copy());
                break;
            case 5:
                // Photometric 5 is handled only when no ink names are set; otherwise the converter
                // stays null.
                if (options.getInkNames() == null)
                    converter = createPlanarConverter(options, area.copy());
                break;
            case 8:
                converter = createRgbConverter(options, area.copy());
                break;
        }

        if (converter == null)
            throw new IllegalStateException("The specified Tiff file format options are not supported. Cannot create raw data to color data converter.");

        return converter;
    }

    /**
     * Replaces count bytes from offset, in place, with Variant.reverseBitTable entries indexed by
     * each byte's unsigned value; a count of 0 or less changes nothing.
     */
    public static void reverseBitOrder(byte[] data, int offset, int count) {
        while (count-- > 0) {
            data[offset] = Variant.reverseBitTable[data[offset] & 0xFF];
            ++offset;
        }
    }

    /**
     * Expands the color map into a lookup table; the map must have exactly 2^bitsPerPixel entries,
     * e.g. 16 for 4 bits.
     */
    public static int[][] buildPaletteTable(TiffTagCollection options) {
        int step;
        int count = 256;
        int shift = 8;

        int bitsPerPixel = options.getBitsPerPixel();
        // 16-bit indices are looked up one per 16-bit word, giving 65536 single-color rows.
        if (bitsPerPixel == 16) {
            step = 1;
            count = 256 * 256;
            shift = 16;
        } else {
            step = 8 / bitsPerPixel;
        }

        int entriesCount = (int) MathHelper.pow(2.0, bitsPerPixel);

        Palette colorMap = options.getPalette();

        if (colorMap == null)
            throw new IllegalStateException("The color map is not defined in the palettized image.");

        if (colorMap.getCount() != entriesCount)
            throw new IllegalStateException("Color map entries must contain 2**(bits per sample) values.");

        int[] colors = colorMap.getEntries();

        boolean isStandardDepth = bitsPerPixel == 1 ||
                bitsPerPixel == 2 ||
                bitsPerPixel == 4 ||
                bitsPerPixel == 8 ||
                bitsPerPixel == 16;

        int[][] result;
        // Predictor 2 and odd depths index pixels one sample at a time, so a single flat copy of
        // the map is used; the decoders for those cases read only lut[0].
        if (options.getPredictor() == 2 || !isStandardDepth) {
            result = new int[1][];
            result[0] = new int[entriesCount];
            for (int j = 0; j < entriesCount; j++) {
                result[0][j] = colors[j];
            }
        } else {
            // One entry per packed byte (or 16-bit word), holding the colors of all samples in it.
            result = new int[count][];
            // Each value i is split starting from its high bits: at 4 bits, i = 0xA3 gives
            // colors[10] then colors[3], and at 1 bit each byte gives eight colors.
            int mask = ((1 << bitsPerPixel)) - 1;

            for (int i = 0; i < count; ++i) {
                result[i] = new int[step];
                for (int j = 0; j < step; ++j) {
                    int s = i >> (shift - (j + 1) * bitsPerPixel);
                    s &= mask;
                    result[i][j] = colors[s];
                }
            }
        }

        return result;
    }

    /**
     * Builds opaque gray ARGB values spread evenly over 0..255, rising for photometric 1 and
     * falling for photometric 0. For example, 2 bits with photometric 1 gives 0, 85, 170, 255, and
     * photometric 0 gives the reverse.
     */
    private static int[][] buildGrayscaleTable(TiffTagCollection options) {
        int bitsPerPixel = options.getBitsPerPixel();
        int entriesCount = (int) MathHelper.pow(2.0, bitsPerPixel);

        int step = 8 / bitsPerPixel;
        int count = 256;
        int shift = 8;
        double max = 1.0;
        int initial = 255;
        // For 16 bits, levels run on a scale divided by 257, so the step is exactly 1 and level
        // 257 maps to gray 1. With photometric 0 the start is 65536, which still rounds to 255.
        if (bitsPerPixel == 16) {
            max = 257.0;
            step = 1;
            count = 256 * 256;
            shift = 16;
            initial = 256 * 256;
        }

        int[] grays = new int[entriesCount];
        double range = -(255.0 * max) / (entriesCount - 1);
        if (options.getPhotometric() == 1) {
            range *= -1;
            initial = 0;
        }

        double level = initial;
        for (int i = 0; i < entriesCount; ++i) {
            int g = (int) (level / max + 0.5);
            // Puts the same gray in red, green and blue with full alpha.
            grays[i] = g | (g << 8) | (g << 16) | 0xFF000000;
            level += range;
        }

        boolean isStandardDepth = bitsPerPixel == 1 ||
                bitsPerPixel == 2 ||
                bitsPerPixel == 4 ||
                bitsPerPixel == 8 ||
                bitsPerPixel == 16;

        int[][] result;
        // Uses the same table shapes as buildPaletteTable: one flat row for predictor 2 or odd
        // depths, otherwise one row per packed byte or 16-bit word.
        if (options.getPredictor() == 2 || !isStandardDepth) {
            result = new int[1][];
            result[0] = grays;
        } else {
            // One entry per packed byte (or 16-bit word), holding the grays of all samples in it.
            result = new int[count][];
            int mask = ((1 << bitsPerPixel)) - 1;

            for (int i = 0; i < count; ++i) {
                result[i] = new int[step];
                for (int j = 0; j < step; ++j) {
                    int s = i >> (shift - (j + 1) * bitsPerPixel);
                    s &= mask;
                    result[i][j] = grays[s];
                }
            }
        }

        return result;
    }

    /**
     * Picks an indexed decoder by depth. 16 bits and the packed depths 1, 2, 4 and 8 each have a
     * predictor-2 variant fed the flat table and a plain variant fed the per-byte table. Any other
     * depth reads one raw sample per pixel through a bit reader with scale 1 and looks it up in
     * lut[0].
     */
    private PixelAccumulator createPaletteConverter(TiffTagCollection options, int[][] lut, Rectangle2 area) {
        if (lut == null)
            throw new ArgumentNullException("lut");

        PixelAccumulator converter = null;
        if (options.getBitsPerPixel() == 16) {
            if (options.getPredictor() == 2)
                converter = new Palette16DeltaDecoder(options.getBitsPerPixel(), width, height, lut[0], area.copy());
            else
                converter = new Palette16Decoder(options.getBitsPerPixel(), width, height, lut, area.copy());
        } else if (options.getBitsPerPixel() == 1 ||
                options.getBitsPerPixel() == 2 ||
                options.getBitsPerPixel() == 4 ||
                options.getBitsPerPixel() == 8) {
            if (options.getPredictor() == 2)
                converter = new PackedIndexDecoder(options.getBitsPerPixel(), width, height, lut[0], area.copy());
            else
                converter = new PackedBitTableDecoder(options.getBitsPerPixel(), width, height, lut, area.copy());
        } else {
            int[] bits = options.getBitsPerSample();
            // Odd depths are accepted only with a single channel; more channels throw.
            if (ArrayUtil2.asArray(bits).length() == 1) {
                converter = new IndexedDelegatingDecoder(options.getBitsPerPixel(), width, height, lut[0],
                        area.copy(), createSampleConverter(options, bits, new double[]{1}));
            } else {
                throw new IllegalStateException(StringHelper.concat("The grayscale color converter supports only single channel. Found ", bits.length, " channels instead."));
            }
        }

        return converter;
    }

    /**
     * For photometric 2, four or more samples with extra-sample value 1 or 2 select a four-channel
     * reader family; otherwise three or more samples select a three-channel one. Within each
     * family, byte-aligned 8-bit samples get a direct reader, with a separate one for predictor 2.
     * Any other layout goes through a scaled bit-level sample reader. Fewer than three samples
     * return null.
     */
    private PixelAccumulator createChunkyConverter(TiffTagCollection options, Rectangle2 area) {
        PixelAccumulator converter = null;
        int[] bits = options.getBitsPerSample();
        if (options.getExtraSamples() == 1 && ArrayUtil2.asArray(bits).length() >= 4) {
            int bitsPerPixel = options.getBitsPerPixel();
            // Each sample size is compared as an unsigned 16-bit value, and the first four must
            // each be exactly 8.
            if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0 &&
                    (bits[0] & 0xFFFF) == 8 && (bits[1] & 0xFFFF) == 8 && (bits[2] & 0xFFFF) == 8 && (bits[3] & 0xFFFF) == 8) {
                if (options.getPredictor() == 2)
                    converter = new DeltaUnpremultipliedArgbReader(options.getBitsPerPixel(), width, height, area.copy());
                else
                    converter = new UnpremultipliedArgbReader(options.getBitsPerPixel(), width, height, area.copy());
            } else {
                converter = new ScaledBitsArgbReader(options.getBitsPerPixel(), width, height, area.copy(),
                        createSampleConverter(options, bits, computeScaleFactors(bits)));
            }
        } else if (ArrayUtil2.asArray(bits).length() >= 4 && options.getExtraSamples() == 2) {
            int bitsPerPixel = options.getBitsPerPixel();
            if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0 &&
                    (bits[0] & 0xFFFF) == 8 && (bits[1] & 0xFFFF) == 8 && (bits[2] & 0xFFFF) == 8 && (bits[3] & 0xFFFF) == 8) {
                if (options.getPredictor() == 2)
                    converter = new DeltaArgbReader(options.getBitsPerPixel(), width, height, area.copy());
                else
                    converter = new Argb32Reader(options.getBitsPerPixel(), width, height, area.copy());
            } else {
                converter = new ReorderedArgbReader(options.getBitsPerPixel(), width, height, area.copy(),
                        createSampleConverter(options, bits, computeScaleFactors(bits)));
            }
        } else if (ArrayUtil2.asArray(bits).length() >= 3) {
            int bitsPerPixel = options.getBitsPerPixel();
            if (bitsPerPixel >= 24 && bitsPerPixel % 8 == 0 &&
                    (bits[0] & 0xFFFF) == 8 && (bits[1] & 0xFFFF) == 8 && (bits[2] & 0xFFFF) == 8) {
                if (options.getPredictor() == 2)
                    converter = new RgbDeltaReader(options.getBitsPerPixel(), width, height, area.copy());
                else
                    converter = new RgbRowDecoder(options.getBitsPerPixel(), width, height, area.copy());
            } else {
                converter = new RgbDelegatingDecoder(options.getBitsPerPixel(), width, height, area.copy(),
                        createSampleConverter(options, bits, computeScaleFactors(bits)));
            }
        }

        return converter;
    }

    /**
     * For photometric 5 with extra-sample value 1 and four or more samples, only 8-bit readers
     * exist, so other sizes return null. Extra-sample value 0 also has a scaled bit-level
     * fallback, and any other extra-sample value returns null.
     */
    private PixelAccumulator createPlanarConverter(TiffTagCollection options, Rectangle2 area) {
        PixelAccumulator converter = null;
        int[] bits = options.getBitsPerSample();
        if (options.getExtraSamples() == 1 && ArrayUtil2.asArray(bits).length() >= 4) {
            int bitsPerPixel = options.getBitsPerPixel();
            if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0 &&
                    (bits[0] & 0xFFFF) == 8 && (bits[1] & 0xFFFF) == 8 && (bits[2] & 0xFFFF) == 8 && (bits[3] & 0xFFFF) == 8) {
                if (options.getPredictor() == 2)
                    converter = new CmykaDeltaRowDecoder(options.getBitsPerPixel(), width, height, area.copy());
                else
                    converter = new AlphaRowDecoder(options.getBitsPerPixel(), width, height, area.copy());
            }
        } else if (ArrayUtil2.asArray(bits).length() >= 4 && options.getExtraSamples() == 0) {
            int bitsPerPixel = options.getBitsPerPixel();
            if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0 &&
                    (bits[0] & 0xFFFF) == 8 && (bits[1] & 0xFFFF) == 8 && (bits[2] & 0xFFFF) == 8 && (bits[3] & 0xFFFF) == 8) {
                if (options.getPredictor() == 2)
                    converter = new CmykAccumRowDecoder(options.getBitsPerPixel(), width, height, area.copy());
                else
                    converter = new CmykRowDecoder(options.getBitsPerPixel(), width, height, area.copy());
            } else {
                converter = new CmykDelegatingDecoder(options.getBitsPerPixel(), width, height, area.copy(),
                        createSampleConverter(options, bits, computeScaleFactors(bits)));
            }
        }

        return converter;
    }

    /**
     * For photometric 8, needs at least three samples and no extra samples, otherwise returns
     * null; 8-bit samples get direct readers and other sizes the scaled fallback.
     */
    private PixelAccumulator createRgbConverter(TiffTagCollection options, Rectangle2 area) {
        PixelAccumulator converter = null;
        int[] bits = options.getBitsPerSample();
        if (ArrayUtil2.asArray(bits).length() >= 3 && options.getExtraSamples() == 0) {
            int bitsPerPixel = options.getBitsPerPixel();
            if (bitsPerPixel >= 24 && bitsPerPixel % 8 == 0 &&
                    (bits[0] & 0xFFFF) == 8 && (bits[1] & 0xFFFF) == 8 && (bits[2] & 0xFFFF) == 8) {
                if (options.getPredictor() == 2)
                    converter = new LabRowDecoder(options.getBitsPerPixel(), width, height, area.copy());
                else
                    converter = new LabPixelDecoder(options.getBitsPerPixel(), width, height, area.copy());
            } else {
                converter = new LabChannelDecoder(options.getBitsPerPixel(), width, height, area.copy(),
                        createSampleConverter(options, bits, computeScaleFactors(bits)));
            }
        }

        return converter;
    }

    /**
     * Computes a scale per channel that stretches its largest value to 255, i.e. 255 / (2^bits -
     * 1): 4 bits gives 17, 8 bits gives 1 and 16 bits about 0.00389.
     */
    private double[] computeScaleFactors(int[] bits) {
        double[] result = new double[ArrayUtil2.asArray(bits).length()];
        double max = 255;
        for (int channel = 0; channel < ArrayUtil2.asArray(result).length(); channel++) {
            result[channel] = max / (MathHelper.pow(2, bits[channel]) - 1);
        }
        return result;
    }

    /**
     * Predictor 2 selects the differencing reader and any other value the plain one; both receive
     * the same sample sizes and scale factors.
     */
    private RowSource createSampleConverter(TiffTagCollection options, int[] bits, double[] scaleFactors) {
        ChannelBitReader result;
        if (options.getPredictor() == 2)
            result = new DifferencingChannelBitReader(bits, scaleFactors);
        else
            result = new ChannelBitReader(bits, scaleFactors);

        return result;
    }
}
