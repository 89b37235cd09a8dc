/*
 * Chooses and runs a pixel converter for a pair of source and destination pixel formats. A static
 * table, filled once when the class loads, maps a 64-bit key built from the two format ids to an
 * ordered list of matchers, each holding a converter class and a test on format ids and bit
 * counts. convert first tries special cases, a context converter and then a direct copy when
 * canDirectCopy and palettesEqual find the layouts interchangeable. Only if neither applies does
 * it fall back to findConverter, which scans the keyed bucket and creates the converter of the
 * first matcher that accepts. The chosen converter is run once and then returned.
 */
package com.belvovio.parser.internal.chart.render.internal.conversion;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.imaging.ColorPalette;
import com.belvovio.parser.internal.chart.render.internal.imaging.ConversionContext;
import com.belvovio.parser.internal.chart.render.internal.imaging.ConversionOptions;
import com.belvovio.parser.internal.c.a.s.internal.pixels.IndexedSourceAdapter;
import com.belvovio.parser.internal.chart.render.internal.pixels.PixelFormat;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.chart.render.ms.System.IDisposable;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

import java.util.Iterator;

/**
 * Every member is static, so the table and all lookups are shared by every caller of convert.
 */
public class ConverterRegistry {
    /**
     * Keys pack the source format id into the high 32 bits and the destination format id into the
     * low 32 bits; each list keeps its entries in registration order, which findConverter relies
     * on. The static block below is the only writer.
     */
    private final static Dictionary<Long, GenericList<Matcher2>>
            converters = new Dictionary<Long, GenericList<Matcher2>>();

    static {
        // Java runs this block once, before the first use of the class. Order matters within a
        // bucket because findConverter returns the first entry that matches, so an earlier entry
        // shadows a later one that accepts the same formats.
        registerFormatBits(GrayConverter.class, 0, 12, PixelFormat.rgb());
        registerFormatBits(TiffRgbFrame.class, 3, 36, PixelFormat.rgb());
        registerFormatBits(PaletteConverter.class, 2, 36, PixelFormat.rgb());
        registerType(BitmaskConverter.class, 0, 4);
        registerFormat(StringArray.class, 0, PixelFormat.indexed());
        registerFormatBits(Rgb24Converter.class, 0, 8, PixelFormat.gray());
        registerFormatBits(GrayConverter.class, 0, 8, PixelFormat.cmyk());
        registerFormatBits(GrayConverter.class, 0, 8, PixelFormat.rgb());
        registerFormatBits(CipherStep.class, 0, 8, PixelFormat.grayscale());
        registerFormatBits(Rgb16Converter.class, 0, 8, PixelFormat.bgr());
        registerFormatBits(Argb32Converter.class, 0, 16, PixelFormat.gray());
        registerFormatBits(Rgb8Converter.class, 0, 16, PixelFormat.cmyk());
        registerFormatBits(PatternNode.class, 0, 16, PixelFormat.grayscale());
        registerFormatBits(PointF.class, 0, 16, PixelFormat.argb());
        registerFormatBits(Bgr24Converter.class, 0, 16, PixelFormat.bgr());
        registerFormatBits(CipherData.class, 0, 16, PixelFormat.rgb());
        registerFormatBits(ImagesProduct.class, 0, 16, PixelFormat.bgra());
        registerFormat(TiffRgbFrame.class, 3, PixelFormat.rgb());
        registerFormat(PixelSizeChunk.class, 3, PixelFormat.bgr());
        registerFormat(Bgra32Converter.class, 3, PixelFormat.cmyk());
        registerFormat(ArgbTargetConverter.class, 3, PixelFormat.argb());
        registerFormat(GrayscaleConverter.class, 3, PixelFormat.grayscale());
        registerFormat(IndexedConverter.class, 3, PixelFormat.floating());
        registerFormat(EndChunk.class, 3, PixelFormat.bgra());
        registerFormat(ContainmentMode.class, 3, PixelFormat.indexed());
        // Six Mask8Converter entries sit in six buckets, source id 3 with destination ids 0 to 5.
        // Each accepts only a destination bit count of 8, whatever the destination format object
        // is.
        registerBitCount(Mask8Converter.class, 3, 2, 8);
        registerBitCount(Mask8Converter.class, 3, 1, 8);
        registerBitCount(Mask8Converter.class, 3, 4, 8);
        registerBitCount(Mask8Converter.class, 3, 0, 8);
        registerBitCount(Mask8Converter.class, 3, 3, 8);
        registerBitCount(Mask8Converter.class, 3, 5, 8);
        registerBitCount(Cmyk32Converter.class, 4, 1, 24);
        registerBitCount(Gray16Converter.class, 4, 1, 16);
        registerBitCount(Rgb48Converter.class, 4, 1, 32);
        registerBitCount(ConstantValue.class, 4, 2, 32);
        registerBitCount(Gray8Converter.class, 4, 2, 24);
        registerBitCount(ParserSettings2.class, 4, 0, 16);
        registerBitCount(Bit8TargetConverter.class, 4, 0, 8);
        // registerType entries test only the destination id, which the bucket key already fixes,
        // so they accept any bit count on either side.
        registerType(BarcodeSymbol.class, 4, 3);
        registerType(LengthResolver.class, 5, 4);
        registerFormatBits(BaseDecoder.class, 2, 24, PixelFormat.argb());
        registerFormatBits(Bit1Converter.class, 1, 16, PixelFormat.rgb());
        registerFormatBits(BaseProduct.class, 2, 24, PixelFormat.cmyk());
        registerFormatBits(SheetContext.class, 2, 24, PixelFormat.grayscale());
        registerFormatBits(Bit4Converter.class, 2, 24, PixelFormat.bgr());
        registerFormatBits(ChartTransformMatrix.class, 2, 24, PixelFormat.floating());
        registerFormatBits(EmailsProduct.class, 2, 24, PixelFormat.bgra());
        registerFormatBits(TiffFrameBase.class, 2, 24, PixelFormat.indexed());
        registerFormatBits(Bit8Converter.class, 2, 24, PixelFormat.gray());
        registerFormatBits(Float32Converter.class, 2, 32, PixelFormat.packed());
        registerFormatBits(Float64Converter.class, 2, 32, PixelFormat.argb());
        registerFormatBits(Int16Converter.class, 2, 32, PixelFormat.cmyk());
        registerFormatBits(Int32Converter.class, 2, 32, PixelFormat.grayscale());
        registerFormatBits(ViewBase.class, 2, 32, PixelFormat.rgb());
        registerFormatBits(Uint16Converter.class, 2, 32, PixelFormat.floating());
        registerFormatBits(Uint32Converter.class, 2, 32, PixelFormat.bgra());
        registerFormatBits(BackgroundColorChunk.class, 2, 32, PixelFormat.indexed());
        registerFormatBits(Int8Converter.class, 2, 32, PixelFormat.gray());
        registerFormatBits(IndexRange.class, 1, 16, PixelFormat.bit1());
        registerFormatBits(IndexRange.class, 1, 16, PixelFormat.bit2());
        registerFormatBits(IndexRange.class, 1, 16, PixelFormat.bit4());
        registerFormatBits(IndexRange.class, 1, 16, PixelFormat.packed());
        registerFormatBits(PaletteChunk.class, 1, 16, PixelFormat.cmyk());
        registerFormatBits(Palette8Converter.class, 1, 16, PixelFormat.grayscale());
        registerFormatBits(Palette4Converter.class, 1, 16, PixelFormat.floating());
        registerFormatBits(ISeriesElement.class, 1, 24, PixelFormat.bit1());
        registerFormatBits(ISeriesElement.class, 1, 24, PixelFormat.bit2());
        registerFormatBits(ISeriesElement.class, 1, 24, PixelFormat.bit4());
        registerFormatBits(ISeriesElement.class, 1, 24, PixelFormat.packed());
        registerFormatBits(Palette2Converter.class, 1, 24, PixelFormat.argb());
        registerFormatBits(Group.class, 1, 24, PixelFormat.grayscale());
        registerFormatBits(Palette1Converter.class, 1, 24, PixelFormat.gray());
        registerFormatBits(CellRecord.class, 1, 24, PixelFormat.floating());
        registerFormatBits(Float16Converter.class, 1, 24, PixelFormat.bgra());
        registerFormatBits(BarcodeProduct.class, 1, 24, PixelFormat.rgb());
        registerFormatBits(Argb16Converter.class, 1, 24, PixelFormat.bgr());
        registerFormatBits(ImageHeaderChunk.class, 1, 32, PixelFormat.bit1());
        registerFormatBits(ImageHeaderChunk.class, 1, 32, PixelFormat.bit2());
        registerFormatBits(ImageHeaderChunk.class, 1, 32, PixelFormat.bit4());
        registerFormatBits(ImageHeaderChunk.class, 1, 32, PixelFormat.packed());
        registerFormatBits(Bit2Converter.class, 1, 32, PixelFormat.argb());
        registerFormatBits(Gray2Converter.class, 1, 32, PixelFormat.cmyk());
        registerFormatBits(Rgb32Converter.class, 1, 32, PixelFormat.gray());
        registerFormatBits(CellRecord.class, 1, 32, PixelFormat.floating());
        registerFormatBits(Bgr48Converter.class, 1, 32, PixelFormat.bgra());
        registerFormatBits(Int16Converter.class, 1, 32, PixelFormat.rgb());
        registerFormatBits(Int32Converter.class, 1, 32, PixelFormat.bgr());
        // PackedConverter appears in four buckets, each time with its own pairing of source bit
        // count and destination format, so one class serves several routes.
        registerFormatBits(PackedConverter.class, 1, 8, PixelFormat.packed());
        registerFormatBits(PackedConverter.class, 1, 4, PixelFormat.bit4());
        registerFormatBits(PackedConverter.class, 1, 2, PixelFormat.bit2());
        registerFormatBits(PackedConverter.class, 1, 1, PixelFormat.bit1());
        registerFormatBits(Document2.class, 1, 8, PixelFormat.bit4());
        registerFormatBits(Document2.class, 1, 8, PixelFormat.bit2());
        registerFormatBits(Document2.class, 1, 8, PixelFormat.bit1());
        registerFormatBits(Document2.class, 1, 4, PixelFormat.bit2());
        registerFormatBits(Document2.class, 1, 4, PixelFormat.bit1());
        registerFormatBits(Document2.class, 1, 2, PixelFormat.bit1());
        registerFormatBits(Bit4PackedConverter.class, 1, 1, PixelFormat.bit2());
        registerFormatBits(Bit4PackedConverter.class, 1, 1, PixelFormat.bit4());
        registerFormatBits(Bit4PackedConverter.class, 1, 1, PixelFormat.packed());
        registerFormatBits(Bit4PackedConverter.class, 1, 2, PixelFormat.bit4());
        registerFormatBits(Bit4PackedConverter.class, 1, 2, PixelFormat.packed());
        registerFormatBits(Bit4PackedConverter.class, 1, 4, PixelFormat.packed());
        registerFormatBits(PathToElement.class, 1, 1, PixelFormat.indexed());
        registerFormatBits(PathToElement.class, 1, 2, PixelFormat.indexed());
        registerFormatBits(PathToElement.class, 1, 4, PixelFormat.indexed());
        registerFormatBits(PathToElement.class, 1, 8, PixelFormat.indexed());
        registerFormatBits(FormatParser.class, 1, 1, PixelFormat.argb());
        registerFormatBits(FormatParser.class, 1, 2, PixelFormat.argb());
        registerFormatBits(FormatParser.class, 1, 4, PixelFormat.argb());
        registerFormatBits(FormatParser.class, 1, 8, PixelFormat.argb());
        registerFormatBits(BitPackedConverter.class, 1, 1, PixelFormat.cmyk());
        registerFormatBits(BitPackedConverter.class, 1, 2, PixelFormat.cmyk());
        registerFormatBits(BitPackedConverter.class, 1, 4, PixelFormat.cmyk());
        registerFormatBits(BitPackedConverter.class, 1, 8, PixelFormat.cmyk());
        registerFormatBits(ActionType.class, 1, 1, PixelFormat.rgb());
        registerFormatBits(ActionType.class, 1, 2, PixelFormat.rgb());
        registerFormatBits(ActionType.class, 1, 4, PixelFormat.rgb());
        registerFormatBits(ActionType.class, 1, 8, PixelFormat.rgb());
        registerFormatBits(TiffEmptyFrame.class, 1, 1, PixelFormat.grayscale());
        registerFormatBits(TiffEmptyFrame.class, 1, 2, PixelFormat.grayscale());
        registerFormatBits(TiffEmptyFrame.class, 1, 4, PixelFormat.grayscale());
        registerFormatBits(TiffEmptyFrame.class, 1, 8, PixelFormat.grayscale());
        registerFormatBits(ContainmentComparison.class, 1, 1, PixelFormat.bgr());
        registerFormatBits(ContainmentComparison.class, 1, 2, PixelFormat.bgr());
        registerFormatBits(ContainmentComparison.class, 1, 4, PixelFormat.bgr());
        registerFormatBits(ContainmentComparison.class, 1, 8, PixelFormat.bgr());
        // PaletteConverter was already registered for source id 2 with 36 source bits and rgb;
        // this adds a separate route into the cmyk bucket with 24 source bits.
        registerFormatBits(PaletteConverter.class, 2, 24, PixelFormat.cmyk());
    }

    /**
     * Picks a converter for the source and destination formats, runs it with the given arguments and returns it.
     */
    public static CellsProduct convert(int sourceIndexOffset, int
            sourceStride, int width, ColorPalette sourcePalette, PixelFormat sourceFormat, ImageSource sourcePixels,
                                       ColorPalette destinationColorPalette, PixelFormat
                                               destinationFormat, int destinationPixelsPtr, int source, ConversionOptions paletteOptions,
                                       ConversionContext
                                               colorBlackWhiteThreshold, int fallbackIndex, Object paletteOptionsDithering) {
        // Both bit counts are read once and reused by canDirectCopy and by the fallback-index
        // range check.
        int sourceBits = sourceFormat.getBitCount();
        int destinationBits = destinationFormat.getBitCount();
        CellsProduct converter = null;
        // This branch is tested first, so when source is 2 and a context is given a
        // ContextConverter is used even for identical formats, and the fallback-index check below
        // is skipped.
        if (source == 2 && colorBlackWhiteThreshold != null) {
            converter = new ContextConverter();
        } else if (sourceFormat.getFormatId() == destinationFormat.getFormatId() &&
                canDirectCopy(sourcePalette, destinationColorPalette, source, sourceBits, destinationBits)) {
            // Needs the same format id and canDirectCopy agreeing. canDirectCopy can throw
            // ArgumentNullException when source is 1 and a palette is missing for a format of 8
            // bits or fewer.
            converter = new DirectCopyConverter();
        } else if (sourceFormat.getFormatId() == 1) {
            if (destinationFormat.getFormatId() == 1 && canDirectCopy
                    (sourcePalette, destinationColorPalette, source, sourceBits, destinationBits)) {
                converter = new DirectCopyConverter();
            } else if (source != 2 && destinationBits <= 8) {
                // Rejects fallback indices that the destination cannot hold. With destinationBits
                // 4 the limit is 2^4 = 16, so fallbackIndex 15 passes and 16 throws
                // ArgumentException2. This only validates and leaves converter null, so the table
                // lookup still picks the converter.
                if (fallbackIndex >= TypeHelper.toInt(MathUtil.pow(2.0, destinationBits), 14)) {
                    throw new ArgumentException2("fallbackIndex",
                            StringHelper.concatObjects(new Object[]{
                                    "Cannot use fallback index since the index value is out of range for the ",
                                    destinationFormat, " format."}));
                }
            }
        }
        // Reached whenever no special case chose a converter, including the source id 1 path after
        // its range check.
        if (converter == null) {
            converter = findConverter(sourceFormat, destinationFormat);
        }
        // A null here means there is no bucket for the id pair, or no entry in it accepted the bit
        // counts.
        if (converter == null) {
            throw new NotImplementedException2(StringHelper.format("Cannot perform conversion from{0} " +
                    "to {1} format.", sourceFormat, destinationFormat));
        }
        // The converter receives the pixels from sourcePixels.getSource() rather than the
        // ImageSource itself. sourcePixels is dereferenced here, after a converter is chosen, so a
        // null sourcePixels fails at this step.
        converter.convert(sourceIndexOffset, sourceStride, width, sourcePalette, sourceFormat,
                sourcePixels.getSource(), destinationColorPalette, destinationFormat, destinationPixelsPtr, source,
                paletteOptions, colorBlackWhiteThreshold, fallbackIndex, paletteOptionsDithering);
        // The caller gets back the same instance that has just performed the conversion.
        return converter;
    }

    /**
     * Decides whether pixel data can be copied unchanged. With transparencySource 1 the answer
     * depends on the palettes; otherwise it needs equal bit counts and any transparencySource
     * other than 2. For example, 8 bits to 8 bits with transparencySource 0 gives true, and 8 to
     * 16 gives false.
     */
    private static boolean canDirectCopy(ColorPalette
                                                 sourcePalette, ColorPalette destinationColorPalette, int transparencySource, int
                                                 sourcePixelFormatBitCount, int destinationPixelFormatBitCount) {
        boolean result;
        // In this mode, formats of 8 bits or fewer must carry a palette. Missing ones are reported
        // as ArgumentNullException before any comparison, so palettesEqual never sees a null
        // palette for such formats.
        if (transparencySource == 1) {
            if (sourcePixelFormatBitCount <= 8 && sourcePalette == null) {
                throw new ArgumentNullException("sourcePalette", "The source palette must " +
                        "exist for bits count <= 8.");
            }
            if (destinationPixelFormatBitCount <= 8 && destinationColorPalette == null) {
                throw new ArgumentNullException("destinationColorPalette",
                        "The destination palette must " + "exist " +
                                "for bits count <= 8.");
            }
            result = palettesEqual(sourcePalette, destinationColorPalette, sourcePixelFormatBitCount,
                    destinationPixelFormatBitCount);
        } else {
            // Palettes are ignored on this path, so two indexed formats with equal bit counts but
            // different palettes still count as copyable.
            result = (sourcePixelFormatBitCount == destinationPixelFormatBitCount &&
                    transparencySource != 2);
        }
        return result;
    }

    /**
     * Treats two palettes as equal when the bit counts match and, for 8 bits or fewer, every
     * usable source color sits at the same index in the destination palette. Above 8 bits only the
     * bit counts are compared, and the palettes may be null.
     */
    private static boolean palettesEqual(ColorPalette
                                                 sourcePalette, ColorPalette destinationColorPalette, int sourceBitsPerIndex, int
                                                 destinationBitsPerIndex) {
        boolean result = sourceBitsPerIndex == destinationBitsPerIndex;
        if (result && sourceBitsPerIndex <= 8) {
            // Palettes that ObjectUtil.equals reports as equal skip the entry-by-entry comparison.
            result = ObjectUtil.equals(sourcePalette, destinationColorPalette);
            if (!result) {
                result = true;
                int[] sourceColors = sourcePalette.getColorEntries();
                int[] destinationColors = destinationColorPalette.getColorEntries();
                // Usable size is 2^bits capped by the real entry count. With 2 bits, a source of 3
                // entries and a destination of 4 entries give sizes 3 and 4, so three colors are
                // checked.
                int sourcePaletteSize = TypeHelper.toInt(MathUtil.pow(2.0, sourceBitsPerIndex), 14);
                int destinationPaletteSize = TypeHelper.toInt(MathUtil.pow(2.0, destinationBitsPerIndex), 14);
                sourcePaletteSize = MathUtil.min(sourceColors.length, sourcePaletteSize);
                destinationPaletteSize = MathUtil.min(destinationColors.length, destinationPaletteSize);
                // The destination must offer at least as many usable entries as the source;
                // otherwise the result drops to false.
                if (destinationPaletteSize >= sourcePaletteSize) {
                    int numColors = MathUtil.min(sourcePaletteSize, destinationPaletteSize);
                    // The adapter built over the destination palette looks up each source color,
                    // and the first color whose reported index differs from its own position ends
                    // the check with false.
                    IndexedSourceAdapter indexer = new IndexedSourceAdapter(destinationColorPalette);
                    for (int i = 0; i < numColors; i++) {
                        if (indexer.indexOfEntry(sourceColors[i]) != i) {
                            return false;
                        }
                    }
                    return result;
                }
                // Reached only when the destination has fewer usable entries than the source.
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns the list for an id pair and creates and stores an empty one the first time, so
     * repeated registrations for the same pair append to one shared list.
     */
    private static GenericList<Matcher2> getOrCreateBucket(int sourceFormatId, int destinationFormatId) {
        // For example, source id 1 and destination id 3 give the key 0x0000000100000003, the same
        // packing findConverter uses.
        long ix = (long) sourceFormatId << 32 | (long) destinationFormatId;
        GenericList<Matcher2> bucket;
        if (converters.containsKey(ix)) {
            bucket = converters.get_Item(ix);
        } else {
            bucket = new GenericList<Matcher2>();
            converters.set_Item(ix, bucket);
        }
        return bucket;
    }

    /**
     * Adds an entry that accepts any formats reaching this bucket; destinationFormat here is an
     * id, not a PixelFormat.
     */
    private static <T extends CellsProduct> void registerType(Class<T> converterType,
                                                              int sourceFormatId, int destinationFormat) {
        getOrCreateBucket(sourceFormatId, destinationFormat).addItem(new FormatTypeEntry<T>
                (converterType, destinationFormat));
    }

    /**
     * The bucket comes from the two ids, and the entry then also requires the destination bit
     * count to equal bitCount. Source bits are not checked.
     */
    private static <T extends CellsProduct> void registerBitCount
            (Class<T> converterType, int sourceFormatId, int destinationFormat,
             int bitCount) {
        getOrCreateBucket(sourceFormatId, destinationFormat).addItem(new BitCountEntry<T>
                (converterType, bitCount));
    }

    /**
     * The entry requires the destination's id and bit count to equal those of the given format;
     * source bits are not checked.
     */
    private static <T extends CellsProduct> void registerFormat
            (Class<T> converterType, int sourceFormatId, PixelFormat destinationFormat) {
        getOrCreateBucket(sourceFormatId, destinationFormat.getFormatId()).
                addItem(new FormatEntry<T>(converterType, destinationFormat));
    }

    /**
     * The strictest entry: the destination id and bit count must match the given format, and the
     * source bit count must equal sourceBitCount.
     */
    private static <T extends CellsProduct> void registerFormatBits
            (Class<T> converterType, int sourceFormat, int sourceBitCount, PixelFormat
                    destinationFormat) {
        getOrCreateBucket(sourceFormat, destinationFormat.getFormatId()).addItem(new
                FormatBitsEntry<T>
                (converterType, destinationFormat, sourceBitCount));
    }

    /**
     * Looks up the bucket for the id pair and returns a fresh converter from the first entry that
     * accepts both formats, or null when there is no bucket or no entry accepts.
     */
    private static CellsProduct findConverter(PixelFormat
                                                      sourcePixelFormat, PixelFormat destinationPixelFormat) {
        long index = (long) sourcePixelFormat.getFormatId() << 32 |
                (long) destinationPixelFormat.getFormatId();
        if (converters.containsKey(index)) {
            Iterator iterator = converters.get_Item(index).getIterator();
            try {
                while (iterator.hasNext()) {
                    Matcher2 match = (Matcher2) iterator.next();
                    // First match wins, so registration order in the static block decides between
                    // overlapping entries.
                    if (match.matches(sourcePixelFormat, destinationPixelFormat)) {
                        return match.createConverter();
                    }
                }
            } finally {
                // The finally block disposes the iterator when it implements IDisposable, on the
                // early return as well as on exceptions.
                if (TypeHelper.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
        return null;
    }

    /**
     * Base for table entries: matches tests a format pair within a bucket, and createConverter
     * yields the converter to run when it passes.
     */
    private abstract static class Matcher2 {
        public abstract boolean matches(PixelFormat sourcePixelFormat,
                                        PixelFormat destinationPixelFormat);

        public abstract CellsProduct createConverter();
    }

    /**
     * Entry made by registerType; type holds the destination format id it was registered under.
     */
    private static class FormatTypeEntry<T extends CellsProduct>
            extends Matcher2 {
        private final int type;
        private Class<T> converterType;

        public FormatTypeEntry(Class<T> converterType, int destinationFormat) {
            super();
            this.converterType = converterType;
            type = destinationFormat;
        }

        @Override
        public boolean matches(PixelFormat sourcePixelFormat,
                               PixelFormat destinationPixelFormat) {
            // This repeats the destination id test already made by the bucket key, so the entry
            // accepts any bit counts.
            return destinationPixelFormat.getFormatId() == type;
        }


        @Override
        public CellsProduct createConverter() {
            // Each call asks TypeHelper for a converter built from the stored class, so every
            // conversion gets its own converter object.
            return TypeHelper.createInstance(converterType);
        }
    }

    /**
     * Entry made by registerBitCount; it checks only the destination's bit count.
     */
    private static class BitCountEntry<T extends CellsProduct>
            extends Matcher2 {
        private final int bitCount;
        private Class<T> converterType;

        public BitCountEntry(Class<T> converterType, int bitCount) {
            super();
            this.converterType = converterType;
            this.bitCount = bitCount;
        }

        @Override
        public boolean matches(
                PixelFormat sourcePixelFormat,
                PixelFormat
                        destinationPixelFormat) {
            // The source format is ignored; for example, a Mask8Converter entry accepts any
            // destination of 8 bits in its bucket.
            return destinationPixelFormat.getBitCount() == bitCount;
        }


        @Override
        public CellsProduct createConverter() {
            return TypeHelper.createInstance(converterType);
        }
    }

    /**
     * Entry made by registerFormat; it compares the destination with a stored sample format.
     */
    private static class FormatEntry<T extends CellsProduct>
            extends Matcher2 {
        private final PixelFormat format;
        private Class<T> converterType;

        public FormatEntry(Class<T> converterType, PixelFormat format) {
            super();
            this.converterType = converterType;
            this.format = format;
        }

        @Override
        public boolean matches(PixelFormat sourcePixelFormat,
                               PixelFormat destinationPixelFormat) {
            // Both id and bit count must agree, so a destination with the same id but a different
            // bit count falls through to later entries.
            return destinationPixelFormat.getFormatId() == format.getFormatId() &&
                    destinationPixelFormat.getBitCount() == format.getBitCount();
        }


        @Override
        public CellsProduct createConverter() {
            return TypeHelper.createInstance(converterType);
        }
    }

    /**
     * Entry made by registerFormatBits; it adds a source bit count to the destination test done by
     * FormatEntry.
     */
    private static class FormatBitsEntry<T extends CellsProduct>
            extends Matcher2 {
        private final PixelFormat format;
        private final int bitCount;
        private Class<T> converterType;

        public FormatBitsEntry(Class<T> converterType, PixelFormat format, int bitCount) {
            super();
            this.converterType = converterType;
            this.format = format;
            this.bitCount = bitCount;
        }

        @Override
        public boolean matches(PixelFormat sourcePixelFormat,
                               PixelFormat destinationPixelFormat) {
            // For example, a PathToElement entry registered with 8 source bits and
            // PixelFormat.indexed() accepts only a source of 8 bits and a destination whose id and
            // bit count equal those of indexed().
            return destinationPixelFormat.getFormatId() == format.getFormatId() &&
                    destinationPixelFormat.getBitCount() == format.getBitCount() &&
                    bitCount == sourcePixelFormat.getBitCount();
        }


        @Override
        public CellsProduct createConverter() {
            return TypeHelper.createInstance(converterType);
        }
    }
}
