/*
 * Picks a pixel converter for a run of pixels, runs it and returns it. convert first tries direct
 * cases: RuleBa when destinationX is 2 and a resolver is given, and Group when the format kinds
 * agree and the palettes match. Otherwise it falls back to rulesByKey, a table that the static
 * initializer fills once, keyed by the source and destination format kinds. Each key holds an
 * ordered list of ConverterRule objects, and findConverter builds a new converter from the first
 * rule whose test passes, so the order of registration settles overlaps. If no converter is found,
 * convert throws ConversionException.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pixelconvert;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ColorPalette;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ExtractOptions;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LengthResolver;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PixelFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ConversionException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.PaletteLookup;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.MathHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.maps.LongKeyMap;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpProcessingException;

import java.util.Iterator;

/**
 * Holds only static state and methods. The rule table is shared by every caller, is written only
 * by the add methods during class initialization, and is only read by findConverter afterwards.
 */
public final class PixelConverter {
    /**
     * Maps a 64-bit key, with the source kind in the high half and the destination kind in the low
     * half, to the rules tried in order of registration. It is declared above the static block,
     * and Java runs static initializers in textual order, so the map exists before the
     * registrations fill it.
     */
    private static final LongKeyMap<EntryList<ConverterRule>> rulesByKey = new LongKeyMap<>();

    /**
     * Every argument is passed on unchanged except extents, which toRectangle turns into a
     * rectangle. The two bits-per-pixel values read here feed only the palette checks and the
     * fallback range test.
     */
    public static ImageConverter convert(int srcX, int srcY, int count, ColorPalette sourcePalette, PixelFormat sourceFormat, RectangleBase extents, ColorPalette destinationColorPalette, PixelFormat destinationPixelFormat, int destinationY, int destinationX, ExtractOptions options, LengthResolver colorResolver, int fallbackIndex, Object state) {
        int sourceBpp = sourceFormat.getBitsPerPixel();
        int destinationBpp = destinationPixelFormat.getBitsPerPixel();

        ImageConverter converter = null;
        // This case is tested first, so a non-null colorResolver with destinationX of 2 selects
        // RuleBa whatever the formats or palettes are.
        if (destinationX == 2 && colorResolver != null) {
            converter = new RuleBa();
        } else if (sourceFormat.getPixelFormat() == destinationPixelFormat.getPixelFormat() && isPaletteMatch(sourcePalette, destinationColorPalette, destinationX, sourceBpp, destinationBpp)) {
            // Same format kind plus a palette match allows a plain copy. With destinationX of 1,
            // the palette check may throw instead of returning false when a palette needed at 8
            // bpp or less is null.
            converter = new Group();
        } else if (sourceFormat.getPixelFormat() == 1) {
            if (destinationPixelFormat.getPixelFormat() == 1 && isPaletteMatch(sourcePalette, destinationColorPalette, destinationX, sourceBpp, destinationBpp)) {
                converter = new Group();
            } else if (destinationX != 2 && destinationBpp <= 8 && fallbackIndex >= ImageHelper.toInt(MathHelper.pow(2.0, destinationBpp))) {
                // At 8 bpp or less the destination has 2^bpp index slots. At 4 bpp the limit is
                // 16, so a fallbackIndex of 16 throws and 15 passes. This test runs only for
                // source kind 1 when destinationX is not 2 and no Group was chosen.
                throw new ArgumentOutOfRangeException("fallbackIndex", Strings.concat("Cannot use fallback index since the index value is out of range for the ", destinationPixelFormat, " format."));
            }
        }

        // Source kind 1 also reaches the table here once the range test has passed.
        if (converter == null) {
            converter = findConverter(sourceFormat, destinationPixelFormat);
        }

        // Null means no rule list exists for the kind pair, or none of its rules matched.
        if (converter == null) {
            throw new ConversionException(Strings.format("Cannot perform conversion from {0} to {1} format.", sourceFormat, destinationPixelFormat));
        }

        // The converter does its work before it is returned, so the caller gets an instance that
        // has already run.
        converter.convert(srcX, srcY, count, sourcePalette, sourceFormat, extents.toRectangle(), destinationColorPalette, destinationPixelFormat, destinationY, destinationX, options, colorResolver, fallbackIndex, state);
        return converter;
    }

    /**
     * Decides whether pixels can be copied as they are. With destinationX of 1, a missing palette
     * at 8 bpp or less raises ArgumentNullException2 instead of giving false; the source palette
     * is checked before the destination one. Only after both checks do the palettes get compared
     * index by index.
     */
    private static boolean isPaletteMatch(ColorPalette sourcePalette, ColorPalette destinationColorPalette, int destinationX, int sourceBpp, int destinationBpp) {
        boolean isMatch;
        if (destinationX == 1) {
            if (sourceBpp <= 8 && sourcePalette == null) {
                throw new ArgumentNullException2("sourcePalette", "The source palette must exist for bits count <= 8.");
            } else if (destinationBpp <= 8 && destinationColorPalette == null) {
                throw new ArgumentNullException2("destinationColorPalette", "The destination palette must exist for bits count <= 8.");
            } else {
                isMatch = isIndexMapIdentical(sourcePalette, destinationColorPalette, sourceBpp, destinationBpp);
            }
        } else {
            // For any other destinationX only the bit depths count. For example, 24 and 24 bpp
            // match with destinationX 0 but not with destinationX 2.
            isMatch = sourceBpp == destinationBpp && destinationX != 2;
        }

        return isMatch;
    }

    /**
     * True when each usable source palette index names the same color slot in the destination
     * palette. Unequal depths fail at once. Depths above 8 return true without reading either
     * palette. At 8 bpp or less both palettes must be non-null, which isPaletteMatch ensures
     * before calling.
     */
    private static boolean isIndexMapIdentical(ColorPalette sourcePalette, ColorPalette destinationColorPalette, int sourceBpp, int destinationBpp) {
        boolean isEqual = sourceBpp == destinationBpp;

        if (isEqual && sourceBpp <= 8) {
            // Palettes that ArrayComparer reports as equal skip the index walk below.
            isEqual = ArrayComparer.areEqual(sourcePalette, destinationColorPalette);
            if (!isEqual) {
                isEqual = true;

                int[] entries = sourcePalette.getEntries();
                int[] destinationColors = destinationColorPalette.getEntries();
                // Only the first 2^bpp entries can be addressed, so at 4 bpp a 20-entry palette
                // counts as 16. Both depths are equal here, so both limits come out the same.
                int entryCount = ImageHelper.toInt(MathHelper.pow(2.0, sourceBpp));
                int destinationEntryCount = ImageHelper.toInt(MathHelper.pow(2.0, destinationBpp));
                int entriesSize = MathHelper.min(entries.length, entryCount);
                int destinationColorsSize = MathHelper.min(destinationColors.length, destinationEntryCount);
                // A destination with fewer usable entries cannot hold every source index. For
                // example, 16 source entries against 10 destination entries give false.
                if (destinationColorsSize >= entriesSize) {
                    // The destination is at least as large here, so this always equals
                    // entriesSize.
                    int maxColorsSize = MathHelper.min(entriesSize, destinationColorsSize);
                    PaletteLookup lookup = new PaletteLookup(destinationColorPalette);

                    for (int i = 0; i < maxColorsSize; ++i) {
                        int c = entries[i];
                        // Index i must come back as i. If source entry 3 is found at destination
                        // index 5, the walk ends with false.
                        if (lookup.getIndex(c) != i) {
                            return false;
                        }
                    }
                } else {
                    isEqual = false;
                }
            }
        }

        return isEqual;
    }

    /**
     * Returns the list for a kind pair, creating and storing an empty one on first use, so later
     * registrations under the same key append to one shared list. Example: source 1 and
     * destination 4 give the key 4294967296 + 4 = 4294967300.
     */
    private static EntryList<ConverterRule> getRuleList(int sourcePixelFormat, int destinationPixelFormat) {
        // the source kind fills the high 32 bits of the key, the destination kind the low 32 bits
        long key = ((long) sourcePixelFormat << 32) | destinationPixelFormat;
        EntryList<ConverterRule> rules;
        if (rulesByKey.containsKey(key)) {
            rules = rulesByKey.get(key);
        } else {
            rules = new EntryList<>();
            rulesByKey.put(key, rules);
        }
        return rules;
    }

    /**
     * Both ints act as format kinds for the key. The rule then tests the destination kind against
     * the second int again, so within this key it accepts every lookup that findConverter makes.
     */
    private static <T extends ImageConverter> void addPixelFormatRule(Class<T> imageConverterType, int sourceBpp, int destinationBpp) {
        EntryList<ConverterRule> list = getRuleList(sourceBpp, destinationBpp);
        list.addItem(new PixelFormatRule<>(imageConverterType, destinationBpp));
    }

    /**
     * The first two ints form the kind key, and the third is the destination bit depth the rule
     * needs. For example, addDepthRule(RuleAb, 3, 2, 8) files under key (3, 2) and matches only an
     * 8-bpp destination.
     */
    private static <T extends ImageConverter> void addDepthRule(Class<T> imageConverterType, int sourceBpp, int destinationBpp, int destinationBpp2) {
        EntryList<ConverterRule> list = getRuleList(sourceBpp, destinationBpp);
        list.addItem(new BitDepthRule<>(imageConverterType, destinationBpp2));
    }

    /**
     * Files under the pair (key, kind of the given format). The given format is a template that
     * the destination must equal in kind and bit depth; the source is checked only through its
     * kind in the key.
     */
    private static <T extends ImageConverter> void addFormatRule(Class<T> imageConverterType, int key, PixelFormat sourceFormat) {
        EntryList<ConverterRule> list = getRuleList(key, sourceFormat.getPixelFormat());
        list.addItem(new SourceFormatRule<>(imageConverterType, sourceFormat));
    }

    /**
     * Files under (key, destination kind). The rule also needs the destination's bit depth to
     * equal the template's and the source's channel bits to equal bitLayout exactly. For example,
     * {5, 6, 5} needs a 16-bpp source with channels 5, 6 and 5.
     */
    private static <T extends ImageConverter> void addBitLayoutRule(Class<T> imageConverterType, int key, int[] bitLayout, PixelFormat destinationFormat) {
        EntryList<ConverterRule> list = getRuleList(key, destinationFormat.getPixelFormat());
        list.addItem(new BitLayoutRule<>(imageConverterType, destinationFormat, bitLayout));
    }

    /**
     * Rebuilds getRuleList's key from the two real formats and walks that list in insertion order.
     * Rules filed earlier win over later ones under the same key: for key (3, kind of argb64), the
     * {12, 12, 12} layout rule is tried before the format rule, which accepts any source.
     */
    private static ImageConverter findConverter(PixelFormat sourceFormat, PixelFormat destinationFormat) {
        long key = ((long) sourceFormat.getPixelFormat() << 32) | destinationFormat.getPixelFormat();
        ImageConverter converter = null;
        if (rulesByKey.containsKey(key)) {
            EntryList<ConverterRule> rules = rulesByKey.get(key);

            Iterator iterator = rules.getEnumerator();
            while (iterator.hasNext()) {
                ConverterRule rule = (ConverterRule) iterator.next();
                if (rule.matches(sourceFormat, destinationFormat)) {
                    converter = rule.createConverter();
                    break;
                }
            }
        }

        return converter;
    }

    /**
     * Pairs a test with a factory. It is consulted only after the key has matched both kinds, so
     * matches narrows further by bit depth or channel layout.
     */
    private abstract static class ConverterRule {
        public abstract boolean matches(PixelFormat sourceFormat, PixelFormat destinationFormat);

        public abstract ImageConverter createConverter();
    }

    /**
     * Matches on destination kind alone.
     */
    private static class PixelFormatRule<T extends ImageConverter> extends ConverterRule {
        private final Class<T> imageConverterType;
        private final int pixelFormat;

        public PixelFormatRule(Class<T> imageConverterType, int pixelFormat) {
            this.imageConverterType = imageConverterType;
            this.pixelFormat = pixelFormat;
        }

        @Override
        public boolean matches(PixelFormat sourceFormat, PixelFormat destinationFormat) {
            return destinationFormat.getPixelFormat() == this.pixelFormat;
        }

        @Override
        public ImageConverter createConverter() {
            // Each call builds a new instance through the no-argument constructor. Any exception
            // from reflection or from the constructor becomes XmpProcessingException carrying only
            // its message.
            try {
                return imageConverterType.newInstance();
            } catch (Exception ex) {
                throw new XmpProcessingException(ex.getMessage());
            }
        }
    }

    /**
     * Matches any destination with the stored bit depth, whatever the source is.
     */
    private static class BitDepthRule<T extends ImageConverter> extends ConverterRule {
        private final Class<T> imageConverterType;
        private final int bitDepth;

        public BitDepthRule(Class<T> imageConverterType, int bitDepth) {
            this.imageConverterType = imageConverterType;
            this.bitDepth = bitDepth;
        }

        @Override
        public boolean matches(PixelFormat sourceFormat, PixelFormat destinationFormat) {
            return destinationFormat.getBitsPerPixel() == this.bitDepth;
        }

        @Override
        public ImageConverter createConverter() {
            try {
                return imageConverterType.newInstance();
            } catch (Exception ex) {
                throw new XmpProcessingException(ex.getMessage());
            }
        }
    }

    /**
     * The stored format is compared with the destination, not the source: kind and bit depth must
     * both be equal.
     */
    private static class SourceFormatRule<T extends ImageConverter> extends ConverterRule {
        private final Class<T> imageConverterType;
        private final PixelFormat sourceFormat;

        public SourceFormatRule(Class<T> imageConverterType, PixelFormat sourceFormat) {
            this.imageConverterType = imageConverterType;
            this.sourceFormat = sourceFormat;
        }

        @Override
        public boolean matches(PixelFormat sourceFormat, PixelFormat destinationFormat) {
            return destinationFormat.getPixelFormat() == this.sourceFormat.getPixelFormat() && destinationFormat.getBitsPerPixel() == this.sourceFormat.getBitsPerPixel();
        }

        @Override
        public ImageConverter createConverter() {
            try {
                return imageConverterType.newInstance();
            } catch (Exception ex) {
                throw new XmpProcessingException(ex.getMessage());
            }
        }
    }

    private static class BitLayoutRule<T extends ImageConverter> extends ConverterRule {
        private final Class<T> imageConverterType;
        /**
         * Template that the destination must equal in kind and bits per pixel.
         */
        private final PixelFormat sourceFormat;
        /**
         * Channel bit widths the source must have, kept as the array that was passed in.
         */
        private final int[] bitDepths;
        /**
         * Sum of bitDepths, computed once; {8, 8, 8, 8} gives 32.
         */
        private final int bitsStride;

        public BitLayoutRule(Class<T> imageConverterType, PixelFormat sourceFormat, int[] bitDepths) {
            this.imageConverterType = imageConverterType;
            this.sourceFormat = sourceFormat;
            this.bitDepths = bitDepths;

            int num = 0;
            int[] destinationFormatDepths = bitDepths;
            for (int depth : destinationFormatDepths) {
                num += depth;
            }

            this.bitsStride = num;
        }

        @Override
        public boolean matches(PixelFormat sourceFormat, PixelFormat destinationFormat) {
            // this.sourceFormat is the stored destination template, while the bare sourceFormat is
            // the real source. {5, 5, 5, 1} and {5, 6, 5} both sum to 16, so only the channel
            // check tells them apart.
            return destinationFormat.getPixelFormat() == this.sourceFormat.getPixelFormat()
                    && destinationFormat.getBitsPerPixel() == this.sourceFormat.getBitsPerPixel()
                    && this.bitsStride == sourceFormat.getBitsPerPixel()
                    && this.matchesBitDepths(sourceFormat.getChannelBits());
        }

        @Override
        public ImageConverter createConverter() {
            try {
                return imageConverterType.newInstance();
            } catch (Exception ex) {
                throw new XmpProcessingException(ex.getMessage());
            }
        }

        /**
         * Receives the source's channel bits. Arrays of different length never match, so a source
         * reporting {8, 8, 8} fails a {8, 8, 8, 8} rule at the length check; after that, each
         * position must be equal.
         */
        private boolean matchesBitDepths(int[] destinationFormatBitDepths) {
            if (destinationFormatBitDepths.length != this.bitDepths.length) {
                return false;
            }

            for (int i = 0; i < this.bitDepths.length; ++i) {
                if (destinationFormatBitDepths[i] != this.bitDepths[i]) {
                    return false;
                }
            }

            return true;
        }
    }

    static {
        // Runs once when the class initializes. The second argument is the source kind in the key,
        // and the destination kind comes from the format. Within one key, the order of these lines
        // is the order in which findConverter tries them.
        addBitLayoutRule(SheetContext.class, 0, new int[]{12}, PixelFormat.argb64());
        addBitLayoutRule(CellRecord.class, 3, new int[]{12, 12, 12}, PixelFormat.argb64());
        addBitLayoutRule(PageInfoProvider.class, 2, new int[]{12, 12, 12}, PixelFormat.argb64());
        addBitLayoutRule(RuleG.class, 0, new int[]{8}, PixelFormat.bgr24());
        addBitLayoutRule(RuleAc.class, 0, new int[]{8}, PixelFormat.cmyk32());
        addBitLayoutRule(RuleR.class, 0, new int[]{8}, PixelFormat.grayscale8());
        addBitLayoutRule(RuleAR.class, 0, new int[]{8}, PixelFormat.abgr32());
        addBitLayoutRule(SheetContext.class, 0, new int[]{8}, PixelFormat.argb32());
        addBitLayoutRule(SheetContext.class, 0, new int[]{8}, PixelFormat.argb64());
        addBitLayoutRule(CompleteName.class, 0, new int[]{8}, PixelFormat.rgb24());
        addBitLayoutRule(ContainmentMode.class, 0, new int[]{8}, PixelFormat.rgb48());
        addBitLayoutRule(TiffFrameBase.class, 0, new int[]{8, 8}, PixelFormat.abgr32());
        addBitLayoutRule(PixelSizeChunk.class, 0, new int[]{8, 8}, PixelFormat.argb32());
        addBitLayoutRule(DiagramProduct.class, 0, new int[]{8, 8}, PixelFormat.rgb24());
        addBitLayoutRule(RuleLowerD.class, 0, new int[]{8, 8}, PixelFormat.rgba32());
        addBitLayoutRule(ImageHeaderChunk.class, 0, new int[]{8, 8}, PixelFormat.rgb48());
        addBitLayoutRule(CcittReader.class, 0, new int[]{8, 8}, PixelFormat.argb64());
        addBitLayoutRule(LicenseProduct.class, 0, new int[]{8, 8}, PixelFormat.bgra32());
        addBitLayoutRule(PaletteChunk.class, 0, new int[]{32}, PixelFormat.bgra32());
        addBitLayoutRule(ImagesProduct.class, 0, new int[]{32}, PixelFormat.argb32());
        addBitLayoutRule(ImagesProduct.class, 0, new int[]{32}, PixelFormat.argb64());
        addBitLayoutRule(EmailsProduct.class, 0, new int[]{32}, PixelFormat.rgb24());
        addBitLayoutRule(EmailsProduct.class, 0, new int[]{32}, PixelFormat.rgb48());
        addBitLayoutRule(CellsProduct.class, 0, new int[]{32}, PixelFormat.bgr24());
        addBitLayoutRule(RawChunk.class, 0, new int[]{32}, PixelFormat.abgr32());
        // These format rules accept any kind-3 source, so a kind-3 source whose destination equals
        // one of these templates always finds a rule. The CellRecord layout rule filed earlier
        // under the same key is still tried first.
        addFormatRule(CellRecord.class, 3, PixelFormat.argb64());
        addFormatRule(ActionType.class, 3, PixelFormat.rgb48());
        addFormatRule(RuleAf.class, 3, PixelFormat.argb32());
        addFormatRule(PathToElement.class, 3, PixelFormat.rgba32());
        addFormatRule(RuleAI.class, 3, PixelFormat.rgb24());
        addFormatRule(RuleAK.class, 3, PixelFormat.bgr24());
        addFormatRule(RuleAa.class, 3, PixelFormat.bgra32());
        addFormatRule(RuleZ.class, 3, PixelFormat.cmyk32());
        // Each of the six destination kinds 0 to 5 is listed once here, all with the same
        // converter, and only an 8-bpp destination matches.
        addDepthRule(RuleAb.class, 3, 2, 8);
        addDepthRule(RuleAb.class, 3, 1, 8);
        addDepthRule(RuleAb.class, 3, 4, 8);
        addDepthRule(RuleAb.class, 3, 0, 8);
        addDepthRule(RuleAb.class, 3, 3, 8);
        addDepthRule(RuleAb.class, 3, 5, 8);
        // A kind-4 source must report four 8-bit channels, 32 bpp in all, for any of these to
        // apply.
        addBitLayoutRule(RuleAQ.class, 4, new int[]{8, 8, 8, 8}, PixelFormat.argb32());
        addBitLayoutRule(RuleAP.class, 4, new int[]{8, 8, 8, 8}, PixelFormat.rgba32());
        addBitLayoutRule(SymbolKind.class, 4, new int[]{8, 8, 8, 8}, PixelFormat.rgb24());
        addBitLayoutRule(RuleAV.class, 4, new int[]{8, 8, 8, 8}, PixelFormat.rgb48());
        addBitLayoutRule(RuleAS.class, 4, new int[]{8, 8, 8, 8}, PixelFormat.argb64());
        addBitLayoutRule(RuleAH.class, 4, new int[]{8, 8, 8, 8}, PixelFormat.cmyk32());
        addBitLayoutRule(RuleAO.class, 4, new int[]{8, 8, 8, 8}, PixelFormat.bgra32());
        addBitLayoutRule(RuleAW.class, 4, new int[]{8, 8, 8, 8}, PixelFormat.abgr32());
        // The only pixel-format rule. Under key (5, 4) it matches every lookup, since the
        // destination kind is already 4.
        addPixelFormatRule(RuleAL.class, 5, 4);
        addBitLayoutRule(RuleAr.class, 2, new int[]{8, 8, 8}, PixelFormat.rgba32());
        // Both 16-bit layouts lead to the same converter, and each needs its own rule because the
        // channel arrays differ.
        addBitLayoutRule(RuleAj.class, 1, new int[]{5, 5, 5, 1}, PixelFormat.argb64());
        addBitLayoutRule(RuleAj.class, 1, new int[]{5, 6, 5}, PixelFormat.argb64());
        addBitLayoutRule(BaseDecoder.class, 2, new int[]{8, 8, 8}, PixelFormat.argb32());
        addBitLayoutRule(RuleAt.class, 2, new int[]{8, 8, 8}, PixelFormat.rgb24());
        addBitLayoutRule(FormatParser.class, 2, new int[]{8, 8, 8}, PixelFormat.rgb48());
        addBitLayoutRule(RuleAn.class, 2, new int[]{8, 8, 8}, PixelFormat.bgr24());
        addBitLayoutRule(RuleAq.class, 2, new int[]{8, 8, 8}, PixelFormat.bgra32());
        addBitLayoutRule(RuleAp.class, 2, new int[]{8, 8, 8}, PixelFormat.cmyk32());
        addBitLayoutRule(RuleAo.class, 2, new int[]{8, 8, 8}, PixelFormat.grayscale8());
        addBitLayoutRule(RuleAv.class, 2, new int[]{8, 8, 8}, PixelFormat.abgr32());
        addBitLayoutRule(RuleQ.class, 2, new int[]{8, 8, 8, 8}, PixelFormat.indexed8Bpp());
        addBitLayoutRule(CipherData.class, 2, new int[]{8, 8, 8, 8}, PixelFormat.rgba32());
        addBitLayoutRule(RuleT.class, 2, new int[]{8, 8, 8, 8}, PixelFormat.argb32());
        addBitLayoutRule(RuleV.class, 2, new int[]{8, 8, 8, 8}, PixelFormat.rgb24());
        addBitLayoutRule(RuleU.class, 2, new int[]{8, 8, 8, 8}, PixelFormat.argb64());
        addBitLayoutRule(RuleM.class, 2, new int[]{8, 8, 8, 8}, PixelFormat.bgr24());
        addBitLayoutRule(RuleO.class, 2, new int[]{8, 8, 8, 8}, PixelFormat.bgra32());
        addBitLayoutRule(StringList.class, 2, new int[]{8, 8, 8, 8}, PixelFormat.cmyk32());
        addBitLayoutRule(PatternNode.class, 2, new int[]{8, 8, 8, 8}, PixelFormat.grayscale8());
        addBitLayoutRule(ISeriesElement.class, 2, new int[]{8, 8, 8, 8}, PixelFormat.abgr32());
        // RuleAh is listed for indexed1Bpp, indexed2Bpp, indexed4Bpp and indexed8Bpp, once for
        // each 16-bit layout, which makes eight rules.
        addBitLayoutRule(RuleAh.class, 1, new int[]{5, 5, 5, 1}, PixelFormat.indexed1Bpp());
        addBitLayoutRule(RuleAh.class, 1, new int[]{5, 6, 5}, PixelFormat.indexed1Bpp());
        addBitLayoutRule(RuleAh.class, 1, new int[]{5, 5, 5, 1}, PixelFormat.indexed2Bpp());
        addBitLayoutRule(RuleAh.class, 1, new int[]{5, 6, 5}, PixelFormat.indexed2Bpp());
        addBitLayoutRule(RuleAh.class, 1, new int[]{5, 5, 5, 1}, PixelFormat.indexed4Bpp());
        addBitLayoutRule(RuleAh.class, 1, new int[]{5, 6, 5}, PixelFormat.indexed4Bpp());
        addBitLayoutRule(RuleAh.class, 1, new int[]{5, 5, 5, 1}, PixelFormat.indexed8Bpp());
        addBitLayoutRule(RuleAh.class, 1, new int[]{5, 6, 5}, PixelFormat.indexed8Bpp());
        addBitLayoutRule(BarcodeSymbol.class, 1, new int[]{5, 5, 5, 1}, PixelFormat.argb32());
        addBitLayoutRule(BarcodeSymbol.class, 1, new int[]{5, 6, 5}, PixelFormat.argb32());
        addBitLayoutRule(RuleAk.class, 1, new int[]{5, 5, 5, 1}, PixelFormat.rgb24());
        addBitLayoutRule(RuleAk.class, 1, new int[]{5, 6, 5}, PixelFormat.rgb24());
        addBitLayoutRule(IndexRange.class, 1, new int[]{5, 5, 5, 1}, PixelFormat.bgr24());
        addBitLayoutRule(IndexRange.class, 1, new int[]{5, 6, 5}, PixelFormat.bgr24());
        addBitLayoutRule(RuleAz.class, 1, new int[]{8, 8, 8}, PixelFormat.indexed1Bpp());
        addBitLayoutRule(RuleAz.class, 1, new int[]{8, 8, 8}, PixelFormat.indexed2Bpp());
        addBitLayoutRule(RuleAz.class, 1, new int[]{8, 8, 8}, PixelFormat.indexed4Bpp());
        addBitLayoutRule(RuleAz.class, 1, new int[]{8, 8, 8}, PixelFormat.indexed8Bpp());
        addBitLayoutRule(RuleAA.class, 1, new int[]{8, 8, 8}, PixelFormat.rgba32());
        addBitLayoutRule(RuleAC.class, 1, new int[]{8, 8, 8}, PixelFormat.rgb24());
        addBitLayoutRule(RuleAE.class, 1, new int[]{8, 8, 8}, PixelFormat.abgr32());
        addBitLayoutRule(PointF.class, 1, new int[]{8, 8, 8}, PixelFormat.bgr24());
        addBitLayoutRule(RuleAy.class, 1, new int[]{8, 8, 8}, PixelFormat.bgra32());
        addBitLayoutRule(ParserSettings2.class, 1, new int[]{8, 8, 8}, PixelFormat.grayscale8());
        addBitLayoutRule(ConstantValue.class, 1, new int[]{8, 8, 8}, PixelFormat.argb64());
        addBitLayoutRule(RuleAD.class, 1, new int[]{8, 8, 8}, PixelFormat.rgb48());
        addBitLayoutRule(CipherStep.class, 1, new int[]{8, 8, 8, 8}, PixelFormat.indexed1Bpp());
        addBitLayoutRule(CipherStep.class, 1, new int[]{8, 8, 8, 8}, PixelFormat.indexed2Bpp());
        addBitLayoutRule(CipherStep.class, 1, new int[]{8, 8, 8, 8}, PixelFormat.indexed4Bpp());
        addBitLayoutRule(CipherStep.class, 1, new int[]{8, 8, 8, 8}, PixelFormat.indexed8Bpp());
        addBitLayoutRule(ChartTransformMatrix.class, 1, new int[]{8, 8, 8, 8}, PixelFormat.rgba32());
        addBitLayoutRule(RuleI.class, 1, new int[]{8, 8, 8, 8}, PixelFormat.argb32());
        addBitLayoutRule(RuleJ.class, 1, new int[]{8, 8, 8, 8}, PixelFormat.abgr32());
        addBitLayoutRule(PointF.class, 1, new int[]{8, 8, 8, 8}, PixelFormat.bgr24());
        addBitLayoutRule(RuleE.class, 1, new int[]{8, 8, 8, 8}, PixelFormat.bgra32());
        addBitLayoutRule(ContainmentComparison.class, 1, new int[]{8, 8, 8, 8}, PixelFormat.grayscale8());
        addBitLayoutRule(RuleT.class, 1, new int[]{8, 8, 8, 8}, PixelFormat.argb64());
        addBitLayoutRule(RuleV.class, 1, new int[]{8, 8, 8, 8}, PixelFormat.rgb48());
        // Pairs {8}, {4}, {2} and {1} with indexed8Bpp, indexed4Bpp, indexed2Bpp and indexed1Bpp
        // in turn.
        addBitLayoutRule(RuleLowerX.class, 1, new int[]{8}, PixelFormat.indexed8Bpp());
        addBitLayoutRule(RuleLowerX.class, 1, new int[]{4}, PixelFormat.indexed4Bpp());
        addBitLayoutRule(RuleLowerX.class, 1, new int[]{2}, PixelFormat.indexed2Bpp());
        addBitLayoutRule(RuleLowerX.class, 1, new int[]{1}, PixelFormat.indexed1Bpp());
        // RuleLowerZ takes {8} to indexed4Bpp, indexed2Bpp and indexed1Bpp, {4} to the two below
        // it, and {2} to indexed1Bpp.
        addBitLayoutRule(RuleLowerZ.class, 1, new int[]{8}, PixelFormat.indexed4Bpp());
        addBitLayoutRule(RuleLowerZ.class, 1, new int[]{8}, PixelFormat.indexed2Bpp());
        addBitLayoutRule(RuleLowerZ.class, 1, new int[]{8}, PixelFormat.indexed1Bpp());
        addBitLayoutRule(RuleLowerZ.class, 1, new int[]{4}, PixelFormat.indexed2Bpp());
        addBitLayoutRule(RuleLowerZ.class, 1, new int[]{4}, PixelFormat.indexed1Bpp());
        addBitLayoutRule(RuleLowerZ.class, 1, new int[]{2}, PixelFormat.indexed1Bpp());
        // RuleLowerY covers the opposite pairs: {1} to indexed2Bpp, indexed4Bpp and indexed8Bpp,
        // {2} to the two above it, and {4} to indexed8Bpp.
        addBitLayoutRule(RuleLowerY.class, 1, new int[]{1}, PixelFormat.indexed2Bpp());
        addBitLayoutRule(RuleLowerY.class, 1, new int[]{1}, PixelFormat.indexed4Bpp());
        addBitLayoutRule(RuleLowerY.class, 1, new int[]{1}, PixelFormat.indexed8Bpp());
        addBitLayoutRule(RuleLowerY.class, 1, new int[]{2}, PixelFormat.indexed4Bpp());
        addBitLayoutRule(RuleLowerY.class, 1, new int[]{2}, PixelFormat.indexed8Bpp());
        addBitLayoutRule(RuleLowerY.class, 1, new int[]{4}, PixelFormat.indexed8Bpp());
        // Each group of four gives one destination a single converter for all of the {1}, {2}, {4}
        // and {8} single-channel layouts.
        addBitLayoutRule(RuleLowerP.class, 1, new int[]{1}, PixelFormat.cmyk32());
        addBitLayoutRule(RuleLowerP.class, 1, new int[]{2}, PixelFormat.cmyk32());
        addBitLayoutRule(RuleLowerP.class, 1, new int[]{4}, PixelFormat.cmyk32());
        addBitLayoutRule(RuleLowerP.class, 1, new int[]{8}, PixelFormat.cmyk32());
        addBitLayoutRule(RuleLowerQ.class, 1, new int[]{1}, PixelFormat.rgba32());
        addBitLayoutRule(RuleLowerQ.class, 1, new int[]{2}, PixelFormat.rgba32());
        addBitLayoutRule(RuleLowerQ.class, 1, new int[]{4}, PixelFormat.rgba32());
        addBitLayoutRule(RuleLowerQ.class, 1, new int[]{8}, PixelFormat.rgba32());
        addBitLayoutRule(RuleLowerR.class, 1, new int[]{1}, PixelFormat.argb32());
        addBitLayoutRule(RuleLowerR.class, 1, new int[]{2}, PixelFormat.argb32());
        addBitLayoutRule(RuleLowerR.class, 1, new int[]{4}, PixelFormat.argb32());
        addBitLayoutRule(RuleLowerR.class, 1, new int[]{8}, PixelFormat.argb32());
        addBitLayoutRule(RuleLowerS.class, 1, new int[]{1}, PixelFormat.argb64());
        addBitLayoutRule(RuleLowerS.class, 1, new int[]{2}, PixelFormat.argb64());
        addBitLayoutRule(RuleLowerS.class, 1, new int[]{4}, PixelFormat.argb64());
        addBitLayoutRule(RuleLowerS.class, 1, new int[]{8}, PixelFormat.argb64());
        addBitLayoutRule(RuleLowerT.class, 1, new int[]{1}, PixelFormat.rgb24());
        addBitLayoutRule(RuleLowerT.class, 1, new int[]{2}, PixelFormat.rgb24());
        addBitLayoutRule(RuleLowerT.class, 1, new int[]{4}, PixelFormat.rgb24());
        addBitLayoutRule(RuleLowerT.class, 1, new int[]{8}, PixelFormat.rgb24());
        addBitLayoutRule(VLower.class, 1, new int[]{1}, PixelFormat.rgb48());
        addBitLayoutRule(VLower.class, 1, new int[]{2}, PixelFormat.rgb48());
        addBitLayoutRule(VLower.class, 1, new int[]{4}, PixelFormat.rgb48());
        addBitLayoutRule(VLower.class, 1, new int[]{8}, PixelFormat.rgb48());
        addBitLayoutRule(PageInfoProvider.class, 2, new int[]{8, 8, 8}, PixelFormat.argb32());
        addBitLayoutRule(RuleAl.class, 1, new int[]{5, 5, 5, 1}, PixelFormat.rgb48());
    }
}
