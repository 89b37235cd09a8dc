/*
 * Keeps a set of TIFF tag values, each keyed by its numeric tag id, and exposes typed getters and
 * setters for individual tags. Every setter funnels into a small set of private writers. Each
 * writer picks a tag object through getOrCreateTag, fills it and registers it through addTag. That
 * keeps the id dictionary and the ordered list in step. Getters read the stored tag back through a
 * typed view and fall back to a per-tag default when it is absent. validate checks that
 * photometric, bits per sample, color map and compression agree, either returning false or
 * throwing.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.system.drawing.ColorPalette;
import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.system.drawing.ImageOptionsBase;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.LongFraction;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.system.drawing.fileformats.tiff.enums.TiffCompressions;
import com.aspose.ms.system.drawing.fileformats.tiff.enums.TiffExtraSamples;
import com.aspose.ms.system.drawing.fileformats.tiff.enums.TiffFillOrders;
import com.aspose.ms.system.drawing.fileformats.tiff.enums.TiffNewSubFileTypes;
import com.aspose.ms.system.drawing.fileformats.tiff.enums.TiffOrientations;
import com.aspose.ms.system.drawing.fileformats.tiff.enums.TiffPhotometrics;
import com.aspose.ms.system.drawing.fileformats.tiff.enums.TiffPlanarConfigs;
import com.aspose.ms.system.drawing.fileformats.tiff.enums.TiffPredictors;
import com.aspose.ms.system.drawing.fileformats.tiff.enums.TiffResolutionUnits;
import com.aspose.ms.system.drawing.fileformats.tiff.enums.TiffT4Options;
import com.aspose.ms.system.drawing.fileformats.tiff.enums.TiffThresholds;
import com.aspose.ms.system.drawing.fileformats.tiff.instancefactory.TiffTagCreator;
import com.aspose.ms.system.drawing.fileformats.tiff.instancefactory.creators.AsciiTagCreator;
import com.aspose.ms.system.drawing.fileformats.tiff.instancefactory.creators.ByteArrayTagCreator;
import com.aspose.ms.system.drawing.fileformats.tiff.instancefactory.creators.RationalArrayTagCreator;
import com.aspose.ms.system.drawing.fileformats.tiff.instancefactory.creators.UnsignedIntArrayTagCreator;
import com.aspose.ms.system.drawing.fileformats.tiff.instancefactory.creators.UnsignedShortArrayTagCreator;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.AsciiTagValue;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.ByteArrayTagValue;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.RationalArrayTagValue;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.UndefinedValue;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.UnsignedIntArrayTagValue;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.UnsignedShortArray;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.ms.system.ArrayWrapper;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

import java.util.Iterator;

public class TiffTagCollection extends ImageOptionsBase {
    /**
     * Id-to-tag index used for every lookup; holds exactly the same tag objects as tagList, one
     * per id, as long as changes go through addTag and removeTag.
     */
    private final Dictionary<Integer, TiffTagValue> tagsById = new Dictionary<>();
    /**
     * Keeps tags in insertion order so getTags and getValidTagCount report them in the order they
     * were added; replacing a tag with a different object moves it to the end.
     */
    private final List<TiffTagValue> tagList = new List<>();
    // 0x4949, the little-endian "II" marker
    private int byteOrder = 18761;
    private boolean flagValue;

    public TiffTagCollection() {
    }

    /**
     * Copies by deep-cloning each tag of the source, so later edits to either collection do not
     * reach the other's tag objects; the byte order of the source is not copied and stays at its
     * initial value.
     */
    public TiffTagCollection(TiffTagCollection options) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }
        if (options.tagList != null) {
            addTagsInternal(options.tagList.toArray(new TiffTagValue[0]));
        }
    }

    /**
     * Each element is deep-cloned before being added, so a null element fails on deepClone; a
     * later duplicate id replaces the earlier clone.
     */
    public TiffTagCollection(TiffTagValue[] tags) {
        if (tags == null) {
            throw new ArgumentNullException("tags");
        }
        addTagsInternal(tags);
    }

    /**
     * Non-throwing form of validate; an empty collection passes, since photometric defaults to 0,
     * bits per sample to {1} and compression to 1.
     */
    public boolean isValid() {
        return validate(true);
    }

    public String getArtist() {
        return getStringTag(315);
    }

    public void setArtist(String value) {
        setStringTag(315, value);
    }

    public boolean containsTag(int tagId) {
        return tagsById.containsKey(Integer.valueOf(tagId));
    }

    public int getByteOrder() {
        return byteOrder;
    }

    public void setByteOrder(int value) {
        byteOrder = value;
    }

    /**
     * An absent tag reads as a single 1-bit sample, which is what getBitsPerPixel,
     * getMaxSampleValue and validate see on a fresh collection.
     */
    public int[] getBitsPerSample() {
        int[] result = getIntArrayTag(258);
        if (result == null) {
            result = new int[]{1};
        }

        return result;
    }

    /**
     * Also writes the samples-per-pixel tag with the array length, so {8,8,8} sets three samples;
     * no enum check is done for that count.
     */
    public void setBitsPerSample(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (value.length == 0) {
            throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
        }

        setIntTag(258, value);
        setIntValue(277, null, value.length);
    }

    public int getCompression() {
        // Stored as an unsigned short, so the mask returns 0 to 65535; the default 1 applies when
        // the tag is missing.
        return getIntValue(259, 1) & 0xffff;
    }

    public void setCompression(int value) {
        setIntValue(259, ValueConverter.getTypeInfo(TiffCompressions.class), value);
    }

    public String getCopyright() {
        return getStringTag(33432);
    }

    public void setCopyright(String value) {
        setStringTag(33432, value);
    }

    public int[] getColorMap() {
        return getIntArrayTag(320);
    }

    /**
     * Requires one sample per pixel and a defined bit depth, both read from tags, so
     * setBitsPerSample must be called first.
     */
    public void setColorMap(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if ((getSamplesPerPixel() & 0xffff) != 1) {
            throw new IllegalStateException("The color map may be defined for samples per pixel equal to 1 only.");
        }

        int bitsPerPixel = getBitsPerPixel();
        if (bitsPerPixel == 0) {
            throw new IllegalStateException("The bits per sample are not defined.");
        }

        // Three channel planes of 2^bits entries each; 4 bits gives 3 * 16 = 48 entries, 8 bits
        // gives 768.
        int expectedLength = (int) (3.0d * MathHelper.pow(2.0d, bitsPerPixel));
        if (value.length != expectedLength) {
            throw new ArgumentOutOfRangeException("value",
                    "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
        }

        setIntTag(320, value);
    }

    @Override
    public Palette getPalette() {
        return toColorPalette();
    }

    @Override
    public void setPalette(Palette value) {
        if (value != null && value.getEntryCount() != 0) {
            int[] argbPaletteValues = value.getArgbEntries();
            int colorCount = value.getEntryCount();
            int bitsPerSample = getBitsPerPixel();
            if (bitsPerSample == 0) {
                throw new IllegalStateException(
                        "The bits per sample are not defined. Please specify the BitsPerSample first.");
            }

            // With 8 bits, maxColors is 256 and the map holds 768 ints; palette entry i puts red
            // at i, green at i + 256 and blue at i + 512.
            int maxColors = (int) MathHelper.pow(2.0d, bitsPerSample);
            int[] tiffColorMap = new int[3 * maxColors];
            // Extra palette entries beyond 2^bits are dropped, and unused slots stay 0, so the map
            // always has the length setColorMap demands.
            int count = MathHelper.min(colorCount, maxColors);
            for (int i = 0; i < count; ++i) {
                int color = argbPaletteValues[i];
                int r = color >> 16 & 0xff;
                int g = color >> 8 & 0xff;
                int b = color & 0xff;
                tiffColorMap[i] = (byte) r & 0xff;
                tiffColorMap[i + maxColors] = (byte) g & 0xff;
                tiffColorMap[i + maxColors * 2] = (byte) b & 0xff;
            }

            // setColorMap still enforces the one-sample rule, so a palette on a multi-sample
            // layout throws here.
            setColorMap(tiffColorMap);
            flagValue = value.isFlagSet();
        } else {
            removeTag(320);
        }
    }

    public String getDateTime() {
        return getStringTag(306);
    }

    public void setDateTime(String value) {
        setStringTag(306, value);
    }

    public String getDocumentName() {
        return getStringTag(269);
    }

    public void setDocumentName(String value) {
        setStringTag(269, value);
    }

    public int getExtraSamples() {
        return getIntValue(338, 0) & 0xffff;
    }

    public void setExtraSamples(int value) {
        setIntValue(338, ValueConverter.getTypeInfo(TiffExtraSamples.class), value);
    }

    public int getFillOrder() {
        return getIntValue(266, 1) & 0xffff;
    }

    public void setFillOrder(int value) {
        setIntValue(266, ValueConverter.getTypeInfo(TiffFillOrders.class), value);
    }

    public int[] getHalftoneHints() {
        return getIntArrayTag(321);
    }

    public void setHalftoneHints(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (value.length != 2) {
            throw new ArgumentOutOfRangeException("value", "Halftone hints array length must be equal to 2.");
        }

        setIntTag(321, value);
    }

    public String getImageDescription() {
        return getStringTag(270);
    }

    public void setImageDescription(String value) {
        setStringTag(270, value);
    }

    public String getInkNames() {
        return getStringTag(333);
    }

    public void setInkNames(String value) {
        setStringTag(333, value);
    }

    public String getMake() {
        return getStringTag(271);
    }

    public void setMake(String value) {
        setStringTag(271, value);
    }

    /**
     * Without the tag, each sample's maximum is derived as 2^bits - 1; default bits {1} gives {1},
     * and {8,8,8} gives {255,255,255}.
     */
    public int[] getMaxSampleValue() {
        int[] result = getIntArrayTag(281);
        if (result == null) {
            int[] bitsPerSample = getBitsPerSample();
            result = new int[bitsPerSample.length];
            for (int i = 0; i < bitsPerSample.length; ++i) {
                result[i] = (int) MathHelper.pow(2.0d, bitsPerSample[i]) - 1;
            }
        }

        return result;
    }

    public void setMaxSampleValue(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // The length check uses the samples-per-pixel tag, which setBitsPerSample keeps equal to
        // the bits array length.
        if (value.length != (getSamplesPerPixel() & 0xffff)) {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
        }

        setIntTag(281, value);
    }

    /**
     * Without the tag, returns an all-zero array sized by samples per pixel.
     */
    public int[] getMinSampleValue() {
        int[] result = getIntArrayTag(280);
        if (result == null) {
            result = new int[getSamplesPerPixel() & 0xffff];
        }

        return result;
    }

    public void setMinSampleValue(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (value.length != (getSamplesPerPixel() & 0xffff)) {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
        }

        setIntTag(280, value);
    }

    public String getModel() {
        return getStringTag(272);
    }

    public void setModel(String value) {
        setStringTag(272, value);
    }

    public int getOrientation() {
        return getIntValue(274, 1) & 0xffff;
    }

    public void setOrientation(int value) {
        setIntValue(274, ValueConverter.getTypeInfo(TiffOrientations.class), value);
    }

    public String getPageName() {
        return getStringTag(285);
    }

    public void setPageName(String value) {
        setStringTag(285, value);
    }

    public int[] getPageNumber() {
        return getIntArrayTag(297);
    }

    public void setPageNumber(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (value.length != 2) {
            throw new ArgumentOutOfRangeException("value", "Expected 2 values in the array: PageNumber[0] is the page number and PageNumber[1] is the total number of pages in the document.");
        }

        setIntTag(297, value);
    }

    public int getPhotometric() {
        return getIntValue(262, 0) & 0xffff;
    }

    public void setPhotometric(int value) {
        setIntValue(262, ValueConverter.getTypeInfo(TiffPhotometrics.class), value);
    }

    public int getPlanarConfiguration() {
        return getIntValue(284, 1) & 0xffff;
    }

    public void setPlanarConfiguration(int value) {
        setIntValue(284, ValueConverter.getTypeInfo(TiffPlanarConfigs.class), value);
    }

    public int getResolutionUnit() {
        return getIntValue(296, 2) & 0xffff;
    }

    public void setResolutionUnit(int value) {
        setIntValue(296, ValueConverter.getTypeInfo(TiffResolutionUnits.class), value);
    }

    /**
     * The default 4294967295 is 2^32 - 1, the largest unsigned 32-bit value; getLongScalar reads
     * the first element whether it was stored as short or long.
     */
    public long getRowsPerStrip() {
        return getLongScalar(278, 4294967295L);
    }

    public void setRowsPerStrip(long value) {
        // Passed as unsigned, so setLongTag stores a short tag up to 65535 and a long tag above
        // that, never a byte tag.
        setLongTag(278, new long[]{value}, false);
    }

    /**
     * Stored values are masked to unsigned 16 bits; when absent every sample reads as 1, one entry
     * per sample.
     */
    public int[] getSampleFormat() {
        int[] raw = getIntArrayTag(339);
        int[] result = null;
        if (raw == null) {
            result = new int[getSamplesPerPixel() & 0xffff];
            for (int i = 0; i < result.length; ++i) {
                result[i] = 1;
            }
        } else {
            result = new int[raw.length];
            for (int i = 0; i < raw.length; ++i) {
                result[i] = raw[i] & 0xffff;
            }
        }

        return result;
    }

    /**
     * Checks the length against samples per pixel before copying into a fresh array, so the
     * caller's array is not kept.
     */
    public void setSampleFormat(int[] value) {
        checkArrayLength(ArrayWrapper.wrap(value), getSamplesPerPixel() & 0xffff, "samples per pixel.");
        int[] tagval = new int[value.length];
        for (int i = 0; i < value.length; ++i) {
            tagval[i] = value[i];
        }

        setIntTag(339, tagval);
    }

    /**
     * Returns the raw first short without masking; callers apply & 0xffff themselves.
     */
    public int getSamplesPerPixel() {
        return getIntValue(277, 1);
    }

    /**
     * Signed sample bounds default to 2^32 - 1 for the maximum and 0 for the minimum, repeated
     * once per sample.
     */
    public long[] getSMaxSampleValue() {
        return getLongTagOrDefault(341, 4294967295L, getSamplesPerPixel() & 0xffff);
    }

    public void setSMaxSampleValue(long[] value) {
        checkArrayLength(ArrayWrapper.wrap(value), getSamplesPerPixel() & 0xffff, "samples per pixel.");
        // Passed as signed, so values all at or below 255 in their low 32 bits are stored as a
        // byte tag.
        setLongTag(341, value, true);
    }

    public long[] getSMinSampleValue() {
        return getLongTagOrDefault(340, 0L, getSamplesPerPixel() & 0xffff);
    }

    public void setSMinSampleValue(long[] value) {
        checkArrayLength(ArrayWrapper.wrap(value), getSamplesPerPixel() & 0xffff, "samples per pixel.");
        setLongTag(340, value, true);
    }

    public String getSoftware() {
        return getStringTag(305);
    }

    public void setSoftware(String value) {
        setStringTag(305, value);
    }

    /**
     * Returns null when the tag is absent; values are widened to long whatever storage type
     * setLongTag chose.
     */
    public long[] getStripByteCounts() {
        return getLongTagValues(279);
    }

    public void setStripByteCounts(long[] value) {
        setLongTag(279, value, false);
    }

    public long[] getStripOffsets() {
        return getLongTagValues(273);
    }

    public void setStripOffsets(long[] value) {
        setLongTag(273, value, false);
    }

    public long getSubfileType() {
        // Read only through the unsigned-int view and masked to the unsigned 32-bit range.
        return getLongValue(254, 0L) & 0xffffffffL;
    }

    public void setSubfileType(long value) {
        setLongValue(254, ValueConverter.getTypeInfo(TiffNewSubFileTypes.class), value);
    }

    public String getTargetPrinter() {
        return getStringTag(337);
    }

    public void setTargetPrinter(String value) {
        setStringTag(337, value);
    }

    public int getThreshholding() {
        return getIntValue(263, 1) & 0xffff;
    }

    public void setThreshholding(int value) {
        setIntValue(263, ValueConverter.getTypeInfo(TiffThresholds.class), value);
    }

    /**
     * Reads the second element of the page-number pair; a missing tag or fewer than two values
     * gives 0.
     */
    public int getTotalPages() {
        int totalPages = 0;
        UnsignedShortArray tagvalue = ValueConverter.cast(getTag(297), UnsignedShortArray.class);
        if (tagvalue != null && tagvalue.getValues() != null && tagvalue.getValues().length > 1) {
            totalPages = tagvalue.getValues()[1];
        }

        return totalPages;
    }

    public LongFraction getXPosition() {
        return getTagObjectValue(286);
    }

    public void setXPosition(LongFraction value) {
        setTagObject(286, null, value);
    }

    public LongFraction getXResolution() {
        return getTagObjectValue(282);
    }

    public void setXResolution(LongFraction value) {
        setTagObject(282, null, value);
    }

    public LongFraction getYPosition() {
        return getTagObjectValue(287);
    }

    public void setYPosition(LongFraction value) {
        setTagObject(287, null, value);
    }

    public LongFraction getYResolution() {
        return getTagObjectValue(283);
    }

    public void setYResolution(LongFraction value) {
        setTagObject(283, null, value);
    }

    public long getT4Options() {
        // Unlike getSubfileType the value is returned without masking.
        return getLongValue(292, 0L);
    }

    public void setT4Options(long value) {
        setLongValue(292, ValueConverter.getTypeInfo(TiffT4Options.class), value);
    }

    public int getPredictor() {
        return getIntValue(317, 1) & 0xffff;
    }

    public void setPredictor(int value) {
        setIntValue(317, ValueConverter.getTypeInfo(TiffPredictors.class), value);
    }

    /**
     * Width and height default to 0 when absent and are stored by setLongTag as short or long
     * depending on size, e.g. 1024 as a short and 70000 as a long.
     */
    public long getImageHeight() {
        return getLongScalar(257, 0L);
    }

    public void setImageHeight(long value) {
        setLongTag(257, new long[]{value}, false);
    }

    public long getImageWidth() {
        return getLongScalar(256, 0L);
    }

    public void setImageWidth(long value) {
        setLongTag(256, new long[]{value}, false);
    }

    /**
     * Returns a new array, but the tag objects in it are the stored ones, so changing them changes
     * this collection.
     */
    public TiffTagValue[] getTags() {
        return tagList.toArray(new TiffTagValue[0]);
    }

    /**
     * Clears both containers before adding, so a null element throws part-way and leaves only the
     * tags added before it.
     */
    public void setTags(TiffTagValue[] value) {
        tagList.clear();
        tagsById.clear();
        if (value != null) {
            for (int tagIndex = 0; tagIndex < value.length; ++tagIndex) {
                addTag(value[tagIndex]);
            }
        }
    }

    public int getValidTagCount() {
        return countValidTags(tagList.toArray(new TiffTagValue[0]));
    }

    /**
     * Sums the unsigned 16-bit bits of each sample; {8,8,8} gives 24, and the default {1} gives 1.
     */
    public int getBitsPerPixel() {
        int[] bits_per_sample = getBitsPerSample();
        int bpp = 0;
        if (bits_per_sample != null) {
            for (int i = 0; i < bits_per_sample.length; ++i) {
                bpp += bits_per_sample[i] & 0xffff;
            }
        }

        return bpp;
    }

    /**
     * Removes from both the dictionary and the list; returns false and changes nothing when the id
     * is absent.
     */
    public boolean removeTag(int tagId) {
        boolean result = false;
        if (tagsById.containsKey(Integer.valueOf(tagId))) {
            TiffTagValue value = tagsById.get_Item(Integer.valueOf(tagId));
            tagsById.removeItemByKey(Integer.valueOf(tagId));
            tagList.removeItem(value);
            result = true;
        }

        return result;
    }

    /**
     * Throwing form of validate; the boolean result is dropped because any failure has already
     * thrown.
     */
    public void checkValid() {
        validate(false);
    }

    public void addTags(TiffTagValue[] tagsToAdd) {
        if (tagsToAdd == null) {
            throw new ArgumentNullException("tagsToAdd");
        }

        for (int tagIndex = 0; tagIndex < tagsToAdd.length; ++tagIndex) {
            addTag(tagsToAdd[tagIndex]);
        }
    }

    public void addTags(IGenericEnumerable<TiffTagValue> tagsToAdd) {
        if (tagsToAdd == null) {
            throw new ArgumentNullException("tagsToAdd");
        }

        Iterator iterator = tagsToAdd.iterator();
        while (iterator.hasNext()) {
            addTag((TiffTagValue) iterator.next());
        }
    }

    public void addTag(TiffTagValue tagToAdd) {
        if (tagToAdd == null) {
            throw new ArgumentNullException("tagToAdd");
        }

        // A known id replaces its previous tag in the list, so the list holds one entry per id.
        // The dictionary entry is always overwritten with the passed object.
        TiffTagValue existing = tagsById.containsKey(Integer.valueOf(tagToAdd.getTagId())) ? tagsById.get_Item(tagToAdd.getTagId()) : null;
        // Re-adding the same object keeps its list position; a different object for a known id is
        // appended after the old one is removed.
        if (existing != tagToAdd) {
            if (existing != null) {
                tagList.removeItem(existing);
            }
            tagList.addItem(tagToAdd);
        }

        tagsById.set_Item(tagToAdd.getTagId(), tagToAdd);
    }

    public TiffTagValue getTag(int tagId) {
        TiffTagValue result = null;
        if (tagsById.containsKey(Integer.valueOf(tagId))) {
            result = tagsById.get_Item(Integer.valueOf(tagId));
        }

        return result;
    }

    /**
     * Counts entries that are non-null, not UndefinedValue and report a value; a null array gives
     * 0.
     */
    public static int countValidTags(TiffTagValue[] tags) {
        int count = 0;
        if (tags != null) {
            for (TiffTagValue tag : tags) {
                if (tag != null && !(tag instanceof UndefinedValue) && tag.hasValue()) {
                    count += 1;
                }
            }
        }
        return count;
    }

    /**
     * Converts the planar color map back to an ARGB palette, or returns null when no map is stored
     * or it holds fewer than three entries.
     */
    private Palette toColorPalette() {
        ColorPalette result = null;
        int[] colorMap = getColorMap();
        if (colorMap != null) {
            boolean is16bitColorMap = false;
            for (int i = 0; i < colorMap.length; i++) {
                // A single entry above 255 marks the whole map as 16-bit, so all entries are then
                // scaled down the same way.
                if ((colorMap[i] & 0xffff) > 255) {
                    is16bitColorMap = true;
                    break;
                }
            }

            int[] tiffColorMap = is16bitColorMap
                    ? new int[colorMap.length]
                    : colorMap;
            if (is16bitColorMap) {
                // keep only the high byte of each 16-bit entry
                for (int i = 0; i < tiffColorMap.length; i++) {
                    int value = colorMap[i] & 0xffff;
                    // Takes the high byte: 0xFF00 becomes 255 and 0x8000 becomes 128, while 0x00FF
                    // becomes 0.
                    tiffColorMap[i] = value >> 8 & 0xff;
                }
            }

            // Entries per plane; a 768-entry map gives 256 colors, with red, green and blue for
            // color i at i, i + count and i + 2 * count.
            int count = tiffColorMap.length / 3;
            if (count > 0) {
                int[] values = ArrayAllocator.allocateIntArray(count);
                for (int i = 0; i < values.length; i++) {
                    values[i] = ColorUtils.toArgb(ColorUtils
                            .rgb(tiffColorMap[i] & 0xffff,
                                    tiffColorMap[i + count] & 0xffff,
                                    tiffColorMap[i + count * 2] & 0xffff));
                }
                result = new ColorPalette(values);
            }
        }
        return result;
    }

    /**
     * Used by the sample-format and signed-range setters; a null array throws
     * ArgumentNullException, and a wrong length throws ArgumentOutOfRangeException naming the
     * expected count.
     */
    private void checkArrayLength(ArrayWrapper array, int value, String type) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (array.getLength() != value) {
            throw new ArgumentOutOfRangeException("array", StringHelper.concat("The array length is not valid. Expected length equal to ", type));
        }
    }

    /**
     * Reads any array-valued tag as longs by converting each element, so it works whether
     * setLongTag stored bytes, shorts or longs; returns null when the tag is absent.
     */
    private long[] getLongTagValues(int tagId) {
        long[] value = null;
        TiffTagValue tagvalue = getTag(tagId);
        if (tagvalue != null && tagvalue.getValue().getClass().isArray()) {
            ArrayWrapper values = ArrayWrapper.wrap(tagvalue.getValue());
            value = new long[values.getLength()];
            for (int i = 0; i < values.getLength(); ++i) {
                value[i] = CultureUtil.toLong(values.getValue(i));
            }
        }

        return value;
    }

    /**
     * Returns the stored values when present; otherwise returns an array of count copies of
     * defaultValue.
     */
    private long[] getLongTagOrDefault(int tagId, long defaultValue, int count) {
        long[] value = getLongTagValues(tagId);
        if (value == null) {
            value = new long[count];
            for (int i = 0; i < value.length; ++i) {
                value[i] = defaultValue;
            }
        }

        return value;
    }

    // stores the values with the smallest tag type (byte, short or long) that holds the largest one
    private void setLongTag(int tagId, long[] value, boolean isSigned) {
        // The maximum is compared on the low 32 bits as unsigned, so a negative input such as -1
        // counts as 4294967295 and forces the long branch.
        long max = 0;
        for (int i = 0; i < value.length; ++i) {
            if ((value[i] & 0xffffffffL) > (max & 0xffffffffL)) {
                max = value[i];
            }
        }

        // Byte storage is chosen only for signed tags: signed {5, 200} becomes a byte tag, while
        // unsigned {10, 300} becomes a short tag and {70000} a long tag.
        if (isSigned && (max & 0xffffffffL) <= 255L) {
            byte[] byteArray = new byte[value.length];
            for (int i = 0; i < value.length; i++) {
                byteArray[i] = (byte) (int) (value[i] & 0xffffffffL);
            }
            // A stored tag of another type code is dropped first, so the writer below creates a
            // new tag of the chosen type instead of reusing one.
            TiffTagValue existing = getTag(tagId);
            if (existing != null && existing.getType() != 1) {
                removeTag(tagId);
            }
            setByteTag(tagId, byteArray);
        } else if ((max & 0xffffffffL) <= 65535L) {
            int[] tagval = new int[value.length];
            for (int i = 0; i < value.length; ++i) {
                tagval[i] = (int) (value[i] & 0xffffffffL);
            }
            TiffTagValue existing = getTag(tagId);
            if (existing != null && existing.getType() != 3) {
                removeTag(tagId);
            }
            setIntTag(tagId, tagval);
        } else {
            TiffTagValue existing = getTag(tagId);
            if (existing != null && existing.getType() != 4) {
                removeTag(tagId);
            }
            setLongArrayTag(tagId, value);
        }
    }

    /**
     * Clones each tag before adding it, so the collection does not share tag objects with the
     * source array.
     */
    private void addTagsInternal(TiffTagValue[] tags) {
        for (TiffTagValue tag : tags) {
            addTag(tag.deepClone());
        }
    }

    /**
     * The four typed writers share one pattern: fetch or create the tag for its storage type, set
     * the values, then register it through addTag so both containers stay in step.
     */
    private void setByteTag(int tag, byte[] value) {
        ByteArrayTagValue tagValue = (ByteArrayTagValue) getOrCreateTag(tag,
                new ByteArrayTagCreator());
        tagValue.setValue(value);
        addTag(tagValue);
    }

    private void setIntTag(int tag, int[] value) {
        UnsignedShortArray tagValue = (UnsignedShortArray) getOrCreateTag(tag,
                new UnsignedShortArrayTagCreator());
        tagValue.setValues(value);
        addTag(tagValue);
    }

    private void setLongArrayTag(int tag, long[] value) {
        UnsignedIntArrayTagValue tagValue = (UnsignedIntArrayTagValue) getOrCreateTag(tag,
                new UnsignedIntArrayTagCreator());
        tagValue.setValue(value);
        addTag(tagValue);
    }

    private void setTagObjects(int tag, LongFraction[] value) {
        RationalArrayTagValue tagValue = (RationalArrayTagValue) getOrCreateTag(tag,
                new RationalArrayTagCreator());
        tagValue.setValue(value);
        addTag(tagValue);
    }

    /**
     * Validates against the enum type when one is given, throwing ArgumentOutOfRangeException for
     * undefined values; the value is stored as a one-element short array.
     */
    private void setIntValue(int tag, TypeInfoBase enumType, int value) {
        if (enumType != null && !EnumBase.isDefined(enumType, value)) {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }

        setIntTag(tag, new int[]{value});
    }

    /**
     * Same check as setIntValue, but the value is stored as a one-element unsigned-int array,
     * which getLongValue then reads back.
     */
    private void setLongValue(int tag, TypeInfoBase enumType, long value) {
        if (enumType != null && !EnumBase.isDefined(enumType, value)) {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }

        setLongArrayTag(tag, new long[]{value});
    }

    private void setTagObject(int tag, TypeInfoBase enumType, LongFraction value) {
        setTagObjects(tag, new LongFraction[]{value});
    }

    /**
     * Returns the stored array itself rather than a copy, or null when the tag is absent.
     */
    private int[] getIntArrayTag(int tagId) {
        int[] value = null;
        UnsignedShortArray tagvalue = ValueConverter.cast(getTag(tagId), UnsignedShortArray.class);
        if (tagvalue != null) {
            value = tagvalue.getValues();
        }

        return value;
    }

    /**
     * Returns the first stored short, or defaultValue when the tag is absent or empty.
     */
    private int getIntValue(int tagId, int defaultValue) {
        int value = defaultValue;
        UnsignedShortArray tagvalue = ValueConverter.cast(getTag(tagId), UnsignedShortArray.class);
        if (tagvalue != null && tagvalue.getValues() != null && tagvalue.getValues().length > 0) {
            value = tagvalue.getValues()[0];
        }

        return value;
    }

    private long getLongValue(int tagId, long defaultValue) {
        long value = defaultValue;
        UnsignedIntArrayTagValue tagvalue = ValueConverter.cast(getTag(tagId), UnsignedIntArrayTagValue.class);
        if (tagvalue != null && tagvalue.getValues() != null && tagvalue.getValues().length > 0) {
            value = tagvalue.getValues()[0];
        }

        return value;
    }

    /**
     * Unlike getLongValue, this reads the first element of any array-valued tag, which suits tags
     * that setLongTag may store as short or long.
     */
    private long getLongScalar(int tagId, long defaultValue) {
        long value = defaultValue;
        TiffTagValue tagvalue = getTag(tagId);
        if (tagvalue != null && tagvalue.getValue() != null && tagvalue.getValue().getClass().isArray()
                && ArrayWrapper.wrap(tagvalue.getValue()).getLength() > 0) {
            value = CultureUtil.toLong(ArrayWrapper.wrap(tagvalue.getValue()).getValue(0));
        }

        return value;
    }

    /**
     * An existing ASCII tag is updated in place; a tag of another type under the same id is
     * replaced.
     */
    private void setStringTag(int tag, String value) {
        AsciiTagValue tagValue = (AsciiTagValue) getOrCreateTag(tag, new AsciiTagCreator());
        tagValue.setValue(value);
        addTag(tagValue);
    }

    private LongFraction getTagObjectValue(int tagId) {
        LongFraction value = null;
        RationalArrayTagValue tagvalue = ValueConverter.cast(getTag(tagId), RationalArrayTagValue.class);
        if (tagvalue != null && tagvalue.getValues() != null && tagvalue.getValues().length > 0) {
            value = tagvalue.getValues()[0];
        }

        return value;
    }

    private String getStringTag(int tagId) {
        String value = null;
        AsciiTagValue tagvalue = ValueConverter.cast(getTag(tagId), AsciiTagValue.class);
        if (tagvalue != null) {
            value = tagvalue.getText();
        }

        return value;
    }

    // reuses the stored tag when its type matches the newly created one, otherwise replaces it
    private TiffTagValue getOrCreateTag(int tagId, TiffTagCreator creator) {
        // A new instance is created on every call only to compare type codes; it is discarded when
        // the stored tag already has the same type.
        TiffTagValue newTag = creator.createInstance(tagId);
        TiffTagValue result = null;
        if (tagsById.containsKey(Integer.valueOf(tagId))) {
            result = tagsById.get_Item(Integer.valueOf(tagId));
            if (result.getType() != newTag.getType()) {
                removeTag(tagId);
                result = null;
            }
        }

        if (result == null) {
            result = newTag;
        }

        return result;
    }

    /**
     * Returns on the first failed check: with silently set it yields false, otherwise it throws
     * IllegalStateException. Photometric is checked against the samples before compression is
     * checked.
     */
    private boolean validate(boolean silently) {
        boolean result = true;
        int[] bitsPerSample = getBitsPerSample();
        int photometric = getPhotometric();
        switch (photometric) {
            case 0:
            case 1:
                // Photometric 0 or 1 needs exactly one sample; the samples are counted from the
                // bits-per-sample array.
                if (ArrayWrapper.wrap(bitsPerSample).getLength() != 1) {
                    if (silently) {
                        result = false;
                        break;
                    }
                    throw new IllegalStateException("PhotometricSppMismatch:The MinIsWhite or MinIsBlack photometric for tiff images require samples per pixels to be equal 1.");
                }
                break;
            case 2:
                if (bitsPerSample.length < 3) {
                    if (silently) {
                        result = false;
                        break;
                    }
                    throw new IllegalStateException("The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images.5");
                }
                break;
            // Photometric 3 needs one sample, a stored color map, and a map length of 3 * 2^bits,
            // e.g. 768 for 8 bits.
            case 3: {
                if (bitsPerSample.length != 1) {
                    if (silently) {
                        result = false;
                        break;
                    }
                    throw new IllegalStateException("The palette tiff images require samples per pixels to be equal 1.5");
                }

                int[] colorMap = getColorMap();
                if (colorMap == null) {
                    if (silently) {
                        result = false;
                        break;
                    }
                    throw new IllegalStateException("The palette tiff images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap.1");
                }

                int expectedLength = (int) (3.0d * MathHelper.pow(2.0d, bitsPerSample[0]));
                if (colorMap.length != expectedLength) {
                    if (silently) {
                        result = false;
                        break;
                    }
                    throw new IllegalStateException("The palette tiff images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample).2");
                }

                break;
            }
            // Any other photometric value fails, so only 0 to 3 pass this stage.
            default:
                if (silently) {
                    result = false;
                    break;
                }
                throw new IllegalStateException(StringHelper.format("The Photometric={0} format is not supported at the moment.",
                        Integer.valueOf(photometric)));
        }

        // The compression checks run only after the photometric stage has passed.
        if (result) {
            int compressionType = getCompression();
            switch (compressionType) {
                // Compressions 1 and 5 pass with no further checks on the samples.
                case 1:
                case 5:
                    break;
                // These compressions require one sample of 1 bit with photometric 0 or 1; the
                // three checks run in that order.
                case 2:
                case 3:
                case 4:
                case 32771:
                    if (bitsPerSample.length != 1) {
                        if (silently) {
                            result = false;
                            break;
                        }
                        throw new IllegalStateException(StringHelper.concat("For compression ",
                                EnumBase.getName(TiffCompressions.class, compressionType),
                                " expected 1 sample per pixel.") + 3);
                    }
                    if (photometric != 1 && photometric != 0) {
                        if (silently) {
                            result = false;
                            break;
                        }
                        throw new IllegalStateException(StringHelper.concat("For compression ",
                                EnumBase.getName(TiffCompressions.class, compressionType),
                                " the photometric should be MinIsWhite or MinIsBlack only.") + 4);
                    }
                    if ((bitsPerSample[0] & 0xffff) != 1) {
                        if (silently) {
                            result = false;
                            break;
                        }
                        throw new IllegalStateException(StringHelper.concat("For compression ",
                                EnumBase.getName(TiffCompressions.class, compressionType),
                                " expected 1 bit per sample.") + 3);
                    }
                    break;
                // Any compression not listed above fails validation.
                default:
                    if (silently) {
                        result = false;
                        break;
                    }
                    throw new IllegalStateException(StringHelper.format("The compression {0} is not supported at the moment.",
                            Integer.valueOf(compressionType)));
            }
        }

        return result;
    }
}
