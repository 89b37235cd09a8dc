/*
 * Holds TIFF save options as a set of tag objects keyed by numeric tag id, with typed getters and
 * setters over them. The tag setters pass through a few private writers. These fetch or create a
 * tag of the right class through getOrCreateTag, store the values and register the tag through
 * addTag, which keeps the id map and the ordered list in step. Getters look a tag up by id, cast
 * it to the expected tag class, and fall back to a default when it is absent, empty or of another
 * class. Some setters read other tags first, so BitsPerSample should be set before ColorMap,
 * Palette or the per-sample arrays. isValid and validate run the same photometric and compression
 * checks: the first returns false, the second throws.
 */
package com.aspose.imaging.imageoptions;

import com.aspose.imaging.Color;
import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.exceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.TiffRational;
import com.aspose.imaging.fileformats.tiff.enums.Group3Options;
import com.aspose.imaging.fileformats.tiff.enums.TiffAlphaStorage;
import com.aspose.imaging.fileformats.tiff.enums.TiffCompressions;
import com.aspose.imaging.fileformats.tiff.enums.TiffFillOrders;
import com.aspose.imaging.fileformats.tiff.enums.TiffNewSubFileTypes;
import com.aspose.imaging.fileformats.tiff.enums.TiffOrientations;
import com.aspose.imaging.fileformats.tiff.enums.TiffPhotometrics;
import com.aspose.imaging.fileformats.tiff.enums.TiffPlanarConfigs;
import com.aspose.imaging.fileformats.tiff.enums.TiffPredictor;
import com.aspose.imaging.fileformats.tiff.enums.TiffResolutionUnits;
import com.aspose.imaging.fileformats.tiff.enums.TiffThresholds;
import com.aspose.imaging.fileformats.tiff.instancefactory.ITiffTagCreator;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffASCIIType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffByteType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffLongType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffRationalType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffShortType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffUnknownType;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.ch.AsciiTagCreator;
import com.aspose.imaging.internal.ch.ByteTagCreator;
import com.aspose.imaging.internal.ch.LongTagCreator;
import com.aspose.imaging.internal.ch.RationalTagCreator;
import com.aspose.imaging.internal.ch.ShortTagCreator;
import com.aspose.imaging.internal.ms.System.EnumType;
import com.aspose.imaging.internal.ms.System.MathUtils;
import com.aspose.imaging.internal.ms.System.Numbers;
import com.aspose.imaging.internal.ms.System.ObjectArray;
import com.aspose.imaging.internal.ms.System.Strings;
import com.aspose.imaging.internal.ms.lang.Cast;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.List;

import java.util.Iterator;

/**
 * Represents options to save TIFF images.
 */
public class TiffOptions extends ImageOptionsBase {

    /**
     * Index from tag id to the tag instance currently held in the list. Lookups, presence checks
     * and removals go through it, and addTag and removeTag update it together with the list.
     */
    private final Dictionary<Integer, TiffDataType> tagsById = new Dictionary<Integer, TiffDataType>();
    /**
     * Tags in insertion order, read by getTags and getValidTagCount. Adding a different instance
     * under an id already present removes the old one and appends the new one, so that id moves to
     * the end.
     */
    private final List<TiffDataType> tags = new List<TiffDataType>();

    /**
     * Header byte order, copied by the copy constructor and returned unchanged by getByteOrder.
     * setByteOrder stores any int without checking it.
     */
    private int byteOrder = 18761;

    /**
     * Initializes a new instance of the {@link TiffOptions} class.
     */
    public TiffOptions() {
        super();
    }

    /**
     * Initializes a new instance of the {@link TiffOptions} class.
     *
     * @param options The prototype instance.
     */
    public TiffOptions(final TiffOptions options) {
        super();

        // Only the tags and the byte order are taken from the prototype. Each tag is passed
        // through deepClone before being added, so this instance does not hold the prototype's tag
        // objects.
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        if (options.tags != null) {
            addTagCopies(options.tags.toArray(new TiffDataType[] {}));
        }
        byteOrder = options.byteOrder;
    }

    /**
     * Initializes a new instance of the {@link TiffOptions} class.
     *
     * @param tags The tags.
     */
    public TiffOptions(final TiffDataType[] tags) {
        super();

        if (tags == null) {
            throw new ArgumentNullException("tags");
        }

        // Each element is cloned and added in array order, so a later element with an id already
        // seen replaces the earlier copy.
        addTagCopies(tags);
    }

    public boolean isValid() {
        // Runs the same rules as validate but returns false at a failed rule instead of throwing.
        return checkValidity(true);
    }

    public String getArtist() {
        // Returns null when no ASCII-typed tag with this id is present.
        return getAsciiValue(315);
    }

    public void setArtist(final String value) {
        setAsciiTag(315, value);
    }

    public boolean isTagPresent(final int tag) {
        // Only the id map is consulted, so an id dropped by removeTag or setTags no longer counts
        // as present.
        return tagsById.containsKey(tag);
    }

    /**
     * Gets or sets the byte order of the tiff image header.
     * Default value is the Intel byte order.
     */
    public int getByteOrder() {
        return byteOrder;
    }

    public void setByteOrder(final int value) {
        byteOrder = value;
    }

    public int[] getBitsPerSample() {
        // getShortValues casts to TiffShortType, so an absent tag, or a tag of another class under
        // this id, yields the default of a single 1-bit sample.
        int[] value = getShortValues(258);
        if (value == null) {
            value = new int[] { 1 };
        }

        return value;
    }

    public void setBitsPerSample(final int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // The samples-per-pixel count is taken from this array's length, so an empty array would
        // set it to 0.
        if (value.length == 0) {
            throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
        }

        setShortTag(258, value);

        // samples per pixel follow the bits per sample count
        setEnumShortTag(277, null, value.length);
    }

    public int getCompression() {
        // The stored short is masked to an unsigned value. When the tag is absent, empty or not
        // short-typed, 1 is reported.
        return getShortValue(259, 1) & 0xffff;
    }

    public void setCompression(final int value) {
        setEnumShortTag(259, Cast.typeOf(TiffCompressions.class), value);
    }

    public String getCopyright() {
        return getAsciiValue(33432);
    }

    public void setCopyright(final String value) {
        setAsciiTag(33432, value);
    }

    public int[] getColorMap() {
        return getShortValues(320);
    }

    public void setColorMap(final int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // A color map needs exactly one sample per pixel, so the getBitsPerPixel sum that follows
        // equals that single sample's bit depth.
        if ((getSamplesPerPixel() & 0xffff) != 1) {
            throw new TiffImageException("The color map may be defined for samples per pixel equal to 1 only.");
        }

        final int bitsPerSample = getBitsPerPixel();
        if (bitsPerSample == 0) {
            throw new TiffImageException("The bits per sample are not defined.");
        }

        // One table of 2^bits entries per channel, for red, green and blue. For example,
        // BitsPerSample {4} expects 3 * 16 = 48 values and {8} expects 3 * 256 = 768.
        final int expectedLen = (int) (3 * MathUtils.pow(2, bitsPerSample));
        if (value.length != expectedLen) {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
        }

        setShortTag(320, value);
    }

    @Override
    public IColorPalette getPalette() {
        return buildPalette();
    }

    @Override
    public void setPalette(final IColorPalette value) {
        // A null or empty palette removes the ColorMap tag rather than writing an empty one.
        if ((value == null) || (value.getEntriesCount() == 0)) {
            removeTag(320);
            return;
        }

        // create the color map for R,G,B colors respectively
        final Color[] entries = value.getEntries();
        final int count = value.getEntriesCount();
        final int bitsPerSample = getBitsPerPixel();
        if (bitsPerSample == 0) {
            throw new TiffImageException("The bits per sample are not defined. Please specify the BitsPerSample first.");
        }

        // The map holds every red value, then every green, then every blue, each block expectedLen
        // long. With 1 bit per sample expectedLen is 2, so the six slots are R0 R1 G0 G1 B0 B1.
        final int expectedLen = (int) (MathUtils.pow(2, bitsPerSample));
        final int[] colorMap = new int[3 * expectedLen];
        // Palette entries beyond 2^bits are dropped. A shorter palette leaves the remaining slots
        // at 0.
        for (int i = 0, len = MathUtils.min(count, expectedLen); i < len; i++) {
            int color = entries[i].toArgb();

            final int red = (color >> 16) & 0xff;
            final int green = (color >> 8) & 0xff;
            final int blue = (color) & 0xff;

            final int idx = i;
            // Only the 8-bit channel value is stored. buildPalette then finds no value above 255
            // and reads these values back without scaling.
            colorMap[idx] = (byte) (red) & 0xff;
            colorMap[idx + expectedLen] = (byte) (green) & 0xff;
            colorMap[idx + expectedLen * 2] = (byte) (blue) & 0xff;
        }

        // This goes through the public setter, so a samples-per-pixel count other than 1 still
        // raises TiffImageException after the map has been built.
        setColorMap(colorMap);
    }

    public String getDateTime() {
        return getAsciiValue(306);
    }

    public void setDateTime(final String value) {
        setAsciiTag(306, value);
    }

    public String getDocumentName() {
        return getAsciiValue(269);
    }

    public void setDocumentName(final String value) {
        setAsciiTag(269, value);
    }

    public int getAlphaStorage() {
        // The unsigned stored short is returned, or 0 when no short-typed tag is present.
        return getShortValue(338, 0) & 0xffff;
    }

    public void setAlphaStorage(final int value) {
        setEnumShortTag(338, Cast.typeOf(TiffAlphaStorage.class), value);
    }

    public int getFillOrder() {
        // The unsigned stored short is returned, or 1 when no short-typed tag is present.
        return getShortValue(266, 1) & 0xffff;
    }

    public void setFillOrder(final int value) {
        setEnumShortTag(266, Cast.typeOf(TiffFillOrders.class), value);
    }

    public int[] getHalfToneHints() {
        return getShortValues(321);
    }

    public void setHalfToneHints(final int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (value.length != 2) {
            throw new ArgumentOutOfRangeException("value", "Halftone hints array length must be equal to 2.");
        }

        setShortTag(321, value);
    }

    public String getImageDescription() {
        return getAsciiValue(270);
    }

    public void setImageDescription(final String value) {
        setAsciiTag(270, value);
    }

    public String getInkNames() {
        return getAsciiValue(333);
    }

    public void setInkNames(final String value) {
        setAsciiTag(333, value);
    }

    public String getScannerManufacturer() {
        return getAsciiValue(271);
    }

    public void setScannerManufacturer(final String value) {
        setAsciiTag(271, value);
    }

    /**
     * <p>Gets an array containing maximum sample values for each color plane of the current tiff image.
     * If there is no value defined then the default value equals to (2**BitsPerSample for each sample) - 1.</p>
     *
     * @return The field values array.
     */
    public int[] getMaxSampleValue() {
        // Without tag 281, each sample's maximum is 2^bits - 1. For example, BitsPerSample {8, 8,
        // 8} gives {255, 255, 255} and the default {1} gives {1}.
        int[] maxSampleValue = getShortValues(281);
        if (maxSampleValue == null) {
            int[] bitsPerSample = getBitsPerSample();
            maxSampleValue = new int[bitsPerSample.length];
            for (int i = 0; i < bitsPerSample.length; i++) {
                maxSampleValue[i] = (int) (MathUtils.pow(2, bitsPerSample[i])) - 1;
            }
        }

        return maxSampleValue;
    }

    /**
     * <p>Sets an array containing maximum sample values for each color plane of the current tiff image.</p>
     * <p>The array length must correspond to the samples per pixel count.</p>
     *
     * @param value The field values array.
     */
    public void setMaxSampleValue(final int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // The length is compared with samples per pixel, which setBitsPerSample keeps equal to the
        // BitsPerSample length, so BitsPerSample must be set first.
        if (value.length != (getSamplesPerPixel() & 0xffff)) {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
        }

        setShortTag(281, value);
    }

    /**
     * Gets an array containing minimum sample values for each color plane of the current tiff image.
     * If there is no value defined then the default value equals to 0.
     *
     * @return The field values array.
     */
    public int[] getMinSampleValue() {
        int[] minSampleValue = getShortValues(280);
        if (minSampleValue == null) {
            // The default is zero-filled, with one entry per sample; it has one entry when no
            // samples-per-pixel tag is present.
            minSampleValue = new int[getSamplesPerPixel() & 0xffff];
        }

        return minSampleValue;
    }

    /**
     * <p>Sets an array containing minimum sample values for each color plane of the current tiff image.</p>
     * <p>The array length must correspond to the samples per pixel count.</p>
     *
     * @param value The field values array.
     */
    public void setMinSampleValue(final int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // The same length rule as setMaxSampleValue: one value per sample.
        if (value.length != (getSamplesPerPixel() & 0xffff)) {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
        }

        setShortTag(280, value);
    }

    public String getScannerModel() {
        return getAsciiValue(272);
    }

    public void setScannerModel(final String value) {
        setAsciiTag(272, value);
    }

    public int getOrientation() {
        return getShortValue(274, 1) & 0xffff;
    }

    public void setOrientation(final int value) {
        setEnumShortTag(274, Cast.typeOf(TiffOrientations.class), value);
    }

    public String getPageName() {
        return getAsciiValue(285);
    }

    public void setPageName(final String value) {
        setAsciiTag(285, value);
    }

    public int[] getPageNumber() {
        // Returns the stored pair, or null when unset or not short-typed. getTotalPages reads its
        // second element.
        return getShortValues(297);
    }

    public void setPageNumber(final int[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (value.length != 2) {
            throw new ArgumentOutOfRangeException("value", "Expected 2 values in the array: PageNumber[0] is the page number and PageNumber[1] is the total number of pages in the document.");
        }

        setShortTag(297, value);
    }

    public int getPhotometric() {
        // Defaults to 0 when no short-typed tag is present.
        return getShortValue(262, 0) & 0xffff;
    }

    public void setPhotometric(final int value) {
        setEnumShortTag(262, Cast.typeOf(TiffPhotometrics.class), value);
    }

    public int getPlanarConfiguration() {
        return getShortValue(284, 1) & 0xffff;
    }

    public void setPlanarConfiguration(final int value) {
        setEnumShortTag(284, Cast.typeOf(TiffPlanarConfigs.class), value);
    }

    public int getResolutionUnit() {
        // Defaults to 2 when no short-typed tag is present.
        return getShortValue(296, 2) & 0xffff;
    }

    public void setResolutionUnit(final int value) {
        setEnumShortTag(296, Cast.typeOf(TiffResolutionUnits.class), value);
    }

    public long getRowsPerStrip() {
        // An absent tag reports 0xffffFFFF rows. getFirstLongValue reads the first element of any
        // array-valued tag, so the value is found whether setLongTag stored it as a short or a
        // long tag.
        return getFirstLongValue(278, 0xffffFFFFL);
    }

    public void setRowsPerStrip(final long value) {
        // byteIsPreferable is false, so values up to 65535 become a short tag and larger ones a
        // long tag. For example, 16 is stored as a short and 70000 as a long.
        setLongTag(278, new long[] { value }, false);
    }

    public int[] getSampleFormat() {
        // Without the tag, each sample gets a 1. With it, a new masked array is built, so changing
        // the result does not change the stored tag.
        int[] value = getShortValues(339);
        int[] result = null;
        if (value == null) {
            result = new int[getSamplesPerPixel() & 0xffff];
            for (int i = 0; i < result.length; i++) {
                result[i] = 1;
            }
        } else {
            result = new int[value.length];
            for (int i = 0; i < value.length; i++) {
                result[i] = (value[i] & 0xffff);
            }
        }

        return result;
    }

    public void setSampleFormat(final int[] value) {
        // The length must equal samples per pixel. The values are then copied into a new array
        // before being stored.
        validateArrayLength(ObjectArray.wrap(value), getSamplesPerPixel() & 0xffff, "samples per pixel.");
        final int[] data = new int[value.length];
        for (int i = 0; i < value.length; i++) {
            data[i] = value[i];
        }

        setShortTag(339, data);
    }

    public int getSamplesPerPixel() {
        // Unlike the other short getters, this returns the stored short without masking; the
        // callers in this class mask it with 0xffff themselves.
        return getShortValue(277, 1);
    }

    public long[] getSmaxSampleValue() {
        // The default when unset is one 0xffffFFFF per sample. A present tag is returned at its
        // stored length, whatever tag class holds it.
        return getLongValuesOrDefault(341, 0xffffFFFFL, getSamplesPerPixel() & 0xffff);
    }

    public void setSmaxSampleValue(final long[] value) {
        validateArrayLength(ObjectArray.wrap(value), getSamplesPerPixel() & 0xffff, "samples per pixel.");
        // byteIsPreferable is true, so values all at most 255 become a byte tag. For example, {0,
        // 200} is byte-typed, while {0, 300} falls to a short tag.
        setLongTag(341, value, true);
    }

    public long[] getSminSampleValue() {
        return getLongValuesOrDefault(340, 0, getSamplesPerPixel() & 0xffff);
    }

    public void setSminSampleValue(final long[] value) {
        validateArrayLength(ObjectArray.wrap(value), getSamplesPerPixel() & 0xffff, "samples per pixel.");
        setLongTag(340, value, true);
    }

    public String getSoftwareType() {
        return getAsciiValue(305);
    }

    public void setSoftwareType(final String value) {
        setAsciiTag(305, value);
    }

    public long[] getStripByteCounts() {
        // Returns null when unset. Otherwise every element is widened to long, whichever tag class
        // holds it.
        return getLongValues(279);
    }

    public void setStripByteCounts(final long[] value) {
        setLongTag(279, value, false);
    }

    public long[] getStripOffsets() {
        return getLongValues(273);
    }

    public void setStripOffsets(final long[] value) {
        setLongTag(273, value, false);
    }

    /**
     * <p>Gets the value of the SubfileType tiff tag.</p>
     */
    public long getSubFileType() {
        // Only a TiffLongType tag is read. setSubFileType writes through setEnumLongTag, which
        // builds a long tag for every value, so the two agree.
        return (getLongValue(254, 0L) & 0xffffffffL);
    }

    public void setSubFileType(final long value) {
        // Only values defined in TiffNewSubFileTypes are accepted.
        setEnumLongTag(254, Cast.typeOf(TiffNewSubFileTypes.class), value);
    }

    public String getTargetPrinter() {
        return getAsciiValue(337);
    }

    public void setTargetPrinter(final String value) {
        setAsciiTag(337, value);
    }

    public int getThreshholding() {
        // Defaults to 1 when no short-typed tag is present.
        return getShortValue(263, 1) & 0xffff;
    }

    public void setThreshholding(final int value) {
        setEnumShortTag(263, Cast.typeOf(TiffThresholds.class), value);
    }

    public int getTotalPages() {
        // Reads the second value of the page-number tag. It stays 0 when the tag is absent, not
        // short-typed or holds fewer than two values.
        int result = 0;
        final TiffShortType pageNumberTag = Cast.as(getTagByType(297), TiffShortType.class);
        if ((pageNumberTag != null) && (pageNumberTag.getValues() != null) && (pageNumberTag.getValues().length > 1)) {
            result = pageNumberTag.getValues()[1];
        }

        return result;
    }

    public TiffRational getXposition() {
        return getRationalValue(286);
    }

    public void setXposition(final TiffRational value) {
        // The null enum type means no range check; the rational is stored as a one-element
        // rational tag.
        setEnumRationalTag(286, null, value);
    }

    public TiffRational getXresolution() {
        return getRationalValue(282);
    }

    public void setXresolution(final TiffRational value) {
        setEnumRationalTag(282, null, value);
    }

    public TiffRational getYposition() {
        return getRationalValue(287);
    }

    public void setYposition(final TiffRational value) {
        setEnumRationalTag(287, null, value);
    }

    public TiffRational getYresolution() {
        return getRationalValue(283);
    }

    public void setYresolution(final TiffRational value) {
        setEnumRationalTag(283, null, value);
    }

    public long getFaxT4Options() {
        // Read only from a long-typed tag, which setFaxT4Options produces via setEnumLongTag;
        // otherwise 0.
        return getLongValue(292, 0L) & 0xffffffffL;
    }

    public void setFaxT4Options(final long value) {
        setEnumLongTag(292, Cast.typeOf(Group3Options.class), value);
    }

    public int getPredictor() {
        // Defaults to 1 when no short-typed tag is present.
        return getShortValue(317, 1) & 0xffff;
    }

    public void setPredictor(final int value) {
        setEnumShortTag(317, Cast.typeOf(TiffPredictor.class), value);
    }

    public long getImageLength() {
        // Defaults to 0 when the tag is absent or holds no values.
        return getFirstLongValue(257, 0);
    }

    public void setImageLength(final long value) {
        setLongTag(257, new long[] { value }, false);
    }

    public long getImageWidth() {
        return getFirstLongValue(256, 0);
    }

    public void setImageWidth(final long value) {
        // This follows the same short-or-long selection as setRowsPerStrip, so widths up to 65535
        // are stored as a short tag.
        setLongTag(256, new long[] { value }, false);
    }

    /**
     * Gets the tags array.
     */
    public TiffDataType[] getTags() {
        // Returns the tags in list order. That is insertion order, except that an id replaced by a
        // new instance sits at the end.
        return tags.toArray(new TiffDataType[] {});
    }

    public void setTags(final TiffDataType[] value) {
        // Both collections are cleared before re-adding, so no earlier tag survives. With
        // duplicate ids, the later element wins. A null element makes addTag throw after the
        // preceding elements were already added.
        tags.clear();
        tagsById.clear();
        if (value != null) {
            for (int i = 0; i < value.length; i++) {
                addTag(value[i]);
            }
        }
    }

    /**
     * Returns the number of valid tiff tags set to the current tiff image, except unknown tags.
     */
    public int getValidTagCount() {
        // Counts through the static helper, which skips null, unknown-type and invalid tags.
        return getValidTagsCount(tags.toArray(new TiffDataType[] {}));
    }

    public int getBitsPerPixel() {
        final int[] bitsPerComp = getBitsPerSample();
        int bpp = 0;
        if (bitsPerComp != null) {
            for (int i = 0; i < bitsPerComp.length; i++) {
                // Each sample's bit count is masked and summed. For example, {8, 8, 8} gives 24
                // and the default {1} gives 1.
                bpp += (bitsPerComp[i] & 0xffff);
            }
        }

        return bpp;
    }

    /**
     * Removes a tag with the relevant tag key specified.
     *
     * @param tag The tag identifier.
     * @return True if the tag was found.
     */
    public boolean removeTag(final int tag) {
        boolean result = false;
        // The map entry gives the exact instance to remove from the list, which keeps both
        // collections in step. An unknown id leaves both unchanged and returns false.
        if (tagsById.containsKey(tag)) {
            final TiffDataType removed = tagsById.get_Item(tag);
            tagsById.removeItemByKey(tag);
            tags.removeItem(removed);
            result = true;
        }

        return result;
    }

    public void validate() {
        // Throws TiffImageException at the first rule that fails. In throwing mode checkValidity
        // otherwise returns true, so its result is not needed.
        checkValidity(false);
    }

    /**
     * Add tags array
     *
     * @param tagsToAdd The tags.
     */
    public void addTags(final TiffDataType[] tagsToAdd) {
        if (tagsToAdd == null) {
            throw new ArgumentNullException("tagsToAdd");
        }

        // Tags are added one at a time, so a null element throws after the earlier elements are
        // already stored.
        for (int i = 0; i < tagsToAdd.length; i++) {
            addTag(tagsToAdd[i]);
        }
    }

    /**
     * Adds the tags.
     *
     * @param tagsToAdd the tags.
     */
    public void addTags(final IGenericEnumerable<TiffDataType> tagsToAdd) {
        if (tagsToAdd == null) {
            throw new ArgumentNullException("tagsToAdd");
        }

        // Same per-element behaviour as the array overload, following the enumerable's iteration
        // order.
        for (Iterator<TiffDataType> iterator = tagsToAdd.iterator(); iterator.hasNext();) {
            final TiffDataType tag = iterator.next();
            addTag(tag);
        }
    }

    /**
     * Add single tag
     *
     * @param tagToAdd The tag.
     */
    public void addTag(final TiffDataType tagToAdd) {
        // A known id replaces its previous tag in the list, so it holds one entry per id. The map
        // always ends up pointing at the instance passed here.
        if (tagToAdd == null) {
            throw new ArgumentNullException("tagToAdd");
        }

        // The comparison is by reference. Re-adding the same instance keeps its list position,
        // while a different instance with the same id removes the old one and appends the new one.
        TiffDataType existing = tagsById.containsKey(tagToAdd.getTagId()) ? tagsById.get_Item(tagToAdd.getTagId()) : null;
        if (existing != tagToAdd) {
            if (existing != null) {
                tags.removeItem(existing);
            }
            tags.addItem(tagToAdd);
        }

        tagsById.set_Item(tagToAdd.getTagId(), tagToAdd);
    }

    /**
     * Gets the tag.
     *
     * @param tagKey the key.
     * @return TiffDataType.
     */
    public TiffDataType getTagByType(final int tagKey) {
        TiffDataType result = null;
        // An absent id gives null instead of throwing, which every typed getter relies on for its
        // default.
        if (tagsById.containsKey(tagKey)) {
            result = tagsById.get_Item(tagKey);
        }

        return result;
    }

    public static int getValidTagsCount(final TiffDataType[] tags) {
        int count = 0;
        if (tags != null) {
            for (int i = 0; i < tags.length; i++) {
                // A tag counts only when it is non-null, not a TiffUnknownType and reports itself
                // valid. For example, {valid tag, unknown tag, null} gives 1.
                if ((tags[i] != null) && !(tags[i] instanceof TiffUnknownType) && tags[i].isValid()) {
                    count++;
                }
            }
        }

        return count;
    }

    private IColorPalette buildPalette() {
        // Returns null when there is no short-typed ColorMap tag, or when the map has fewer than
        // three values.
        ColorPalette result = null;
        final int[] colorMap = getColorMap();
        if (colorMap != null) {

            // convert colors of color map if they have more than 8 bits depth
            boolean isLong = false;
            for (int i = 0; i < colorMap.length; i++) {
                // A single value above 255 makes the whole map be treated as 16-bit.
                if ((colorMap[i] & 0xffff) > 255) {
                    isLong = true;
                    break;
                }
            }

            // normalize and get color map ushort values
            final int[] normalizedColorMap;
            if (isLong) {
                normalizedColorMap = new int[colorMap.length];
                for (int i = 0; i < normalizedColorMap.length; i++) {
                    // Keeps the high byte of each 16-bit value. For example, 0xFF00 becomes 255
                    // and 0x8000 becomes 128.
                    normalizedColorMap[i] = (colorMap[i] & 0xffff) >> 8 & 255;
                }
            } else {
                normalizedColorMap = colorMap;
            }

            // Each channel block holds len values. Entry i takes red from i, green from i + len
            // and blue from i + 2 * len, matching the layout setPalette writes.
            final int len = normalizedColorMap.length / 3;
            if (len > 0) {
                // The color array is allocated through ObjectArray. Each slot is then filled by
                // CloneTo with a color built from its three channel values.
                final Color[] entries = (Color[]) ObjectArray.unwrap(ObjectArray.createInstance(Cast.typeOf(Color.class), len));
                for (int i = 0; i < entries.length; i++) {
                    Color.fromArgb(normalizedColorMap[i] & 0xffff, normalizedColorMap[i + len] & 0xffff, normalizedColorMap[i + len * 2] & 0xffff).CloneTo(entries[i]);
                }

                result = new ColorPalette(entries);
            }
        }

        return result;

    }

    private void validateArrayLength(final ObjectArray value, final int expectedLen, final String messagePart) {
        if (value == null) {
            throw new ArgumentNullException("array");
        }

        // messagePart ends the exception text, naming what the length should have matched.
        if (value.getLength() != expectedLen) {
            throw new ArgumentOutOfRangeException("array", Strings.concat(new String[] { "The array length is not valid. Expected length equal to ", messagePart }));
        }
    }

    private long[] getLongValues(final int tagId) {
        long[] result = null;
        final TiffDataType tagType = getTagByType(tagId);
        // Accepts any tag whose value object is a Java array and widens each element to long. An
        // absent tag or a non-array value gives null.
        if ((tagType != null) && tagType.getValue().getClass().isArray()) {
            final ObjectArray values = Cast.as(ObjectArray.wrap(tagType.getValue()), ObjectArray.class);
            result = new long[values.getLength()];
            for (int i = 0; i < values.getLength(); i++) {
                result[i] = Numbers.toLong(values.getValue(i));
            }
        }

        return result;
    }

    private long[] getLongValuesOrDefault(final int tagId, final long valueIfNotDefined, final int expectedLen) {
        long[] result = getLongValues(tagId);
        // Only an absent or non-array tag gets expectedLen copies of the default. A present tag is
        // returned at its stored length, which may differ from expectedLen.
        if (result == null) {
            result = new long[expectedLen];
            for (int i = 0; i < result.length; i++) {
                result[i] = valueIfNotDefined;
            }
        }

        return result;
    }

    private void setLongTag(final int tagType, final long[] values, final boolean byteIsPreferable) {
        // select the most appropriate tag type from byte, short and long values
        long maxVal = 0;
        // The maximum is found by comparing values as unsigned 32-bit. An empty array leaves it at
        // 0, so it becomes an empty byte or short tag.
        for (int i = 0; i < values.length; i++) {
            if ((values[i] & 0xffffffffL) > (maxVal & 0xffffffffL)) {
                maxVal = values[i];
            }
        }

        // A byte tag is chosen only when the caller prefers it and every value is at most 255.
        // Otherwise a short tag is used up to 65535, and a long tag beyond that.
        if (byteIsPreferable && ((maxVal & 0xffffffffL) <= 255L)) {
            final byte[] normalizedValues = new byte[values.length];
            for (int i = 0; i < values.length; i++) {
                // The values are at most 255 here, so the cast keeps the bit pattern. For example,
                // 200 is held as the signed byte -56.
                normalizedValues[i] = (byte) (values[i] & 0xffffffffL);
            }

            final TiffDataType existing = getTagByType(tagType);
            // An existing tag under this id whose type code differs from the new tag's is removed,
            // so the id is rebuilt with the chosen class.
            if ((existing != null) && (existing.getTagType() != 1)) {
                removeTag(tagType);
            }

            setByteTag(tagType, normalizedValues);
        } else if ((maxVal & 0xffffffffL) <= 65535) {
            final int[] normalizedValues = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                // The values fit in 16 bits here, so the int array carries them unchanged.
                normalizedValues[i] = (int) (values[i] & 0xffffffffL);
            }

            final TiffDataType existing = getTagByType(tagType);
            if ((existing != null) && (existing.getTagType() != 3)) {
                removeTag(tagType);
            }

            setShortTag(tagType, normalizedValues);
        } else {
            final TiffDataType existing = getTagByType(tagType);
            // Any value above 65535 lands here, and the original long array is stored as it is.
            if ((existing != null) && (existing.getTagType() != 4)) {
                removeTag(tagType);
            }

            setLongTagValues(tagType, values);
        }
    }

    private void addTagCopies(final TiffDataType[] tags) {
        for (final TiffDataType tiffDataType : tags) {
            // Each source tag is cloned with deepClone before addTag, so this instance holds
            // clones rather than the caller's objects.
            addTag(tiffDataType.deepClone());
        }
    }

    private void setByteTag(final int tagType, final byte[] values) {
        // The current tag for this id is reused when its type matches; otherwise a new one is
        // used. addTag then registers it in both collections.
        final TiffByteType tag = (TiffByteType) getOrCreateTag(tagType, new ByteTagCreator());
        tag.setValues(values);
        addTag(tag);
    }

    private void setShortTag(final int tagType, final int[] values) {
        final TiffShortType tag = (TiffShortType) getOrCreateTag(tagType, new ShortTagCreator());
        tag.setValues(values);
        addTag(tag);
    }

    private void setLongTagValues(final int tagType, final long[] values) {
        final TiffLongType tag = (TiffLongType) getOrCreateTag(tagType, new LongTagCreator());
        tag.setValues(values);
        addTag(tag);
    }

    private void setRationalTag(final int tagType, final TiffRational[] values) {
        final TiffRationalType tag = (TiffRationalType) getOrCreateTag(tagType, new RationalTagCreator());
        tag.setValues(values);
        addTag(tag);
    }

    private void setEnumShortTag(final int tagType, final EnumType enumType, final int enumValue) {
        // Only values defined by the given enum type pass. A null enum type skips the check, as
        // the samples-per-pixel write in setBitsPerSample relies on.
        if ((enumType != null) && !com.aspose.imaging.system.Enum.isDefined(enumType, enumValue)) {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }

        setShortTag(tagType, new int[] { (int) enumValue });
    }

    private void setEnumLongTag(final int tagType, final EnumType enumType, final long enumValue) {
        if ((enumType != null) && !com.aspose.imaging.system.Enum.isDefined(enumType, enumValue)) {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }

        // Stored as a long tag whatever the value's size, so getLongValue, which reads only
        // TiffLongType, finds it again.
        setLongTagValues(tagType, new long[] { enumValue });
    }

    private void setEnumRationalTag(final int tagType, final EnumType enumType, final TiffRational value) {
        // Every caller in this class passes a null enum type, so the rational is wrapped and
        // stored without a range check.
        if (enumType != null) {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }

        setRationalTag(tagType, new TiffRational[] { value });
    }

    private int[] getShortValues(final int tagType) {
        int[] result = null;
        // Returns what the tag's getValues gives, or null if the tag is absent or is not a
        // TiffShortType.
        final TiffShortType bitsPerSampleTag = Cast.as(getTagByType(tagType), TiffShortType.class);
        if (bitsPerSampleTag != null) {
            result = bitsPerSampleTag.getValues();
        }

        return result;
    }

    private int getShortValue(final int tagType, final int defaultValue) {
        int result = defaultValue;
        final TiffShortType samplesPerPixelTag = Cast.as(getTagByType(tagType), TiffShortType.class);
        // Only the first value counts. An absent, differently typed or empty tag yields
        // defaultValue.
        if ((samplesPerPixelTag != null) && (samplesPerPixelTag.getValues() != null) && (samplesPerPixelTag.getValues().length > 0)) {
            result = samplesPerPixelTag.getValues()[0];
        }

        return result;
    }

    private long getLongValue(final int tagType, final long defaultValue) {
        long result = defaultValue;
        final TiffLongType tag = Cast.as(getTagByType(tagType), TiffLongType.class);
        if ((tag != null) && (tag.getValues() != null) && (tag.getValues().length > 0)) {
            result = tag.getValues()[0];
        }

        return result;
    }

    private long getFirstLongValue(final int tagType, final long defaultValue) {
        long result = defaultValue;
        final TiffDataType tagType1 = getTagByType(tagType);
        // Unlike getLongValue, this accepts any array-valued tag class and converts its first
        // element with Numbers.toLong. That lets it read values setLongTag stored as shorts.
        if ((tagType1 != null) && (tagType1.getValue() != null) && (tagType1.getValue().getClass().isArray()) && (Cast.as(ObjectArray.wrap(tagType1.getValue()),
                ObjectArray.class).getLength() > 0)) {
            result = Numbers.toLong((Object) Cast.as(ObjectArray.wrap(tagType1.getValue()),
                    ObjectArray.class).getValue(0));
        }

        return result;
    }

    private void setAsciiTag(final int tagType, final String value) {
        // The tag is registered even when value is null. Dropping it takes removeTag.
        final TiffASCIIType asciiTag = (TiffASCIIType) getOrCreateTag(tagType, new AsciiTagCreator());
        asciiTag.setText(value);
        addTag(asciiTag);
    }

    private TiffRational getRationalValue(final int tagType) {
        TiffRational result = null;
        final TiffRationalType tag = Cast.as(getTagByType(tagType), TiffRationalType.class);
        if ((tag != null) && (tag.getValues() != null) && (tag.getValues().length > 0)) {
            result = tag.getValues()[0];
        }

        return result;
    }

    private String getAsciiValue(final int tagType) {
        String result = null;
        final TiffASCIIType tag = Cast.as(getTagByType(tagType), TiffASCIIType.class);
        if (tag != null) {
            result = tag.getText();
        }

        return result;
    }

    private TiffDataType getOrCreateTag(final int tagType, final ITiffTagCreator creator) {
        // A fresh instance is built to learn the type code the caller needs, and it is returned
        // only when no tag with that type code exists under the id.
        final TiffDataType newInstance = creator.createInstance(tagType);
        TiffDataType result = null;
        if (tagsById.containsKey(tagType)) {
            result = tagsById.get_Item(tagType);

            // if types are different
            if (result.getTagType() != newInstance.getTagType()) {
                // The mismatched tag is removed from both collections, so the caller's addTag
                // appends the new instance without leaving a stale map entry.
                removeTag(tagType);
                result = null;
            }
        }

        if (result == null) {
            result = newInstance;
        }

        return result;
    }

    private boolean checkValidity(final boolean nonThrowing) {
        boolean result = true;

        // samplesPerPixel holds the BitsPerSample array. Its length serves as the sample count,
        // and element 0 as the first sample's bit depth.
        final int[] samplesPerPixel = getBitsPerSample();
        final int photometric = getPhotometric();
        // In non-throwing mode, a failure sets result to false and the switch carries on to its
        // end. In throwing mode, the first failure throws with an error code as the second
        // argument.
        switch (photometric) {
            case 0:
            case 1:
                // MinIsWhite or MinIsBlack
                if (samplesPerPixel.length != 1) {
                    if (nonThrowing) {
                        result = false;
                    } else {
                        throw new TiffImageException("The MinIsWhite or MinIsBlack photometric for tiff images require samples per pixels to be equal 1.", 5);
                    }
                }
                break;
            case 3:
                // palette
                if (samplesPerPixel.length != 1) {
                    if (nonThrowing) {
                        result = false;
                    } else {
                        throw new TiffImageException("The palette tiff images require samples per pixels to be equal 1.", 5);
                    }
                } else {

                    // check the color map definition
                    final int[] colorMap = getColorMap();
                    if (colorMap == null) {
                        if (nonThrowing) {
                            result = false;
                        } else {
                            throw new TiffImageException("The palette tiff images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap.", 1);
                        }
                    } else {

                        // check the color map size
                        final int expectedLen = (int) (3 * MathUtils.pow(2, samplesPerPixel[0]));
                        if (colorMap.length != expectedLen) {
                            if (nonThrowing) {
                                result = false;
                            } else {
                                throw new TiffImageException("The palette tiff images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample).", 2);
                            }
                        }
                    }
                }
                break;
            case 2:
                // RGB
                if (samplesPerPixel.length < 3) {
                    if (nonThrowing) {
                        result = false;
                    } else {
                        throw new TiffImageException("The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images.", 5);
                    }
                }
                break;
            // Any photometric value not listed above fails.
            default:
                if (nonThrowing) {
                    result = false;
                } else {
                    throw new TiffImageException(Strings.format("The Photometric={0} format is not supported at the moment.", new Object[] { photometric }));
                }
        }

        // Compression is checked only when the photometric rules passed, so a photometric failure
        // in non-throwing mode skips this block.
        if (result) {

            // if the photometric is valid check the compression
            final int compression = getCompression();
            switch (compression) {
                // These two compression values need no further sample or photometric conditions.
                case 1:
                case 5:
                    break;
                case 2:
                case 3:
                case 4:
                case 32771:
                    // bi-level compressions
                    if (samplesPerPixel.length != 1) {
                        if (nonThrowing) {
                            result = false;
                        } else {
                            throw new TiffImageException(Strings.concat(new String[] { "For compression ", com.aspose.imaging.system.Enum.getName(TiffCompressions.class, compression), " expected 1 sample per pixel." }), 3);
                        }
                    } else if ((photometric != 1) && (photometric != 0)) {
                        if (nonThrowing) {
                            result = false;
                        } else {
                            throw new TiffImageException(Strings.concat(new String[] { "For compression ", com.aspose.imaging.system.Enum.getName(TiffCompressions.class, compression), " the photometric should be MinIsWhite or MinIsBlack only." }), 4);
                        }
                    } else {

                        // check the bits per sample
                        if ((samplesPerPixel[0] & 0xffff) != 1) {
                            if (nonThrowing) {
                                result = false;
                            } else {
                                throw new TiffImageException(Strings.concat(new String[] { "For compression ", com.aspose.imaging.system.Enum.getName(TiffCompressions.class, compression), " expected 1 bit per sample." }), 3);
                            }
                        }
                    }
                    break;
                // Any compression value not listed above fails.
                default:
                    if (nonThrowing) {
                        result = false;
                    } else {
                        throw new TiffImageException(Strings.format("The compression {0} is not supported at the moment.", new Object[] { compression }));
                    }
            }
        }

        return result;
    }
}
