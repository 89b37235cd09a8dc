/*
 * Holds the tag set for writing a TIFF image as a map from tag ID to entry plus a list in
 * insertion order, and exposes typed getters and setters over that set. Setters go through
 * setTagValue, setIntTag, setLongArrayTag and the other set helpers. Each helper gets or makes an
 * entry through getOrCreateTag, fills it, then registers it with addTag, which keeps the map and
 * the list in step. Getters read the first element or the whole array of an entry and fall back to
 * a default when the tag is absent. The palette is converted between packed RGB colors and the
 * three-plane color map under tag 320, and validate checks that photometric, bits per sample and
 * compression fit together.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.encoding;

import com.belvovio.parser.internal.shaded.lib.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.shaded.lib.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.shaded.lib.imaging.core.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.buffers.ColorHelper;
import com.belvovio.parser.internal.buffers.IndexedPalette;
import com.belvovio.parser.internal.buffers.PaletteHolder;
import com.belvovio.parser.internal.shaded.lib.imaging.core.common.Target;
import com.belvovio.parser.internal.shaded.lib.imaging.core.enums.Compression;
import com.belvovio.parser.internal.shaded.lib.imaging.core.enums.ExtraSamples;
import com.belvovio.parser.internal.shaded.lib.imaging.core.enums.Photometric;
import com.belvovio.parser.internal.shaded.lib.imaging.core.enums.PlanarConfiguration;
import com.belvovio.parser.internal.shaded.lib.imaging.core.enums.Predictor;
import com.belvovio.parser.internal.shaded.lib.imaging.core.enums.ResolutionUnit;
import com.belvovio.parser.internal.shaded.lib.imaging.core.errors.TiffOptionsException;
import com.belvovio.parser.internal.shaded.lib.imaging.core.palette.ColorPalette;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.core.shared.imaging.tools.tags.TagFactory;
import com.belvovio.parser.internal.core.shared.imaging.tools.factories.ByteTagFactory;
import com.belvovio.parser.internal.core.shared.imaging.tools.factories.LongTagFactory;
import com.belvovio.parser.internal.core.shared.imaging.tools.factories.RationalTagFactory;
import com.belvovio.parser.internal.core.shared.imaging.tools.factories.ShortTagFactory;
import com.belvovio.parser.internal.tiff.values.ByteArrayValue;
import com.belvovio.parser.internal.tiff.values.ByteTag;
import com.belvovio.parser.internal.tiff.values.LongTag;
import com.belvovio.parser.internal.tiff.values.RationalArrayValue;
import com.belvovio.parser.internal.tiff.values.StringTag;
import com.belvovio.parser.internal.tiff.values.UnsignedShortArrayValue;
import com.belvovio.parser.internal.tiff.values.UnsupportedTagValue;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.tiff.RationalLong;
import com.belvovio.parser.internal.shaded.lib.imaging.system.collections.Generic.ItemList;

/**
 * Overrides getPalette, setPalette and setTarget so the palette lives only in the color map tag,
 * and each target change also rewrites the X and Y resolution tags.
 */
public class TiffOptions extends PaletteHolder {
    /**
     * Finds each entry by its tag ID; every add, replace and remove must touch this map and
     * tagList together, as addTag and removeTag do.
     */
    private final com.belvovio.parser.internal.shaded.lib.imaging.system.collections.Generic.Dictionary<Integer, ExifEntry> tagMap;
    /**
     * Holds the same entries as tagMap in insertion order; getTags returns them in this order, and
     * replacing an entry with a different object moves it to the end.
     */
    private final ItemList<ExifEntry> tagList;
    /**
     * Starts at 18761 in every constructor; the preset constructor overwrites it with its argument
     * only after the preset is applied, and the copy constructor takes the source's value.
     */
    private int byteOrder;
    /**
     * Opacity flag passed to the IndexedPalette that getPalette builds; setPalette takes it from
     * the palette's isOpaque, and the copy constructor carries it over.
     */
    private boolean colorMapFlag;

    /**
     * Uses the default byte order value 18761.
     */
    public TiffOptions(int compressionPreset) {
        this(compressionPreset, 18761);
    }

    /**
     * Every preset starts from photometric 0 and then may set compression, photometric, bits per
     * sample (which also writes samples per pixel) and extra samples. Preset 11 and any unlisted
     * number keep only photometric 0, so getCompression falls back to 1 and getBitsPerSample to
     * {1}. Example: preset 3 gives compression 5, photometric 2, bits {8,8,8,8}, samples per pixel
     * 4 and extra samples 2.
     */
    public TiffOptions(int compressionPreset, int byteOrder) {
        this.tagMap = new com.belvovio.parser.internal.shaded.lib.imaging.system.collections.Generic.Dictionary<Integer, ExifEntry>();
        this.tagList = new ItemList<ExifEntry>();
        this.byteOrder = 18761;
        // Written first so every preset has a photometric tag; presets that need another value
        // overwrite the same entry.
        this.setPhotometric(0);
        switch (compressionPreset) {
            case 1: {
                this.setCompression(5);
                break;
            }
            case 2: {
                this.setCompression(5);
                this.setPhotometric(2);
                this.setBitsPerSample(new int[]{8, 8, 8});
                break;
            }
            case 3: {
                this.setCompression(5);
                this.setPhotometric(2);
                this.setBitsPerSample(new int[]{8, 8, 8, 8});
                this.setExtraSamples(2);
                break;
            }
            case 4: {
                this.setCompression(3);
                break;
            }
            case 5: {
                this.setCompression(4);
                break;
            }
            case 6: {
                this.setCompression(8);
                break;
            }
            case 7: {
                this.setCompression(8);
                this.setPhotometric(2);
                this.setBitsPerSample(new int[]{8, 8, 8});
                break;
            }
            case 8: {
                this.setCompression(2);
                break;
            }
            case 9: {
                this.setCompression(7);
                this.setPhotometric(2);
                this.setBitsPerSample(new int[]{8, 8, 8});
                break;
            }
            case 10: {
                this.setCompression(7);
                this.setPhotometric(6);
                this.setBitsPerSample(new int[]{8, 8, 8});
                break;
            }
            case 12: {
                this.setPhotometric(2);
                this.setBitsPerSample(new int[]{8, 8, 8});
                break;
            }
            case 13: {
                this.setPhotometric(2);
                this.setBitsPerSample(new int[]{8, 8, 8, 8});
                this.setExtraSamples(2);
                break;
            }
        }
        // Assigned last, after the preset's setters have run.
        this.byteOrder = byteOrder;
    }

    /**
     * Adds the copy() of each source entry rather than the entry itself, then carries over byte
     * order and palette opacity; a null source throws ArgumentNullException2 before anything is
     * added.
     */
    public TiffOptions(TiffOptions options) {
        this.tagMap = new com.belvovio.parser.internal.shaded.lib.imaging.system.collections.Generic.Dictionary<Integer, ExifEntry>();
        this.tagList = new ItemList<ExifEntry>();
        this.byteOrder = 18761;
        if (options == null) {
            throw new ArgumentNullException2("options");
        }
        if (options.tagList != null) {
            this.addTags(options.tagList.toArray(new ExifEntry[0]));
        }
        this.byteOrder = options.byteOrder;
        this.colorMapFlag = options.colorMapFlag;
    }

    /**
     * Each entry is added through its copy(); when two entries share a tag ID, the later one
     * replaces the earlier in both map and list. Byte order stays at 18761 and the opacity flag
     * stays false.
     */
    public TiffOptions(ExifEntry[] tagsToAdd) {
        this.tagMap = new com.belvovio.parser.internal.shaded.lib.imaging.system.collections.Generic.Dictionary<Integer, ExifEntry>();
        this.tagList = new ItemList<ExifEntry>();
        this.byteOrder = 18761;
        if (tagsToAdd == null) {
            throw new ArgumentNullException2("tags");
        }
        this.addTags(tagsToAdd);
    }

    public boolean hasTag(final int tagId) {
        return this.tagMap.containsKey(tagId);
    }

    public int getByteOrder() {
        return this.byteOrder;
    }

    /**
     * Falls back to {1} when tag 258 is absent. With photometric 2 and fewer stored entries than
     * samples per pixel, the array is widened to samples per pixel and its last N slots are set to
     * 8. N is the number of values in tag 338, not the values themselves. Example: stored {8,8,8},
     * samples per pixel 4, tag 338 holding one value gives {8,8,8,8}. Widened slots that N does
     * not reach stay 0.
     */
    public int[] getBitsPerSample() {
        int[] res = this.getIntArray(258);
        if (res == null) {
            res = new int[]{1};
        } else if (res.length < (this.getSamplesPerPixel() & '\uffff') && this.getPhotometric() == 2) {
            // Fill the trailing entries for the extra samples with 8 bits each
            final int[] newRes = new int[this.getSamplesPerPixel() & '\uffff'];
            System.arraycopy(res, 0, newRes, 0, res.length);
            final ExifEntry entry = this.getTag(338);
            int extraSamplesCount = 0;
            // N is read only when tag 338 is an UnsignedShortArrayValue; otherwise it stays 0 and
            // no slot is filled.
            if (com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.IsInstance(entry, UnsignedShortArrayValue.class)) {
                final UnsignedShortArrayValue tag = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(entry, UnsignedShortArrayValue.class);
                if (tag.getInts() != null) {
                    extraSamplesCount = tag.getInts().length;
                }
            }
            for (int i = extraSamplesCount; i > 0; --i) {
                newRes[newRes.length - i] = 8;
            }
            res = newRes;
        }
        return res;
    }

    /**
     * Writes tag 258 and also tag 277 with the array length, so samples per pixel follows the
     * number of entries given here; a null or empty array throws before either tag changes.
     */
    public void setBitsPerSample(final int[] value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }
        if (value.length == 0) {
            throw new ArgumentOutOfRangeException2("value", "At least single array value must be specified.");
        }
        this.setIntTag(258, value);
        // No enum type is passed, so setTagValue does not range-check the count.
        this.setTagValue(277, null, value.length & '\uffff');
    }

    /**
     * Defaults to 1 when no compression tag is stored; the stored value is masked to its low 16
     * bits.
     */
    public int getCompression() {
        return this.getIntValue(259, 1) & '\uffff';
    }

    /**
     * setTagValue throws ArgumentOutOfRangeException2 when the value is not defined in
     * Compression.
     */
    public void setCompression(final int value) {
        this.setTagValue(259, com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.EmfAdapter(Compression.class), (int)value);
    }

    public int[] getColorMap() {
        return this.getIntArray(320);
    }

    /**
     * Checks run in order: null array, then samples per pixel must be 1, then total bits per pixel
     * must be nonzero, then the length must equal 3 * 2^bits. Example: 8 bits needs 3 * 256 = 768
     * entries; with no bits tag, getBitsPerSample yields {1} and the length must be 6.
     */
    public void setColorMap(final int[] value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }
        if ((this.getSamplesPerPixel() & '\uffff') != 1) {
            throw new InvalidOperationException2("TiffImageException: The color map may be defined for samples per pixel equal to 1 only.");
        }
        final int bpp = this.getBitsPerPixel();
        if (bpp == 0) {
            throw new InvalidOperationException2("TiffImageException: The bits per sample are not defined.");
        }
        final int expectedLength = (int)(3.0 * MathHelper.pow(2.0, (double)bpp));
        if (value.length != expectedLength) {
            throw new ArgumentOutOfRangeException2("value", "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
        }
        this.setIntTag(320, value);
    }

    /**
     * Builds a new palette from the color map tag on each call; returns null when there is no
     * color map or it holds fewer than three entries.
     */
    @Override
    public ColorPalette getPalette() {
        return this.buildPalette();
    }

    /**
     * A null or empty palette removes tag 320 and leaves the opacity flag unchanged. Otherwise the
     * packed colors are split into three planes of 2^bits entries each, so bits per sample must be
     * set first. Colors beyond 2^bits are dropped and missing ones stay 0, and setColorMap then
     * also requires samples per pixel 1.
     */
    @Override
    public void setPalette(final ColorPalette value) {
        if (value == null || value.getCount() == 0) {
            this.removeTag(320);
            return;
        }
        final int[] palette = value.getPalette();
        int paletteLength = value.getCount();
        final int bpp = this.getBitsPerPixel();
        if (bpp == 0) {
            throw new InvalidOperationException2("TiffImageException: The bits per sample are not defined. Please specify the BitsPerSample first.");
        }
        final int colorsCount = (int)MathHelper.pow(2.0, (double)bpp);
        // The color map stores all red values, then all green, then all blue
        final int[] newPalette = new int[3 * colorsCount];
        paletteLength = MathHelper.min(paletteLength, colorsCount);
        // Example with 4 bits: 16 colors and 48 entries; color 0xFF8040 at index 2 becomes red 255
        // at [2], green 128 at [18] and blue 64 at [34].
        for (int i = 0; i < paletteLength; ++i) {
            final int color = palette[i];
            final int r = color >> 16 & 0xFF;
            final int g = color >> 8 & 0xFF;
            final int b = color & 0xFF;
            newPalette[i] = ((byte)r & 0xFF);
            newPalette[i + colorsCount] = ((byte)g & 0xFF);
            newPalette[i + colorsCount * 2] = ((byte)b & 0xFF);
        }
        this.setColorMap(newPalette);
        // Set only after setColorMap succeeds, so a rejected palette leaves the previous flag in
        // place.
        this.colorMapFlag = value.isOpaque();
    }

    public int getExtraSamples() {
        // Defaults to 0 and masks the stored value to 16 bits.
        return this.getIntValue(338, 0) & '\uffff';
    }

    public void setExtraSamples(final int value) {
        // Rejects values not defined in ExtraSamples through setTagValue.
        this.setTagValue(338, com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.EmfAdapter(ExtraSamples.class), (int)value);
    }

    public int getCellWidth() {
        // Defaults to 1 when tag 266 is absent; masked to 16 bits.
        return this.getIntValue(266, 1) & '\uffff';
    }

    public String getInkNames() {
        // Returns the string of tag 333, or null when no such tag is stored.
        return this.getStringTag(333);
    }

    public int getPhotometric() {
        // The default 0 applies only when tag 262 is missing, which the tag-array and copy
        // constructors allow; the preset constructor always writes one.
        return this.getIntValue(262, 0);
    }

    public void setPhotometric(final int value) {
        this.setTagValue(262, com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.EmfAdapter(Photometric.class), (int)value);
    }

    public int getPlanarConfiguration() {
        // Defaults to 1 when tag 284 is absent.
        return com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toIntBits(this.getIntValue(284, 1), 8);
    }

    public void setPlanarConfiguration(final int value) {
        this.setTagValue(284, com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.EmfAdapter(PlanarConfiguration.class), (int)value);
    }

    public int getResolutionUnit() {
        // Defaults to 2 when tag 296 is absent.
        return com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toIntBits(this.getIntValue(296, 2), 8);
    }

    public void setResolutionUnit(final int value) {
        this.setTagValue(296, com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.EmfAdapter(ResolutionUnit.class), (int)value);
    }

    public long getRowsPerStrip() {
        // Defaults to 4294967295, the largest unsigned 32-bit value, when tag 278 is absent. Read
        // through getLongValueOrDefault, so it works whichever tag width setLongArrayTag chose.
        return this.getLongValueOrDefault(278, 4294967295L);
    }

    public void setRowsPerStrip(final long value) {
        // Passes allowByte false, so values up to 65535 become a short tag and larger ones a long
        // tag.
        this.setLongArrayTag(278, new long[]{value}, false);
    }

    public int[] getSampleFormat() {
        // When tag 339 is absent, returns one 1 per sample, such as {1,1,1} for samples per pixel
        // 3; otherwise each stored value passes through convertToInt.
        final int[] res = this.getIntArray(339);
        int[] converted;
        if (res == null) {
            converted = new int[this.getSamplesPerPixel()];
            for (int i = 0; i < converted.length; ++i) {
                converted[i] = 1;
            }
        }
        else {
            converted = new int[res.length];
            for (int j = 0; j < res.length; ++j) {
                converted[j] = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.convertToInt(res[j], 8);
            }
        }
        return converted;
    }

    public void setSampleFormat(final int[] value) {
        // The length must equal samples per pixel, so bits per sample (which writes samples per
        // pixel) must be set first. Example: after setBitsPerSample({8,8,8}) only a three-element
        // array is accepted.
        this.checkArrayLength(NetArray.wrap(value), com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.convertToInt(this.getSamplesPerPixel(), 8), "samples per pixel.");
        final int[] copy = new int[value.length];
        for (int i = 0; i < value.length; ++i) {
            copy[i] = (int)value[i];
        }
        this.setIntTag(339, copy);
    }

    public int getSamplesPerPixel() {
        // Defaults to 1; setBitsPerSample keeps it equal to the length of the bits array.
        return this.getIntValue(277, 1);
    }

    public long[] getStripByteCounts() {
        // Returns null when tag 279 is missing or its value is not a NetArray; each element is
        // widened through toUInt32.
        return this.getLongArray(279);
    }

    public void setStripByteCounts(final long[] value) {
        // Stored as a short tag when every value is at most 65535 and as a long tag otherwise; an
        // entry of the other type is removed first.
        this.setLongArrayTag(279, value, false);
    }

    public long[] getStripOffsets() {
        // Returns null when tag 273 is missing or its value is not a NetArray; each element is
        // widened through toUInt32.
        return this.getLongArray(273);
    }

    public void setStripOffsets(final long[] value) {
        this.setLongArrayTag(273, value, false);
    }

    @Override
    public Target getTarget() {
        return super.getTarget();
    }

    /**
     * After the target goes to the superclass, its X and Y pass through toLongBits and become
     * rationals over 1. A null target stores a one-element array holding null in tags 282 and 283
     * rather than removing them, so the resolution getters then return null.
     */
    @Override
    public void setTarget(final Target target) {
        super.setTarget(target);
        if (target != null) {
            this.setXResolution(new RationalLong(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toLongBits(target.getX(), 14), 1L));
            this.setYResolution(new RationalLong(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toLongBits(target.getY(), 14), 1L));
        }
        else {
            this.setXResolution((RationalLong)null);
            this.setYResolution((RationalLong)null);
        }
    }

    public RationalLong getXResolution() {
        // Returns the first rational of tag 282, or null when the tag is missing or empty.
        return this.getRationalTag(282);
    }

    public void setXResolution(final RationalLong value) {
        // No enum type is passed, so any value, including null, is stored.
        this.setTagValue(282, null, value);
    }

    public RationalLong getYResolution() {
        return this.getRationalTag(283);
    }

    public void setYResolution(final RationalLong value) {
        this.setTagValue(283, null, value);
    }

    public long getT4Options() {
        // Reads only a LongTag entry; when tag 292 is held in another entry type, the default 0 is
        // returned.
        return com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toLongBits(this.getLongValue(292, 0L), 10);
    }

    public int getPredictor() {
        // Defaults to 1 when tag 317 is absent.
        return com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toIntBits(this.getIntValue(317, 1), 8);
    }

    public void setPredictor(final int value) {
        // Rejects values not defined in Predictor.
        this.setTagValue(317, com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.EmfAdapter(Predictor.class), (int)value);
    }

    public long getImageLength() {
        // Defaults to 0 when tag 257 is absent; getImageWidth does the same for tag 256.
        return this.getLongValueOrDefault(257, 0L);
    }

    public void setImageLength(final long value) {
        // Example: 800 is stored as a short tag and 70000 as a long tag, because allowByte is
        // false.
        this.setLongArrayTag(257, new long[]{value}, false);
    }

    public long getImageWidth() {
        return this.getLongValueOrDefault(256, 0L);
    }

    public void setImageWidth(final long value) {
        this.setLongArrayTag(256, new long[]{value}, false);
    }

    public byte[] getIccProfile() {
        // Returns null unless tag 34675 holds a ByteArrayValue.
        final ExifEntry entry = this.getTag(34675);
        if (entry != null && entry instanceof ByteArrayValue) {
            final ByteArrayValue value = (ByteArrayValue)entry;
            return value.getBytes();
        }
        return null;
    }

    public ExifEntry[] getTags() {
        // Entries come back in insertion order, with each replaced tag at the position of its
        // latest replacement.
        return this.tagList.toArray(new ExifEntry[0]);
    }

    public int getBitsPerPixel() {
        // Sums every entry of getBitsPerSample, so it counts the padded extra sample slots and is
        // 1 when no bits tag exists. Example: {8,8,8,8} gives 32.
        final int[] bitsPerSample = this.getBitsPerSample();
        int result = 0;
        if (bitsPerSample != null) {
            for (int i = 0; i < bitsPerSample.length; ++i) {
                result += com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.convertToInt(bitsPerSample[i], 8);
            }
        }
        return result;
    }

    public boolean removeTag(final int tagId) {
        boolean exists = false;
        // Removes the entry from the map and the same object from the list; returns false without
        // changes when the ID is unknown.
        if (this.tagMap.containsKey(tagId)) {
            final ExifEntry entry = this.tagMap.get_Item(tagId);
            this.tagMap.removeItemByKey(tagId);
            this.tagList.removeItem(entry);
            exists = true;
        }
        return exists;
    }

    public void validate() {
        // Runs with errorLogOnly false, so the first failed check throws TiffOptionsException
        // instead of returning.
        this.validateSamples(false);
    }

    /**
     * When the ID is already present with another object, that object is replaced in the tag list
     * and in the map. The set helpers pass the same object the map already holds, so the list and
     * the map keep pointing at one entry.
     */
    public void addTag(final ExifEntry tagToAdd) {
        if (tagToAdd == null) {
            throw new ArgumentNullException2("tagToAdd");
        }
        final ExifEntry existing = this.tagMap.containsKey(tagToAdd.getTagId()) ? this.tagMap.get_Item(tagToAdd.getTagId()) : null;
        // Replacing removes the old entry from the list and appends the new one, so the tag moves
        // to the end of the getTags order.
        if (existing != tagToAdd) {
            if (existing != null) {
                this.tagList.removeItem(existing);
            }
            this.tagList.addItem(tagToAdd);
        }
        this.tagMap.set_Item(tagToAdd.getTagId(), tagToAdd);
    }

    public ExifEntry getTag(final int tagId) {
        // Returns null for an unknown ID.
        ExifEntry result = null;
        if (this.tagMap.containsKey(tagId)) {
            result = this.tagMap.get_Item(tagId);
        }
        return result;
    }

    /**
     * Counts entries that are non-null, not UnsupportedTagValue and report isValid; a null array
     * counts as 0. Only the argument is read, not this instance's tags.
     */
    public static int countTags(final ExifEntry[] tags) {
        int count = 0;
        if (tags != null) {
            for (int i = 0; i < tags.length; ++i) {
                if (tags[i] != null && !com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.IsInstance(tags[i], UnsupportedTagValue.class) && tags[i].isValid()) {
                    ++count;
                }
            }
        }
        return count;
    }

    private ColorPalette buildPalette() {
        ColorPalette result = null;
        final int[] colormap = this.getColorMap();
        if (colormap != null) {
            boolean needNormalization = false;
            // A single entry above 255 after toIntBits is enough to treat the whole map as 16-bit.
            for (int i = 0; i < colormap.length; ++i) {
                if (com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toIntBits(colormap[i], 8) > 255) {
                    needNormalization = true;
                    break;
                }
            }
            // 16-bit color map entries are reduced to their high byte
            final int[] tiffPalette = needNormalization ? new int[colormap.length] : colormap;
            if (needNormalization) {
                for (int j = 0; j < tiffPalette.length; ++j) {
                    // The shift and mask keep bits 8 to 15, so 65535 becomes 255 and 32768 becomes
                    // 128 before the final toIntBits call; a new array is filled, so colormap
                    // itself is not changed.
                    tiffPalette[j] = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toIntBits((com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toIntBits(colormap[j], 8) >> 8 & 0xFF), 9);
                }
            }
            // Integer division drops any remainder, so a map of 7 entries yields 2 colors whose
            // planes start at offsets 0, 2 and 4.
            final int colorsCount = tiffPalette.length / 3;
            if (colorsCount > 0) {
                final int[] palette = new int[colorsCount];
                // Color k takes red from index k, green from k + count and blue from k + 2 *
                // count, the same layout setPalette writes.
                for (int k = 0; k < palette.length; ++k) {
                    palette[k] = ColorHelper.packRgb(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.convertToInt(tiffPalette[k], 8),
                            com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.convertToInt(tiffPalette[k + colorsCount], 8),
                            com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.convertToInt(tiffPalette[k + colorsCount * 2], 8));
                }
                result = new IndexedPalette(palette, this.colorMapFlag);
            }
        }
        return result;
    }

    /**
     * The prefix ends the error text, as in "Expected length equal to samples per pixel."
     */
    private void checkArrayLength(final NetArray array, final int expLength, final String prefix) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (array.getLength() != expLength) {
            throw new ArgumentOutOfRangeException2("array", StringHelper.concatAll(new String[]{"The array length is not valid. Expected length equal to ", prefix}));
        }
    }

    private long[] getLongArray(final int tag) {
        long[] result = null;
        final ExifEntry entry = this.getTag(tag);
        // Works for any entry type whose value is a NetArray, so tags written in byte, short or
        // long width read back the same way.
        if (entry != null && com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.IsInstance(entry.getValue(), NetArray.class)) {
            final NetArray arr = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(entry.getValue(), NetArray.class);
            final int count = arr.getLength();
            result = new long[count];
            for (int i = 0; i < count; ++i) {
                result[i] = ValueConverter.toUInt32(arr.getAt(i));
            }
        }
        return result;
    }

    // Stores the values with the smallest tag type that can hold the largest value
    private void setLongArrayTag(final int tag, final long[] value, final boolean allowByte) {
        // The maximum starts at 0, so an empty array fits every width and, with allowByte false,
        // is stored as an empty short tag.
        long maxValue = 0L;
        for (int i = 0; i < value.length; ++i) {
            if (com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toLongBits(value[i], 10) > com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toLongBits(maxValue, 10)) {
                maxValue = value[i];
            }
        }
        if (allowByte && com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toLongBits(maxValue, 10) <= 255L) {
            final byte[] newValue = new byte[value.length];
            for (int j = 0; j < value.length; ++j) {
                newValue[j] = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toByteBits(value[j], 10);
            }
            final ExifEntry entry1 = this.getTag(tag);
            // An entry with a different type code (1 here, 3 and 4 in the other branches) is
            // removed first, so getOrCreateTag then makes a fresh entry of the needed type.
            if (entry1 != null && entry1.getType() != 1) {
                this.removeTag(tag);
            }
            this.setByteTag(tag, newValue);
        }
        else if (com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toLongBits(maxValue, 10) <= com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toIntBits(65535, 8)) {
            final int[] newValue2 = new int[value.length];
            for (int k = 0; k < value.length; ++k) {
                newValue2[k] = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toIntBits(value[k], 10);
            }
            final ExifEntry entry2 = this.getTag(tag);
            if (entry2 != null && entry2.getType() != 3) {
                this.removeTag(tag);
            }
            this.setIntTag(tag, newValue2);
        }
        else {
            final ExifEntry entry3 = this.getTag(tag);
            if (entry3 != null && entry3.getType() != 4) {
                this.removeTag(tag);
            }
            this.setLongTag(tag, value);
        }
    }

    private void addTags(final ExifEntry[] tagsToAdd) {
        // Adds each entry's copy(), not the entry itself; a later entry with the same ID replaces
        // an earlier one.
        for (ExifEntry tag : tagsToAdd) {
            this.addTag(tag.copy());
        }
    }

    /**
     * Each set helper fills the entry before calling addTag, so a new entry is registered already
     * holding its value.
     */
    private void setByteTag(final int tag, final byte[] value) {
        final ByteTag byteTag = (ByteTag)this.getOrCreateTag(tag, (TagFactory)new ByteTagFactory());
        byteTag.setBytes(value);
        this.addTag(byteTag);
    }

    private void setIntTag(final int tag, final int[] value) {
        final UnsignedShortArrayValue shortTag = (UnsignedShortArrayValue)this.getOrCreateTag(tag, (TagFactory)new ShortTagFactory());
        shortTag.setInts(value);
        this.addTag(shortTag);
    }

    private void setLongTag(final int tag, final long[] value) {
        final LongTag longTag = (LongTag)this.getOrCreateTag(tag, (TagFactory)new LongTagFactory());
        longTag.setLongs(value);
        this.addTag(longTag);
    }

    private void setRationalTag(final int tag, final RationalLong[] value) {
        final RationalArrayValue rationalTag = (RationalArrayValue)this.getOrCreateTag(tag, (TagFactory)new RationalTagFactory());
        rationalTag.setRationals(value);
        this.addTag(rationalTag);
    }

    /**
     * A null enumType skips the check; otherwise a value not defined in that enum throws
     * ArgumentOutOfRangeException2 before the tag changes. The value is stored as a one-element
     * short array.
     */
    private void setTagValue(final int tag, final SystemType enumType, final int value) {
        if (enumType != null && !com.belvovio.parser.internal.runtime.EnumHelper.isDefinedValue(enumType, value)) {
            throw new ArgumentOutOfRangeException2("value", "The value is not defined.");
        }
        this.setIntTag(tag, new int[]{value});
    }

    /**
     * Stored as a one-element rational array; every caller in this class passes a null enumType.
     */
    private void setTagValue(final int tag, final SystemType enumType, final RationalLong value) {
        if (enumType != null && !com.belvovio.parser.internal.runtime.EnumHelper.isDefinedAny(enumType, value)) {
            throw new ArgumentOutOfRangeException2("value", "The value is not defined.");
        }
        this.setRationalTag(tag, new RationalLong[]{value});
    }

    /**
     * Yields values only from an UnsignedShortArrayValue entry; returns null when no entry is
     * found under the ID.
     */
    private int[] getIntArray(final int tag) {
        int[] result = null;
        final UnsignedShortArrayValue value = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(this.getTag(tag), UnsignedShortArrayValue.class);
        if (value != null) {
            result = value.getInts();
        }
        return result;
    }

    /**
     * Returns the first element, or the default when the tag is missing or its array is null or
     * empty.
     */
    private int getIntValue(final int tag, final int defaultValue) {
        int result = defaultValue;
        final UnsignedShortArrayValue value = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(this.getTag(tag), UnsignedShortArrayValue.class);
        if (value != null && value.getInts() != null && value.getInts().length > 0) {
            result = value.getInts()[0];
        }
        return result;
    }

    private long getLongValue(final int tag, final long defaultValue) {
        long result = defaultValue;
        final LongTag value = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(this.getTag(tag), LongTag.class);
        if (value != null && value.getLongs() != null && value.getLongs().length > 0) {
            result = value.getLongs()[0];
        }
        return result;
    }

    /**
     * Unlike getLongValue, accepts any entry whose value is a NetArray and widens its first
     * element through toUInt32, so it reads tags stored in any width.
     */
    private long getLongValueOrDefault(final int tag, final long defaultValue) {
        long result = defaultValue;
        final ExifEntry entry = this.getTag(tag);
        if (entry != null && entry.getValue() != null && com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.IsInstance(entry.getValue(), NetArray.class)) {
            if (com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(entry.getValue(), NetArray.class).getLength() > 0) {
                result = ValueConverter.toUInt32((Object)com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(entry.getValue(), NetArray.class).getAt(0));
            }
        }
        return result;
    }

    private RationalLong getRationalTag(final int tag) {
        RationalLong result = null;
        final RationalArrayValue value = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(this.getTag(tag), RationalArrayValue.class);
        if (value != null && value.getRationals() != null && value.getRationals().length > 0) {
            result = value.getRationals()[0];
        }
        return result;
    }

    private String getStringTag(final int tag) {
        String result = null;
        final StringTag value = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(this.getTag(tag), StringTag.class);
        if (value != null) {
            result = value.getString();
        }
        return result;
    }

    // Reuses the existing tag when its type matches the factory's, otherwise replaces it
    private ExifEntry getOrCreateTag(final int tag, final TagFactory factory) {
        // A fresh default entry is made on every call and only serves for its type code when a
        // matching entry already exists.
        final ExifEntry defaultTag = factory.create(tag);
        ExifEntry tiffTag = null;
        if (this.tagMap.containsKey(tag)) {
            tiffTag = this.tagMap.get_Item(tag);
            if (tiffTag.getType() != defaultTag.getType()) {
                // The mismatched entry leaves both map and list here; the caller's addTag then
                // appends the new entry.
                this.removeTag(tag);
                tiffTag = null;
            }
        }
        if (tiffTag == null) {
            tiffTag = defaultTag;
        }
        return tiffTag;
    }

    // With errorLogOnly set, a failed check returns false instead of throwing
    private boolean validateSamples(final boolean errorLogOnly) {
        boolean continueValidation = true;
        // Checks use the length of getBitsPerSample, which is padded for extra samples and
        // defaults to {1}, not the samples-per-pixel tag itself.
        final int[] bps = this.getBitsPerSample();
        final int photometric = this.getPhotometric();
        // First phase: photometric values 0, 1, 2, 3 and 6 each need a given number of bit
        // entries, and any other photometric fails.
        switch (photometric) {
            case 0:
            case 1: {
                if (bps.length != 1) {
                    if (errorLogOnly) {
                        continueValidation = false;
                        break;
                    }
                    throw new TiffOptionsException("The MinIsWhite or MinIsBlack photometric for tiff images require samples per pixels to be equal 1. TiffOptionsError.PhotometricSppMismatch");
                }
                else {
                    break;
                }
            }
            case 2: {
                if (bps.length < 3) {
                    if (errorLogOnly) {
                        continueValidation = false;
                        break;
                    }
                    throw new TiffOptionsException("The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images. TiffOptionsError.PhotometricSppMismatch");
                }
                else {
                    break;
                }
            }
            case 3: {
                if (bps.length != 1) {
                    if (errorLogOnly) {
                        continueValidation = false;
                        break;
                    }
                    throw new TiffOptionsException("The palette tiff images require samples per pixels to be equal 1.TiffOptionsError.PhotometricSppMismatch");
                }
                else {
                    final int[] colorMap = this.getColorMap();
                    if (colorMap == null) {
                        if (errorLogOnly) {
                            continueValidation = false;
                            break;
                        }
                        throw new TiffOptionsException("The palette tiff images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap. TiffOptionsError.NoColorMap");
                    }
                    else {
                        // Example: one 4-bit entry requires 3 * 16 = 48 color map entries.
                        final int required = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.convertToInt(3.0 * MathHelper.pow(2.0, bps[0] & '\uffff'), 14);
                        if (colorMap.length != required) {
                            if (errorLogOnly) {
                                continueValidation = false;
                                break;
                            }
                            throw new TiffOptionsException("The palette tiff images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample). TiffOptionsError.ColorMapLengthInvalid");
                        }
                        break;
                    }
                }
            }
            case 6: {
                if (bps.length != 3) {
                    if (errorLogOnly) {
                        continueValidation = false;
                        break;
                    }
                    throw new TiffOptionsException("The samples per pixel are invalid. Samples per pixels should be at least 3 for YCbCr images. TiffOptionsError.PhotometricSppMismatch");
                }
                // With photometric 6 the compression must be 7 or 6.
                if (this.getCompression() != 7 && this.getCompression() != 6) {
                    if (errorLogOnly) {
                        continueValidation = false;
                        break;
                    }
                    throw new TiffOptionsException(StringHelper.concatAll(new String[]{"For  photometric ", com.belvovio.parser.internal.runtime.EnumHelper.getName(Photometric.class, photometric), " compression must be Jpeg only. TiffOptionsError.PhotometricCompressionMismatch"}));
                }
                else {
                    break;
                }
            }
            default: {
                if (errorLogOnly) {
                    continueValidation = false;
                    break;
                }
                throw new TiffOptionsException(StringHelper.formatWithArgs("The Photometric={0} format is not supported at the moment.", new Object[]{com.belvovio.parser.internal.runtime.EnumHelper.getName(Photometric.class, photometric)}));
            }
        }
        // The second phase runs only if the first passed, which matters only in the non-throwing
        // mode.
        if (continueValidation) {
            final int compression = this.getCompression();
            // Example: preset 4 (compression 3, photometric 0, no bits tag so {1}) passes the
            // one-sample, photometric and one-bit checks of the 2, 3, 4, 32771 group.
            switch (compression) {
                case 1:
                case 5:
                case 8:
                case 32773:
                // These compression values add no checks beyond the first phase.
                case 32946: {
                    break;
                }
                case 2:
                case 3:
                case 4:
                case 32771: {
                    if (bps.length != 1) {
                        if (errorLogOnly) {
                            continueValidation = false;
                            break;
                        }
                        throw new TiffOptionsException(StringHelper.concatAll(new String[]{"For compression ", com.belvovio.parser.internal.runtime.EnumHelper.getName(Compression.class, compression), " expected 1 sample per pixel. TiffOptionsError.CompressionSppMismatch"}));
                    }
                    else if (photometric != 1 && photometric != 0) {
                        if (errorLogOnly) {
                            continueValidation = false;
                            break;
                        }
                        throw new TiffOptionsException(StringHelper.concatAll(new String[]{"For compression ", com.belvovio.parser.internal.runtime.EnumHelper.getName(Compression.class, compression), " the photometric should be MinIsWhite or MinIsBlack only. TiffOptionsError.PhotometricCompressionMismatch"}));
                    }
                    else if (com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.toIntBits(bps[0], 8) != 1) {
                        if (errorLogOnly) {
                            continueValidation = false;
                            break;
                        }
                        throw new TiffOptionsException(StringHelper.concatAll(new String[]{"For compression ", com.belvovio.parser.internal.runtime.EnumHelper.getName(Compression.class, compression), " expected 1 bit per sample. TiffOptionsError.CompressionSppMismatch"}));
                    }
                    else {
                        break;
                    }
                }
                case 7: {
                    // Compression 7 allows photometric 1, 2 or 6, so photometric 0 fails here even
                    // though the first phase accepted it.
                    if (photometric != 1 && photometric != 2 && photometric != 6) {
                        if (errorLogOnly) {
                            continueValidation = false;
                            break;
                        }
                        throw new TiffOptionsException(StringHelper.concatAll(new String[]{"For compression ", com.belvovio.parser.internal.runtime.EnumHelper.getName(Compression.class, compression), " the photometric should be MinIsBlack or RGB or YCbCr only. TiffOptionsError.PhotometricCompressionMismatch"}));
                    }
                    else {
                        break;
                    }
                }
                default: {
                    if (errorLogOnly) {
                        continueValidation = false;
                        break;
                    }
                    throw new TiffOptionsException(StringHelper.formatWithArgs("The compression {0} is not supported at the moment.", new Object[]{compression}));
                }
            }
        }
        // True when every check passed; with errorLogOnly false a failure never reaches this
        // return.
        return continueValidation;
    }
}
