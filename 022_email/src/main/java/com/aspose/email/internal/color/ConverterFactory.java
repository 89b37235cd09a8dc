/*
 * Chooses and initializes a ColorConverterBase for a source and destination PixelFormat pair.
 * convert tries three options in order. First, a CustomColorConverter when the flags are 2 and a
 * BlockTransform is given. Next, a BitPackedConverter when both color modes are equal and
 * canCopyDirectly allows a raw copy. Otherwise it looks the pair up in a static registry keyed by
 * the two color modes. The registry is filled once by the static initializer through the register
 * overloads, and findConverter instantiates the first entry in a key's list whose matches test
 * passes. Whatever is chosen is initialized with all call arguments before it is returned, and a
 * pair with no match raises NotImplementedException.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.codec.BlockTransform;
import com.aspose.email.internal.codec.ChannelFilter;
import com.aspose.email.internal.codec.CoderState;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.PaletteLookup;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

public class ConverterFactory {
    /**
     * Registry shared by every call. The key holds the source color mode in the high 32 bits and
     * the destination color mode in the low 32 bits. Each list keeps its entries in registration
     * order, which decides precedence. Only register adds to it, through getConverterList, and
     * register is only called from the static initializer.
     */
    private static final Dictionary<Long, List<ConverterEntry>> converters = new Dictionary<Long, List<ConverterEntry>>();
    
    
    /**
     Creates a converter between two color formats.
    
     @param width The width.
     @param height The height.
     @param startBit The start bit.
     @param sourceColorPalette The source palette.
     @param sourceFormat The source format.
     @param rectangle The rectangle to convert.
     @param destinationColorPalette The destination color palette.
     @param destinationFormat The destination format.
     @param sourceLineSize The source stride width.
     @param converterFlags The converter flags.
     @param channelFilter The channel filter.
     @param blockTransform The custom converter used with flags 2.
     @param fallbackIndex The index of the fallback color in a palette-based destination.
     @param converterState State object passed to the converter.
     @return An instance of color converter for conversion from source to destination format.
     */
    public static ColorConverterBase convert(int width, int height, int startBit, CoderState sourceColorPalette,
            PixelFormat sourceFormat, Rectangle2 rectangle, CoderState destinationColorPalette,
            PixelFormat destinationFormat, int sourceLineSize, int converterFlags, ChannelFilter channelFilter,
            BlockTransform blockTransform, int fallbackIndex, Object converterState) {
        // Both totals feed canCopyDirectly and the fallback-index range check below.
        int sourceBits = sourceFormat.getTotalBitsPerPixel();
        int destinationBits = destinationFormat.getTotalBitsPerPixel();

        ColorConverterBase converter = null;

        // Selects a custom converter (flags 2).
        if (converterFlags == 2 && blockTransform != null) {
            // Reached only with a non-null blockTransform. Flags 2 with a null transform falls
            // through, canCopyDirectly then returns false for flags 2, and the pair ends up in the
            // registry lookup.
            converter = new CustomColorConverter();
        } else if (sourceFormat.getColorMode() == destinationFormat.getColorMode()
                && canCopyDirectly(sourceColorPalette, destinationColorPalette, converterFlags, sourceBits,
                        destinationBits)) {
            // Copy bit-packed conversion if the palettes are related.
            converter = new BitPackedConverter();
        } else if (sourceFormat.getColorMode() == 1) {
            // Indexed to indexed with related palettes can be copied directly.
            if (destinationFormat.getColorMode() == 1
                    && canCopyDirectly(sourceColorPalette, destinationColorPalette, converterFlags, sourceBits,
                            destinationBits)) {
                converter = new BitPackedConverter();
            } else if (converterFlags != 2 && destinationBits <= 8) {
                // The fallback index must fit into the destination bit count.
                double pow = MathHelper.pow(2d, (double) destinationBits);

                // Example: destinationBits 4 gives 2^4 = 16, so fallbackIndex 15 passes and 16
                // throws, while destinationBits 8 allows up to 255. This branch runs only for a
                // mode-1 source with flags other than 2 and at most 8 destination bits. It chooses
                // no converter itself, so the registry lookup still follows.
                if (fallbackIndex >= TypeCaster.toInt(Double.valueOf(pow), 14)) {
                    throw new ArgumentOutOfRangeException("fallbackIndex",
                            StringUtil.concat(new Object[]{"Cannot use fallback index since the index value" + " is out of range for the ",
                                    destinationFormat, " format."}));
                }
            }
        }

        // Selects a generic converter.
        if (converter == null) {
            // Handles every pair the branches above left unassigned, including mode-1 sources that
            // passed the fallback check. It yields null when the mode pair has no entries or none
            // of them matches.
            converter = findConverter(sourceFormat, destinationFormat);
        }

        // Throws an exception if there is no converter found.
        if (converter == null) {
            throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.",
                    new Object[]{sourceFormat, destinationFormat}));
        }

        // Initialize the converter if found.
        converter.initialize(width, height, startBit, sourceColorPalette, sourceFormat, rectangle.copy(),
                destinationColorPalette, destinationFormat, sourceLineSize, converterFlags, channelFilter, blockTransform,
                fallbackIndex, converterState);

        return converter;
    }

    /**
     * Called from convert whenever the two color modes are equal, so its ArgumentNullException can
     * be thrown before any converter is chosen. Example: flags 0 with 8 and 8 bits returns true
     * without reading either palette. Flags 1 with two 4-bit formats and a null source palette
     * throws.
     */
    private static boolean canCopyDirectly(CoderState sourceColorPalette, CoderState destinationColorPalette,
            int converterFlags, int sourceBits, int destinationBits) {
        // With flags 1 the palettes must exist and match; otherwise equal bit counts are enough
        // unless the flags are 2 (custom).
        boolean canCopyDirectly;
        if (converterFlags == 1) {
            if (sourceBits <= 8 && sourceColorPalette == null)
                throw new ArgumentNullException("sourcePalette", "The source palette must exist for bits count <= 8.");

            if (destinationBits <= 8 && destinationColorPalette == null)
                throw new ArgumentNullException("destinationColorPalette",
                        "The destination palette must exist for bits count <= 8.");

            // Both palettes are known to be present here whenever bits are 8 or fewer, which
            // palettesMatch relies on when it reads their codes.
            canCopyDirectly = palettesMatch(sourceColorPalette, destinationColorPalette, sourceBits, destinationBits);
        } else {
            canCopyDirectly = sourceBits == destinationBits
                    && converterFlags != 2;
        }
        return canCopyDirectly;
    }

    /**
     * Only reached under flags 1, after the null checks in canCopyDirectly. Above 8 bits, equal
     * bit counts are enough and no palette is read.
     */
    private static boolean palettesMatch(CoderState sourceColorPalette, CoderState destinationColorPalette, int sourceBits,
            int destinationBits) {
        // Palettes match that with a source palette smaller or equal size to the target palette.
        // The bit size should be the same.
        boolean canCopyDirectly = sourceBits == destinationBits;
        // Example: two 24-bit formats pass on bit count alone, while a 4-bit and an 8-bit format
        // fail before either palette is read.
        if (canCopyDirectly && destinationBits <= 8) {
            // Equal palettes match from the start.
            canCopyDirectly = ObjectUtils.equals(sourceColorPalette, destinationColorPalette);
            // Unequal palette objects can still match entry by entry, so the flag is reset to true
            // and cleared only by the checks that follow.
            if (!canCopyDirectly) {
                canCopyDirectly = true;
                int[] sourceColors = sourceColorPalette.getCodes();
                double pow = MathHelper.pow(2d, (double) sourceBits);
                int sourceColorsCount = TypeCaster.toInt(Double.valueOf(pow), 14);
                int[] destColors = destinationColorPalette.getCodes();
                pow = MathHelper.pow(2d, (double) destinationBits);
                int destColorsCount = TypeCaster.toInt(Double.valueOf(pow), 14);
                // The two bit counts are equal here, so both caps are the same 2^bits and the
                // counts differ only through the code array lengths. Example: 2-bit formats with 3
                // source codes and 5 destination codes give sourceCount 3 and destCount 4.
                int sourceCount = MathHelper.min(sourceColors.length, sourceColorsCount);
                int destCount = MathHelper.min(destColors.length, destColorsCount);

                // Target palette is smaller - so will not match according to the rule above.
                if (destCount < sourceCount)
                    canCopyDirectly = false;
                else {
                    // Test that every color matches up to the min number of entries in both.
                    int minCount = MathHelper.min(sourceCount, destCount);
                    // minCount always equals sourceCount at this point, since a shorter
                    // destination was already rejected. Each source color i must be found at index
                    // i by the destination lookup, and the first mismatch ends the scan.
                    PaletteLookup lookup = new PaletteLookup(destinationColorPalette);

                    for (int i = 0; i < minCount; i++) {
                        if (lookup.findIndex(sourceColors[i]) != i) {
                            canCopyDirectly = false;
                            break;
                        }
                    }
                }
            }
        }
        return canCopyDirectly;
    }

    /**
     * Returns the list for a mode pair, creating and storing an empty list on first use, so
     * repeated registrations for one pair append to the same list. findConverter checks
     * containsKey instead of calling this, so lookups never add empty lists.
     */
    private static List<ConverterEntry> getConverterList(int sourceMode, int destinationMode) {
        // Example: source mode 4 and destination mode 1 give 0x0000000400000001. findConverter
        // builds its key the same way, and the two must stay in step.
        long key = (long) sourceMode << 32 | (long) destinationMode;
        List<ConverterEntry> list;

        if (converters.containsKey(key))
            list = converters.get_Item(key);
        else {
            list = new List<ConverterEntry>();
            converters.set_Item(key, list);
        }
        return list;
    }

    /**
     * Stores a FormatTypeEntry under (formatMode, sourceFormatCode). The entry tests the
     * destination color mode against that same code, which the key already fixes, so every pair
     * that reaches it matches. Example: register(CmykToRgbLutConverter.class, 4, 3) takes every
     * mode-4 to mode-3 pair.
     */
    private static <T extends ColorConverterBase> void register(Class<T> converterClass, int formatMode,
            int sourceFormatCode) {
        getConverterList(formatMode, sourceFormatCode)
                .addItem(new FormatTypeEntry<T>(converterClass, sourceFormatCode));
    }

    /**
     * Stores a BitCountEntry under (formatMode, sourceFormatCode), where the value passed as
     * sourceBitsPerPixel is compared against the destination's total bits per pixel. Example:
     * register(PaletteDitheringConverter.class, 3, 2, 8) applies to a mode-3 source going to a
     * mode-2 destination of 8 total bits.
     */
    private static <T extends ColorConverterBase> void register(Class<T> converterClass, int formatMode,
            int sourceFormatCode, int sourceBitsPerPixel) {
        getConverterList(formatMode, sourceFormatCode)
                .addItem(new BitCountEntry<T>(converterClass, sourceBitsPerPixel));
    }

    /**
     * Stores a FormatEntry under (formatMode, the format's color mode). It matches on the
     * destination's mode and total bits, so any source bit count of that mode is accepted.
     */
    private static <T extends ColorConverterBase> void register(Class<T> converterClass, int formatMode,
            PixelFormat format) {
        getConverterList(formatMode, format.getColorMode()).addItem(new FormatEntry<T>(converterClass, format));
    }

    /**
     * Stores a FormatAndBitsEntry under (sourceFormat, the format's color mode). It matches only
     * when the destination has the format's mode and total bits and the source's total bits equal
     * sourceBitsPerPixel. Example: register(GrayConverter.class, 0, 12, Rgb24Bpp) serves only a
     * 12-bit mode-0 source.
     */
    private static <T extends ColorConverterBase> void register(Class<T> converterClass, int sourceFormat,
            int sourceBitsPerPixel, PixelFormat format) {
        getConverterList(sourceFormat, format.getColorMode())
                .addItem(new FormatAndBitsEntry<T>(converterClass, format, sourceBitsPerPixel));
    }

    /**
     * Walks the pair's list in registration order and builds a converter from the first matching
     * entry, so an earlier registration with the same criteria takes precedence over a later one.
     * It returns null when the key is absent or nothing matches, which convert turns into
     * NotImplementedException.
     */
    private static ColorConverterBase findConverter(PixelFormat sourceFormat, PixelFormat destinationFormat) {
        long key = (long) sourceFormat.getColorMode() << 32 | (long) destinationFormat.getColorMode();
        ColorConverterBase result = null;

        if (converters.containsKey(key)) {
            for (ConverterEntry entry : converters.get_Item(key)) {
                if (entry.matches(sourceFormat, destinationFormat)) {
                    result = entry.createConverter();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * matches is only asked about pairs that already share the entry's key, and createConverter
     * instantiates the converter class the entry holds.
     */
    private abstract static class ConverterEntry {
        public abstract boolean matches(PixelFormat sourceFormat, PixelFormat destinationFormat);

        public abstract ColorConverterBase createConverter();
    }

    /**
     * Requires the destination's mode and total bits plus an exact source bit count. The
     * sourceBits field holds the converter class, and bitCount holds the source bits to compare.
     */
    private static class FormatAndBitsEntry<T extends ColorConverterBase> extends ConverterEntry {
        private Class<T> sourceBits;
        private final PixelFormat format;
        private final int bitCount;

        public FormatAndBitsEntry(Class<T> sourceBits, PixelFormat format, int bitCount) {
            super();
            this.sourceBits = sourceBits;
            this.format = format;
            this.bitCount = bitCount;
        }

        @Override
        public boolean matches(PixelFormat sourceFormat, PixelFormat destinationFormat) {
            return destinationFormat.getColorMode() == format.getColorMode()
                    && (destinationFormat.getTotalBitsPerPixel() == format.getTotalBitsPerPixel())
                    && (bitCount == sourceFormat.getTotalBitsPerPixel());
        }

        @Override
        public ColorConverterBase createConverter() {
            return TypeCaster.newInstance(sourceBits);
        }
    }

    /**
     * Checks only the destination's color mode and total bits, never the source's bit count.
     */
    private static class FormatEntry<T extends ColorConverterBase> extends ConverterEntry {
        private Class<T> converterClass;
        private final PixelFormat format;

        public FormatEntry(Class<T> converterClass, PixelFormat format) {
            super();
            this.converterClass = converterClass;
            this.format = format;
        }

        @Override
        public boolean matches(PixelFormat sourceFormat, PixelFormat destinationFormat) {
            return destinationFormat.getColorMode() == format.getColorMode()
                    && (destinationFormat.getTotalBitsPerPixel() == format.getTotalBitsPerPixel());
        }

        @Override
        public ColorConverterBase createConverter() {
            return TypeCaster.newInstance(converterClass);
        }
    }

    /**
     * Checks only the destination's total bits per pixel, because the destination mode is already
     * fixed by the key this entry is stored under.
     */
    private static class BitCountEntry<T extends ColorConverterBase> extends ConverterEntry {
        private Class<T> converterClass;
        private final int bitCount;

        public BitCountEntry(Class<T> converterClass, int bitCount) {
            super();
            this.converterClass = converterClass;
            this.bitCount = bitCount;
        }

        @Override
        public boolean matches(PixelFormat sourceFormat, PixelFormat destinationFormat) {
            return destinationFormat.getTotalBitsPerPixel() == bitCount;
        }

        @Override
        public ColorConverterBase createConverter() {
            return TypeCaster.newInstance(converterClass);
        }
    }

    /**
     * formatType equals the destination half of the key it is stored under, so it accepts any
     * destination that reaches it through that key.
     */
    private static class FormatTypeEntry<T extends ColorConverterBase> extends ConverterEntry {
        private Class<T> converterClass;
        private final int formatType;

        public FormatTypeEntry(Class<T> converterClass, int formatType) {
            super();
            this.converterClass = converterClass;
            this.formatType = formatType;
        }

        @Override
        public boolean matches(PixelFormat sourceFormat, PixelFormat destinationFormat) {
            return destinationFormat.getColorMode() == formatType;
        }

        @Override
        public ColorConverterBase createConverter() {
            return TypeCaster.newInstance(converterClass);
        }
    }

    static {
        // Order matters within each mode pair, because findConverter returns the first match. The
        // (class, mode, PixelFormat) and (class, mode, bits, PixelFormat) overloads key on the
        // format's color mode. The (class, mode, code) and (class, mode, code, bits) overloads use
        // the integer code as the destination mode.
        register(GrayConverter.class, 0, 12, PixelFormat.getRgb24BppFormat());
        register(YCbCrToRgbFormulaConverter.class, 3, 36, PixelFormat.getRgb24BppFormat());
        register(PlanarToChunkyConverter.class, 2, 36, PixelFormat.getRgb24BppFormat());
        // Any mode-0 source to a mode-4 destination, whatever the bit counts.
        register(Gray4Converter.class, 0, 4);
        register(GrayToGrayAlpha16Converter.class, 0, PixelFormat.getGrayscaleAlpha16Format());
        register(GrayToYuv.class, 0, 8, PixelFormat.getYCbCrFormat());
        register(GrayConverter.class, 0, 8, PixelFormat.getRgb24Format());
        register(GrayConverter.class, 0, 8, PixelFormat.getRgb24BppFormat());
        register(Gray8ToRgb32Converter.class, 0, 8, PixelFormat.getRgb32Format());
        register(GrayToRgb.class, 0, 8, PixelFormat.getRgba32Format());
        register(Gray16ToYCbCrConverter.class, 0, 16, PixelFormat.getYCbCrFormat());
        register(GrayToRgbConverter.class, 0, 16, PixelFormat.getRgb24Format());
        register(Gray16ToArgbConverter.class, 0, 16, PixelFormat.getRgb32Format());
        register(RgbToRgb555Converter.class, 0, 16, PixelFormat.getRgb16Bpp555Format());
        register(Gray16ToRgbaConverter.class, 0, 16, PixelFormat.getRgba32Format());
        register(Gray16ToRgb24BppConverter.class, 0, 16, PixelFormat.getRgb24BppFormat());
        register(ByteDecimatingConverter.class, 0, 16, PixelFormat.getGrayscaleFormat());
        register(YCbCrToRgbFormulaConverter.class, 3, PixelFormat.getRgb24BppFormat());
        register(YCbCrToRgbaDirectConverter.class, 3, PixelFormat.getRgba32Format());
        register(YCbCrToRgbConverter.class, 3, PixelFormat.getRgb24Format());
        register(YCbCrToRgb555Converter.class, 3, PixelFormat.getRgb16Bpp555Format());
        register(YCbCrToRgbaConverter.class, 3, PixelFormat.getRgb32Format());
        register(YCbCrToCmykConverter.class, 3, PixelFormat.getCmyk32Format());
        register(FirstChannelExtractor.class, 3, PixelFormat.getGrayscaleFormat());
        register(GrayAlphaConverter.class, 3, PixelFormat.getGrayscaleAlpha16Format());
        // Six entries send mode-3 sources to 8-bit destinations of modes 2, 1, 4, 0, 3 and 5. An
        // earlier entry under the same key wins if it also matches.
        register(PaletteDitheringConverter.class, 3, 2, 8);
        register(PaletteDitheringConverter.class, 3, 1, 8);
        register(PaletteDitheringConverter.class, 3, 4, 8);
        register(PaletteDitheringConverter.class, 3, 0, 8);
        register(PaletteDitheringConverter.class, 3, 3, 8);
        register(PaletteDitheringConverter.class, 3, 5, 8);
        // Mode-4 sources are chosen by destination mode and total bits. Mode 1 takes 24, 16 or 32
        // bits, mode 2 takes 32 or 24, and mode 0 takes 16 or 8.
        register(InvertedCmykToRgbConverter.class, 4, 1, 24);
        register(CmykToRgb555Converter.class, 4, 1, 16);
        register(CmykToArgbConverter.class, 4, 1, 32);
        register(CmykToRgbaStridedConverter.class, 4, 2, 32);
        register(CmykToRgbClampConverter.class, 4, 2, 24);
        register(CmykToGray.class, 4, 0, 16);
        register(CmykToGray8Converter.class, 4, 0, 8);
        register(CmykToRgbLutConverter.class, 4, 3);
        // Every mode-5 source to a mode-4 destination uses this class.
        register(YcckToCmykConverter.class, 5, 4);
        register(Rgb24ToRgb16Bpp555Converter.class, 2, 24, PixelFormat.getRgb16Bpp555Format());
        register(Indexed16ToRgb24BppConverter.class, 1, 16, PixelFormat.getRgb24BppFormat());
        register(Rgb24ToRgb24Converter.class, 2, 24, PixelFormat.getRgb24Format());
        register(Rgb24ToRgb32Converter.class, 2, 24, PixelFormat.getRgb32Format());
        register(Rgb24ToRgba32Converter.class, 2, 24, PixelFormat.getRgba32Format());
        register(Rgb24ToCmyk32Converter.class, 2, 24, PixelFormat.getCmyk32Format());
        register(Rgb24ToGrayscaleConverter.class, 2, 24, PixelFormat.getGrayscaleFormat());
        register(Rgb24ToGrayAlpha16Converter.class, 2, 24, PixelFormat.getGrayscaleAlpha16Format());
        register(Rgb24ToYCbCrConverter.class, 2, 24, PixelFormat.getYCbCrFormat());
        register(Rgb32ToRgbIndexed8Converter.class, 2, 32, PixelFormat.getRgbIndexed8Format());
        register(Rgb32ToRgb16Bpp555Converter.class, 2, 32, PixelFormat.getRgb16Bpp555Format());
        register(Rgb24Converter.class, 2, 32, PixelFormat.getRgb24Format());
        register(Rgb32Converter.class, 2, 32, PixelFormat.getRgb32Format());
        register(Rgb32ToRgb24BppConverter.class, 2, 32, PixelFormat.getRgb24BppFormat());
        register(Rgb32ToCmyk32Converter.class, 2, 32, PixelFormat.getCmyk32Format());
        register(Rgb32ToGrayscaleConverter.class, 2, 32, PixelFormat.getGrayscaleFormat());
        register(Rgb32ToGrayAlpha16Converter.class, 2, 32, PixelFormat.getGrayscaleAlpha16Format());
        register(RgbToYCbCrConverter.class, 2, 32, PixelFormat.getYCbCrFormat());
        // One entry per destination format, all creating the same class for a 16-bit mode-1
        // source. The 24-bit and 32-bit groups below follow the same pattern.
        register(Indexed16ToRgbIndexedConverter.class, 1, 16, PixelFormat.getRgbIndexed1Format());
        register(Indexed16ToRgbIndexedConverter.class, 1, 16, PixelFormat.getRgbIndexed2Format());
        register(Indexed16ToRgbIndexedConverter.class, 1, 16, PixelFormat.getRgbIndexed4Format());
        register(Indexed16ToRgbIndexedConverter.class, 1, 16, PixelFormat.getRgbIndexed8Format());
        register(Indexed16ToRgb24Converter.class, 1, 16, PixelFormat.getRgb24Format());
        register(Indexed16ToRgb32Converter.class, 1, 16, PixelFormat.getRgb32Format());
        register(Indexed16ToCmyk32Converter.class, 1, 16, PixelFormat.getCmyk32Format());
        register(Indexed24ToRgbIndexedConverter.class, 1, 24, PixelFormat.getRgbIndexed1Format());
        register(Indexed24ToRgbIndexedConverter.class, 1, 24, PixelFormat.getRgbIndexed2Format());
        register(Indexed24ToRgbIndexedConverter.class, 1, 24, PixelFormat.getRgbIndexed4Format());
        register(Indexed24ToRgbIndexedConverter.class, 1, 24, PixelFormat.getRgbIndexed8Format());
        register(Indexed24ToRgb16Bpp555Converter.class, 1, 24, PixelFormat.getRgb16Bpp555Format());
        register(Indexed24ToRgb32Converter.class, 1, 24, PixelFormat.getRgb32Format());
        register(Indexed24ToYCbCrConverter.class, 1, 24, PixelFormat.getYCbCrFormat());
        register(IndexedToCmyk32Converter.class, 1, 24, PixelFormat.getCmyk32Format());
        register(Indexed24ToGrayscaleConverter.class, 1, 24, PixelFormat.getGrayscaleFormat());
        register(Indexed24ToRgb24BppConverter.class, 1, 24, PixelFormat.getRgb24BppFormat());
        register(Indexed24ToRgba32Converter.class, 1, 24, PixelFormat.getRgba32Format());
        register(Indexed32ToRgbIndexedConverter.class, 1, 32, PixelFormat.getRgbIndexed1Format());
        register(Indexed32ToRgbIndexedConverter.class, 1, 32, PixelFormat.getRgbIndexed2Format());
        register(Indexed32ToRgbIndexedConverter.class, 1, 32, PixelFormat.getRgbIndexed4Format());
        register(Indexed32ToRgbIndexedConverter.class, 1, 32, PixelFormat.getRgbIndexed8Format());
        register(Indexed32ToRgb16Bpp555Converter.class, 1, 32, PixelFormat.getRgb16Bpp555Format());
        register(Indexed32ToRgb24Converter.class, 1, 32, PixelFormat.getRgb24Format());
        register(Indexed32ToYCbCrConverter.class, 1, 32, PixelFormat.getYCbCrFormat());
        register(IndexedToCmyk32Converter.class, 1, 32, PixelFormat.getCmyk32Format());
        register(Indexed32ToGrayscaleConverter.class, 1, 32, PixelFormat.getGrayscaleFormat());
        register(Rgb24Converter.class, 1, 32, PixelFormat.getRgb24BppFormat());
        register(Rgb32Converter.class, 1, 32, PixelFormat.getRgba32Format());
        register(PaletteQuantizer.class, 1, 8, PixelFormat.getRgbIndexed8Format());
        register(PaletteQuantizer.class, 1, 4, PixelFormat.getRgbIndexed4Format());
        register(PaletteQuantizer.class, 1, 2, PixelFormat.getRgbIndexed2Format());
        register(PaletteQuantizer.class, 1, 1, PixelFormat.getRgbIndexed1Format());
        register(PackedIndexedPacker.class, 1, 8, PixelFormat.getRgbIndexed4Format());
        register(PackedIndexedPacker.class, 1, 8, PixelFormat.getRgbIndexed2Format());
        register(PackedIndexedPacker.class, 1, 8, PixelFormat.getRgbIndexed1Format());
        register(PackedIndexedPacker.class, 1, 4, PixelFormat.getRgbIndexed2Format());
        register(PackedIndexedPacker.class, 1, 4, PixelFormat.getRgbIndexed1Format());
        register(PackedIndexedPacker.class, 1, 2, PixelFormat.getRgbIndexed1Format());
        register(PackedIndexedConverter.class, 1, 1, PixelFormat.getRgbIndexed2Format());
        register(PackedIndexedConverter.class, 1, 1, PixelFormat.getRgbIndexed4Format());
        register(PackedIndexedConverter.class, 1, 1, PixelFormat.getRgbIndexed8Format());
        register(PackedIndexedConverter.class, 1, 2, PixelFormat.getRgbIndexed4Format());
        register(PackedIndexedConverter.class, 1, 2, PixelFormat.getRgbIndexed8Format());
        register(PackedIndexedConverter.class, 1, 4, PixelFormat.getRgbIndexed8Format());
        // A separate entry per source bit count of 1, 2, 4 and 8 is needed because
        // FormatAndBitsEntry matches the source bits exactly. The same holds for the groups below.
        register(Indexed8ToGray.class, 1, 1, PixelFormat.getGrayscaleAlpha16Format());
        register(Indexed8ToGray.class, 1, 2, PixelFormat.getGrayscaleAlpha16Format());
        register(Indexed8ToGray.class, 1, 4, PixelFormat.getGrayscaleAlpha16Format());
        register(Indexed8ToGray.class, 1, 8, PixelFormat.getGrayscaleAlpha16Format());
        register(Indexed16Rgb565.class, 1, 1, PixelFormat.getRgb16Bpp555Format());
        register(Indexed16Rgb565.class, 1, 2, PixelFormat.getRgb16Bpp555Format());
        register(Indexed16Rgb565.class, 1, 4, PixelFormat.getRgb16Bpp555Format());
        register(Indexed16Rgb565.class, 1, 8, PixelFormat.getRgb16Bpp555Format());
        register(Indexed24Bgr.class, 1, 1, PixelFormat.getRgb24Format());
        register(Indexed24Bgr.class, 1, 2, PixelFormat.getRgb24Format());
        register(Indexed24Bgr.class, 1, 4, PixelFormat.getRgb24Format());
        register(Indexed24Bgr.class, 1, 8, PixelFormat.getRgb24Format());
        register(Indexed24Rgb.class, 1, 1, PixelFormat.getRgb24BppFormat());
        register(Indexed24Rgb.class, 1, 2, PixelFormat.getRgb24BppFormat());
        register(Indexed24Rgb.class, 1, 4, PixelFormat.getRgb24BppFormat());
        register(Indexed24Rgb.class, 1, 8, PixelFormat.getRgb24BppFormat());
        register(Indexed32Abgr.class, 1, 1, PixelFormat.getRgb32Format());
        register(Indexed32Abgr.class, 1, 2, PixelFormat.getRgb32Format());
        register(Indexed32Abgr.class, 1, 4, PixelFormat.getRgb32Format());
        register(Indexed32Abgr.class, 1, 8, PixelFormat.getRgb32Format());
        register(Indexed32Rgba.class, 1, 1, PixelFormat.getRgba32Format());
        register(Indexed32Rgba.class, 1, 2, PixelFormat.getRgba32Format());
        register(Indexed32Rgba.class, 1, 4, PixelFormat.getRgba32Format());
        register(Indexed32Rgba.class, 1, 8, PixelFormat.getRgba32Format());
        register(PlanarToChunkyConverter.class, 2, 24, PixelFormat.getRgb24Format());
    }
}
