/*
 * Holds TIFF encoding options as TIFF tags keyed by tag number. Each tag is kept in a map for
 * lookup and in a list that keeps the tag order. Getters read a typed value from a tag and fall
 * back to a default when the tag is absent. Setters check the value and store it through helpers
 * that reuse the existing tag, or replace it when its data type differs; every store goes through
 * addTag, which also empties the long-array cache. The resolution setters keep the base class page
 * settings in step with the X/Y tags, and createWriter picks a writer for validation from the
 * mode, compression and photometric values.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.ColorPalette2;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Resolution;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifCodeException;
import com.belvovio.parser.internal.fileformats.tiff.DpiInfo;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.core.engine.imaging.fileformats.tiff.enums.TiffCompression;
import com.belvovio.parser.internal.core.engine.imaging.fileformats.tiff.enums.TiffExtraSample;
import com.belvovio.parser.internal.core.engine.imaging.fileformats.tiff.enums.TiffPhotometric;
import com.belvovio.parser.internal.core.engine.imaging.fileformats.tiff.enums.TiffPlanarConfig;
import com.belvovio.parser.internal.core.engine.imaging.fileformats.tiff.enums.TiffResolutionUnit;
import com.belvovio.parser.internal.core.engine.imaging.fileformats.tiff.enums.TiffTagId;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.instancefactory.TagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.ByteTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.LongTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.RationalTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.ShortArrayTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.StringTag;
import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.core.engine.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.core.engine.imaging.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.engine.imaging.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.engine.imaging.system.collections.ObjectList;
import com.belvovio.parser.internal.core.engine.imaging.system.factories.ByteTagFactory;
import com.belvovio.parser.internal.core.engine.imaging.system.factories.LongTagFactory;
import com.belvovio.parser.internal.core.engine.imaging.system.factories.RationalTagFactory;
import com.belvovio.parser.internal.core.engine.imaging.system.factories.ShortTagFactory;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.core.engine.imaging.system.writers.DefaultWriter;
import com.belvovio.parser.internal.core.engine.imaging.system.writers.ModeZeroWriter;
import com.belvovio.parser.internal.core.engine.imaging.system.writers.PhotometricOneWriter;
import com.belvovio.parser.internal.core.engine.imaging.system.writers.PhotometricSixWriter;
import com.belvovio.parser.internal.core.engine.imaging.system.writers.PhotometricTwoWriter;
import com.belvovio.parser.internal.core.engine.imaging.system.writers.TiffWriter;
import com.belvovio.parser.internal.xmp.XmpMeta2;

import java.util.Arrays;

public class TiffOptions extends ImageOptionsBase {

    /**
     * Tag number to the latest tag stored under it; lookups synchronize on this map, and code that
     * changes both collections locks tagList first and then tagMap.
     */
    private final ObjectList<TiffTag> tagMap = new ObjectList<TiffTag>();
    /**
     * Tags in the order they were added, with at most one entry per tag number; getTags returns a
     * snapshot of this order.
     */
    private final ItemList<TiffTag> tagList = new ItemList<TiffTag>();
    /**
     * Tag number to the array last read by getLongArrayTag; it is used only while cacheValid is
     * true and is emptied by every addTag.
     */
    private final ObjectList<long[]> longArrayCache = new ObjectList<long[]>();
    /**
     * Default byte order used when no byte order option is given; the one-argument constructor
     * passes the same value.
     */
    private int byteOrder = 18761;
    private boolean usePalette;
    private boolean dirty = false;

    /**
     * Owned by this instance: copyColorSpaceTo and the copy constructor write into this object
     * instead of replacing it, so callers holding getColorSpace see later changes.
     */
    private final Color2 colorSpace = Color2.getNamedColorC();
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes by default; in this class it is only carried over by
     * the copy constructor.
     */
    private int maxBufferSize = 100 * 1024 * 1024;
    /**
     * Mode 0 makes createWriter return ModeZeroWriter whatever the compression; any other value
     * goes through the compression and photometric choice.
     */
    private int mode = 1;
    private boolean cacheValid = false;
    /**
     * Always within 1..100, because every constructor and setter assigns it through setQuality.
     */
    private int quality;

    /**
     * Photometric 0 is stored first, so tag 262 exists even for presets that never set it; 13 and
     * unlisted presets keep only that tag. For preset 3 the trace is compression 5, photometric 2,
     * bits {8,8,8,8}, which also sets samples per pixel to 4, and extra samples 2. Each setter
     * checks its value against its enum, so an undefined constant here would throw before the
     * object is built. The byte order is assigned after the tags and quality defaults to 75.
     */
    public TiffOptions(int preset, int byteOrderOption) {
        setPhotometricInterpretation(0);
        switch (preset) {
            case 1:
                setCompression(5);
                break;
            case 2:
                setCompression(5);
                setPhotometricInterpretation(2);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            case 3:
                setCompression(5);
                setPhotometricInterpretation(2);
                setBitsPerSample(new int[] { 8, 8, 8, 8 });
                setExtraSamples(2);
                break;
            case 4:
                setCompression(5);
                setPhotometricInterpretation(5);
                setBitsPerSample(new int[] { 8, 8, 8, 8 });
                break;
            case 5:
                setCompression(3);
                break;
            case 6:
                setCompression(4);
                break;
            case 7:
                setCompression(8);
                break;
            case 8:
                setCompression(8);
                setPhotometricInterpretation(2);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            case 9:
            case 15:
                setPhotometricInterpretation(2);
                setBitsPerSample(new int[] { 8, 8, 8, 8 });
                setExtraSamples(2);
                break;
            case 10:
                setCompression(2);
                break;
            case 11:
                setCompression(7);
                setPhotometricInterpretation(2);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            case 12:
                setCompression(7);
                setPhotometricInterpretation(6);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            case 14:
                setPhotometricInterpretation(2);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            default:
                break;
        }
        byteOrder = byteOrderOption;
        setQuality(75);
    }

    public TiffOptions(int preset) {
        this(preset, 18761);
    }

    /**
     * Tags are stored as copies through addTags, so later edits to this object's tags do not reach
     * the source's tag objects.
     */
    public TiffOptions(TiffOptions that) {
        super(that);
        if (that.tagList != null) {
            addTags(that.tagList.toArray(new TiffTag[0]));
        }
        this.byteOrder = that.byteOrder;
        this.usePalette = that.usePalette;
        this.dirty = that.dirty;
        // Copies the source's values into this instance's own color object, so the two options
        // never share one colorSpace.
        that.colorSpace.copyTo(this.colorSpace);
        this.maxBufferSize = that.maxBufferSize;
        this.mode = that.mode;
        // Each setting is copied only when non-null. setPageSettings is overridden here, so
        // copying page settings also rewrites the X/Y resolution tags that were already copied
        // from the source.
        if (that.getDocument() != null) {
            this.setDocument(that.getDocument());
        }
        if (that.getPageSettings() != null) {
            this.setPageSettings(that.getPageSettings());
        }
        if (that.getRenderSettings() != null) {
            this.setRenderSettings(that.getRenderSettings());
        }
        if (that.getClip() != null) {
            this.setClip(that.getClip());
        }
        this.renderContext = that.renderContext;
        // Goes through setQuality, which accepts the value because the source's quality is always
        // within 1..100.
        setQuality(that.quality);
    }

    /**
     * The array itself must not be null; each element is copied through copy(), so a null element
     * fails there. No photometric tag is added, so getPhotometricInterpretation falls back to the
     * default derived from bits per sample.
     */
    public TiffOptions(TiffTag[] tags) {
        if (tags == null)
            throw new ArgumentNullException2("tags");
        addTags(tags);
        setQuality(75);
    }

    /**
     * Mode 0 always gives ModeZeroWriter. Otherwise, compression 7 with photometric 2, 1 or 6 gets
     * its own writer. Every other combination, including compression 7 with a different
     * photometric value, gets DefaultWriter.
     */
    static TiffWriter createWriter(TiffOptions options) {
        if (options.mode == 0) {
            return new ModeZeroWriter(options);
        } else {
            if (options.getCompression() == 7) {
                switch (options.getPhotometricInterpretation()) {
                    case 2:
                        return new PhotometricTwoWriter(options);
                    case 1:
                        return new PhotometricOneWriter(options);
                    case 6:
                        return new PhotometricSixWriter(options);
                }
            }
            return new DefaultWriter(options);
        }
    }

    public int getMode() {
        return mode;
    }

    public boolean isDirty() {
        return dirty;
    }

    public Color2 getColorSpace() {
        return colorSpace;
    }

    /**
     * The argument is the source: its values are copied into this options' colorSpace, and the
     * argument itself is left unchanged.
     */
    public void copyColorSpaceTo(Color2 samplePixel) {
        samplePixel.copyTo(colorSpace);
    }

    @Override
    public XmpMeta2 getRenderContext() {
        return this.renderContext;
    }

    @Override
    public void setRenderContext(XmpMeta2 value) {
        this.renderContext = value;
    }

    /**
     * The checks run on read, because setYCbCrSubsampling only rejects null. The value defaults to
     * {2,2}, must have exactly two entries, and each 16-bit value must be 1, 2 or 4, with the
     * second no greater than the first. So {2,1} passes, {1,2} throws because vertical exceeds
     * horizontal, and {3,3} throws as not allowed.
     */
    public int[] getYCbCrSubsampling() {

        int[] yCbCrSubsampling = readInts(530);
        if (yCbCrSubsampling == null)
            yCbCrSubsampling = new int[] { 2, 2 };
        if (yCbCrSubsampling.length != 2) {
            throw new ExifCodeException("Invalid field length. YCbCrSubsampling field must consist of two values.");
        }
        if (((yCbCrSubsampling[0] & 65535) != 1) && ((yCbCrSubsampling[0] & 65535) != 2)
                && ((yCbCrSubsampling[0] & 65535) != 4) || ((yCbCrSubsampling[1] & 65535) != 1)
                && ((yCbCrSubsampling[1] & 65535) != 2) && ((yCbCrSubsampling[1] & 65535) != 4)) {
            throw new ExifCodeException(StringHelper.formatWithArgs("Invalid YCbCrSubsampling value [{0},{1}]",
                    new Object[] { yCbCrSubsampling[0], yCbCrSubsampling[1] }));
        }
        if ((yCbCrSubsampling[1] & 65535) > (yCbCrSubsampling[0] & 65535)) {
            throw new ExifCodeException(
                    StringHelper.formatWithArgs("YCbCrSubsampleVert={0} shall always be less than or equal to YCbCrSubsampleHoriz={1}",
                            new Object[] { yCbCrSubsampling[1], yCbCrSubsampling[0] }));
        }
        return yCbCrSubsampling;
    }

    public void setYCbCrSubsampling(int[] value) {

        if (value == null)
            throw new ArgumentNullException2("value");

        storeInts(530, value);
    }

    /**
     * Returns null unless the photometric interpretation is 6. A stored tag 529 must hold exactly
     * three rationals. Without the tag, the default fractions 299/1000, 587/1000 and 114/1000 are
     * returned.
     */
    public DpiInfo[] getLumaCoefficients() {

        if (getPhotometricInterpretation() == 6) {
            DpiInfo[] lumaCoefficients = readRationals(529);
            if (lumaCoefficients != null) {
                if (lumaCoefficients.length != 3) {
                    throw new ExifCodeException("Invalid count of rational coefficient values. Must be equal to 3.");
                }
                return lumaCoefficients;
            } else
                return new DpiInfo[] { new DpiInfo(299L, 1000L), new DpiInfo(587L, 1000L), new DpiInfo(114L, 1000L) };
        }

        return null;
    }

    /**
     * Requires all four tags 322 to 325, and the values of 322 and 323, cast to int arrays, to be
     * non-null and non-empty; anything short of that reports not tiled.
     */
    public boolean isTiled() {

        if (hasTag(324) && hasTag(325) && hasTag(322) && hasTag(323)) {
            int[] offsets = TypeHelper.CastTo(getTag(322).getValue(), int[].class);
            if (offsets == null || offsets.length == 0)
                return false;

            int[] byteCounts = TypeHelper.CastTo(getTag(323).getValue(), int[].class);
            if (byteCounts == null || byteCounts.length == 0)
                return false;
        } else
            return false;
        return true;
    }

    public boolean hasTag(int tagId) {
        synchronized (tagMap) {
            return tagMap.containsKey(tagId);
        }
    }

    public int getByteOrder() {
        return byteOrder;
    }

    public void setByteOrder(int value) {
        byteOrder = value;
    }

    /**
     * Wraps the bytes of tag 34675 in a new stream on each call, or returns null when the tag is
     * absent or holds no array.
     */
    public MemoryStream getIccProfile() {

        MemoryStream result = null;
        byte[] iccProfile = readByteArray(34675);
        if (iccProfile != null)
            result = new MemoryStream(iccProfile);

        return result;
    }

    /**
     * Without tag 258 the result is {1}. Padding happens only when fewer values than samples per
     * pixel are stored and photometric is 2 or 6. The stored values are copied first, then the
     * last count slots, count being the number of values in a ShortArrayTag under tag 338, are set
     * to 8; any slot between them stays 0. Example: {8,8,8} with 4 samples and one extra-sample
     * value gives {8,8,8,8}. With 5 samples it gives {8,8,8,0,8}.
     */
    public int[] getBitsPerSample() {

        int[] bits = readInts(258);
        if (bits == null)
            return new int[] { 1 };
        if (bits.length < (getSamplesPerPixel() & 65535)
                && (getPhotometricInterpretation() == 2
                || getPhotometricInterpretation() == 6)) {
            int[] extended = new int[getSamplesPerPixel() & 65535];
            System.arraycopy(bits, 0, extended, 0, bits.length);
            TiffTag bitsTag = getTag(338);
            int count = 0;
            if (TypeHelper.IsInstance(bitsTag, ShortArrayTag.class)) {
                ShortArrayTag sa = TypeHelper.CastTo(bitsTag, ShortArrayTag.class);
                if (sa.getValues() != null) {
                    count = sa.getValues().length;
                }
            }
            // the trailing extra samples get 8 bits each
            for (int i = count; i > 0; i--) {
                extended[(extended.length - i)] = 8;
            }

            bits = extended;
        }
        return bits;
    }

    /**
     * Also writes samples per pixel (277) as the array length, with no enum check, so the two tags
     * stay consistent after this call; an empty array is rejected before anything is stored.
     */
    public void setBitsPerSample(int[] value) {

        if (value == null)
            throw new ArgumentNullException2("value");
        if (value.length == 0)
            throw new ArgumentOutOfRangeException2("value", "At least single array value must be specified.");

        storeInts(258, value);
        storeIntValue(277, null, value.length & 65535);
    }

    /**
     * Uses the tag's own count instead of its values, and gives 0 when tag 338 is absent.
     */
    public final long getExtraSamplesCount() {
        return getTagCount(338);
    }

    public int getCompression() {
        return readInt(259, 1) & 65535;
    }

    /**
     * Throws ArgumentOutOfRangeException2 before storing when the value is not defined in
     * TiffCompression, so the old compression stays in place.
     */
    public void setCompression(int value) {
        storeIntValue(259, TypeHelper.EmfAdapter(TiffCompression.class), value);
    }

    public final int getQuality() {

        return quality;
    }

    /**
     * Bounds are inclusive: 1 and 100 are accepted. Out of range values throw and leave the
     * previous quality unchanged.
     */
    public final void setQuality(int value) {
        if (value > 100 || value < 1)
            throw new ArgumentOutOfRangeException2("Quality must be between 1 and 100.");

        quality = value;
    }

    public int[] getColorMap() {

        return readInts(320);
    }

    /**
     * Needs samples per pixel of exactly 1 and a non-zero total bit depth. The length must be 3 *
     * 2^bits: 8 bits need 768 entries and 4 bits need 48. With no bits tag the depth is 1, so 6
     * entries are expected.
     */
    public void setColorMap(int[] value) {

        if (value == null)
            throw new ArgumentNullException2("value");
        if ((getSamplesPerPixel() & 65535) != 1)
            throw new ExifCodeException("The color map may be defined for samples per pixel equal to 1 only.");

        // Check bit depth
        int bitsPixel = getTotalBitsPerPixel();
        if (bitsPixel == 0)
            throw new ExifCodeException("The bits per sample are not defined.");
        if (value.length != TypeHelper.ToInt32(3.0 * MathHelper.pow(2.0, bitsPixel)))
            throw new ArgumentOutOfRangeException2("value",
                    "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");

        storeInts(320, value);
    }

    @Override
    public IBrushCollection getColorSettings() {
        return createColorPalette();
    }

    @Override
    public void setColorSettings(IBrushCollection value) {
        // A null or empty collection removes the color map and leaves usePalette as it was.
        if (value == null || value.getBrushCount() == 0) {
            removeTag(320);
        } else {
            int[] offsets = value.getOffsets();
            int entryCount = value.getBrushCount();

            int bitsPixel = getTotalBitsPerPixel();
            if (bitsPixel == 0)
                throw new ExifCodeException("The bits per sample are not defined. Please specify the BitsPerSample first.");
            // maxCount is 2^bits per pixel; brushes beyond it are dropped, and slots beyond the
            // brush count stay 0.
            int maxCount = TypeHelper.ToInt32(MathHelper.pow(2.0, bitsPixel));
            int[] mapColor = new int[3 * maxCount];
            int count = MathHelper.min(entryCount, maxCount);
            // Each entry is read as a packed int with red in bits 16 to 23, green in 8 to 15 and
            // blue in 0 to 7. Each channel is written into its own block of maxCount slots in the
            // order red, green, blue. With 2 bits, maxCount is 4 and the map has 12 slots, so
            // 0x00FF8000 at i=0 gives slots 0=255, 4=128 and 8=0.
            for (int i = 0; i < count; i++) {
                int col = offsets[i];
                int r = (col >> 16) & 255;
                int g = (col >> 8) & 255;
                int b = (col) & 255;
                mapColor[(i + (0 * maxCount))] = ((byte) r) & 255;
                mapColor[(i + (1 * maxCount))] = ((byte) g) & 255;
                mapColor[(i + (2 * maxCount))] = ((byte) b) & 255;
            }

            // setColorMap can still throw, for example when samples per pixel is not 1; in that
            // case usePalette is not updated.
            setColorMap(mapColor);
            usePalette = value.hasItems();
        }
    }

    public int getExtraSamples() {

        return readInt(338, 0) & 65535;
    }

    public void setExtraSamples(int value) {

        storeIntValue(338, TypeHelper.EmfAdapter(TiffExtraSample.class), value);
    }

    /**
     * 65535 serves as a not-set marker, so a stored first value of 65535 reads the same as a
     * missing tag.
     */
    public boolean hasExtraSamples() {
        int notsetValue = 65535;
        return notsetValue != (readInt(338, notsetValue) & 65535);
    }

    public int getFillOrder() {

        return readInt(266, 1) & 65535;
    }

    public String getInkNames() {

        return readString(333);
    }

    public int getPhotometricInterpretation() {

        // 65535 marks a missing tag and switches to getDefaultPhotometric, so a stored 65535 also
        // yields the default.
        int result = readInt(262, 65535) & 65535;
        return (result != 65535) ? result : getDefaultPhotometric();
    }

    public void setPhotometricInterpretation(int value) {

        storeIntValue(262, TypeHelper.EmfAdapter(TiffPhotometric.class), value);
    }

    public int getPlanarConfiguration() {

        return readInt(284, 1) & 65535;
    }

    public void setPlanarConfiguration(int value) {

        storeIntValue(284, TypeHelper.EmfAdapter(TiffPlanarConfig.class), value);
    }

    public int getResolutionUnit() {

        return readInt(296, 2) & 65535;
    }

    public void setResolutionUnit(int value) {

        storeIntValue(296, TypeHelper.EmfAdapter(TiffResolutionUnit.class), value);
    }

    public long getRowsPerStrip() {

        // The default 4294967295 is 2^32 - 1, the largest unsigned 32-bit value. readLongValue
        // accepts a short or long array tag alike.
        return readLongValue(278, 4294967295L);
    }

    public void setRowsPerStrip(long value) {

        // byteIfPossible is false, so 16 is stored as a short tag and 70000 as a long tag,
        // replacing a tag of the other type.
        storeLongsAuto(278, new long[] { value }, false);
    }

    /**
     * Without tag 339, one entry of 1 is returned per sample per pixel. Otherwise a new array of
     * the 16-bit masked values is returned, so the tag's array is not handed out.
     */
    public int[] getSampleFormat() {

        int[] sampleFormats = readInts(339);
        if (sampleFormats == null) {
            int samplesPerPixel = getSamplesPerPixel();
            sampleFormats = new int[samplesPerPixel];
            Arrays.fill(sampleFormats, 1);
        } else {
            int[] tmp = new int[sampleFormats.length];
            for (int i = 0; i < sampleFormats.length; i++) {
                tmp[i] = sampleFormats[i] & 65535;
            }
            sampleFormats = tmp;
        }

        return sampleFormats;
    }

    /**
     * Not masked here, unlike the other readers; callers in this class apply & 65535 themselves.
     */
    public int getSamplesPerPixel() {

        return readInt(277, 1);
    }

    /**
     * A new array is converted from the tag on every call; null when tag 279 is absent or holds no
     * array.
     */
    public long[] getStripByteCounts() {

        return readLongArray(279);
    }

    public void setStripByteCounts(long[] value) {

        storeLongsAuto(279, value, false);
    }

    public long[] getStripOffsets() {

        return readLongArray(273);
    }

    public void setStripOffsets(long[] value) {

        storeLongsAuto(273, value, false);
    }

    @Override
    public Resolution getPageSettings() {
        return super.getPageSettings();
    }

    /**
     * A null value writes null into both resolution tags. X is written before Y, so setXResolution
     * sees the previous Y when it syncs the page settings; Y is taken from value beforehand.
     */
    @Override
    public void setPageSettings(Resolution value) {
        super.setPageSettings(value);
        if (value != null) {
            final DpiInfo y = DpiInfo.fromResolution(value.getVerticalResolution());
            setXResolution(DpiInfo.fromResolution(value.getHorizontalResolution()));
            setYResolution(y);
        } else {
            setXResolution((DpiInfo) null);
            setYResolution((DpiInfo) null);
        }
    }

    public DpiInfo getXResolution() {
        return readRational(282);
    }

    /**
     * The enum check in storeRationalValue is applied to the tag number, so any rational, null
     * included, is stored. Page settings are synced only when both X and Y are non-null.
     */
    public void setXResolution(DpiInfo value) {

        storeRationalValue(282, TypeHelper.EmfAdapter(TiffTagId.class), value);
        setResolutions(value, getYResolution());
    }

    public DpiInfo getYResolution() {
        return readRational(283);
    }

    public void setYResolution(DpiInfo value) {

        storeRationalValue(283, TypeHelper.EmfAdapter(TiffTagId.class), value);
        setResolutions(getXResolution(), value);
    }

    public long getT4Options() {
        // Reads only a LongTag; other tag types or an absent tag give 0. The mask keeps the
        // unsigned 32-bit range.
        return readLong(292, 0L) & 4294967295L;
    }

    public int getPredictor() {

        return readInt(317, 1) & 65535;
    }

    public long getImageLength() {

        return readLongValue(257, 0L);
    }

    public void setImageLength(long value) {
        storeLongsAuto(257, new long[] { value }, false);
    }

    public long getImageWidth() {
        return readLongValue(256, 0L);
    }

    public void setImageWidth(long value) {
        storeLongsAuto(256, new long[] { value }, false);
    }

    /**
     * The array is a snapshot in list order: changing it does not change the options, but the tag
     * objects in it are the live ones.
     */
    public TiffTag[] getTags() {
        synchronized (tagList) {
            return tagList.toArray(new TiffTag[0]);
        }
    }

    /**
     * Unlike the array constructor, the given tags are stored without copying. A null argument
     * leaves no tags. A null element makes addTag throw after the earlier elements were added.
     */
    public void setTags(TiffTag[] value) {
        synchronized (tagList) {
            synchronized (tagMap) {
                tagList.clear();
                tagMap.clear();
                if (value != null) {
                    for (TiffTag t : value) {
                        addTag(t);
                    }
                }
            }
        }
    }

    /**
     * Sums the 16-bit masked entries, including any padding added by getBitsPerSample. {8,8,8}
     * gives 24, and a missing tag gives 1.
     */
    public int getTotalBitsPerPixel() {

        int result = 0;
        int[] bits = getBitsPerSample();
        if (bits != null) {
            for (int b : bits) {
                result += b & 65535;
            }
        }
        return result;
    }

    /**
     * Returns true only when the tag was present. It is removed from both the map and the list
     * under the same lock order used by addTag.
     */
    public boolean removeTag(int tagId) {
        boolean status = false;
        synchronized (tagList) {
            synchronized (tagMap) {
                if (tagMap.containsKey(tagId)) {
                    TiffTag existing = tagMap.get(tagId);
                    tagMap.remove(tagId);
                    tagList.removeItem(existing);
                    status = true;
                }
            }
        }
        return status;
    }

    /**
     * Builds a writer for the current settings through createWriter and runs it; validate discards
     * the boolean result.
     */
    private boolean runValidation(boolean strict) {
        return createWriter(this).run(strict);
    }

    public void validate() {
        runValidation(false);
    }

    /**
     * The cache is cleared before the null check, so even a rejected call invalidates it. A new tag
     * number is appended to the list; a known one replaces its previous tag in the list too, and
     * the map always points at the latest tag.
     */
    public void addTag(TiffTag tagToAdd) {
        clearCache();
        if (tagToAdd == null)
            throw new ArgumentNullException2("tagToAdd");
        synchronized (tagList) {
            synchronized (tagMap) {
                // When the exact same object is already stored, the list is left alone, so
                // re-adding a reused tag keeps its position.
                TiffTag existing = tagMap.containsKey(tagToAdd.getTagNumber()) ? tagMap.get(tagToAdd.getTagNumber()) : null;
                if (existing != tagToAdd) {
                    if (existing != null)
                        tagList.removeItem(existing);
                    tagList.addItem(tagToAdd);
                }
                tagMap.put(tagToAdd.getTagNumber(), tagToAdd);
            }
        }
    }

    public TiffTag getTag(int tagId) {
        TiffTag tag = null;
        synchronized (tagMap) {
            if (tagMap.containsKey(tagId)) {
                tag = tagMap.get(tagId);
            }
        }
        return tag;
    }

    /**
     * A single flag covers the whole cache. The first read sets it, and later tag numbers not yet
     * cached are read and added. The cached array object itself is returned to every caller until
     * the next addTag empties the cache.
     */
    public long[] getLongArrayTag(int tagId) {
        synchronized (longArrayCache) {
            long[] value = null;
            if (cacheValid && longArrayCache.containsKey(tagId)) {
                value = longArrayCache.get(tagId);
            } else {
                value = readLongArray(tagId);
                cacheValid = true;
                longArrayCache.put(tagId, value);
            }
            return value;
        }
    }

    private void clearCache() {
        synchronized (longArrayCache) {
            cacheValid = false;
            longArrayCache.clear();
        }
    }

    /**
     * Returns null when there is no color map or it has fewer than three entries.
     */
    private IBrushCollection createColorPalette() {
        ColorPalette2 palette = null;
        int[] colormap = getColorMap();
        if (colormap != null) {
            boolean isInt16 = false;
            // One entry above 255 marks the whole map as 16-bit. Every entry is then reduced to
            // its high byte, so 0xFF00 becomes 255 and 0x8000 becomes 128.
            for (int col : colormap)
                if ((col & 65535) > 255) {
                    isInt16 = true;
                    break;
                }
            int[] array = null;
            if (isInt16) {
                int[] converted = new int[colormap.length];
                for (int i = 0; i < converted.length; i++) {
                    converted[i] = (int) (((colormap[i] & 65535) >> 8) & 255 & 0xFFFF);
                }
                array = converted;
            } else {
                array = colormap;
            }
            // The map is planar in the order red, green, blue, with count entries per channel.
            // Each entry becomes an opaque color with alpha 0xFF, keeping the low 8 bits of each
            // channel.
            int count = array.length / 3;
            if (count > 0) {
                int[] entries = new int[count];
                for (int i = 0; i < entries.length; i++) {
                    entries[i] = 0xff000000 | ((((byte) array[i + (0 * count)]) & 255) << 16)
                            | ((((byte) array[i + (1 * count)]) & 255) << 8)
                            | (((byte) array[i + (2 * count)]) & 255);
                }
                palette = new ColorPalette2(entries, usePalette);
            }
        }
        return palette;
    }

    /**
     * Accepts any array-valued tag and converts each element to an unsigned 32-bit long; null when
     * the tag is missing or not an array.
     */
    private long[] readLongArray(int tagId) {
        long[] values = null;
        TiffTag tag = getTag(tagId);
        if (tag != null && TypeHelper.IsInstance(tag.getValue(), NetArray.class)) {
            NetArray val = TypeHelper.CastTo(tag.getValue(), NetArray.class);
            values = new long[val.getLength()];
            for (int i = 0; i < values.length; i++) {
                values[i] = ValueConverter.toUInt32(val.getAt(i));
            }
        }
        return values;
    }

    private byte[] readByteArray(int tagId) {
        byte[] values = null;
        TiffTag tag = getTag(tagId);
        if (tag != null && TypeHelper.IsInstance(tag.getValue(), NetArray.class)) {
            NetArray val = TypeHelper.CastTo(tag.getValue(), NetArray.class);
            values = new byte[val.getLength()];
            for (int i = 0; i < val.getLength(); i++) {
                values[i] = ValueConverter.toSByte(val.getAt(i));
            }
        }
        return values;
    }

    private long getTagCount(int tagId) {
        TiffTag tag = getTag(tagId);
        return (tag == null) ? 0L : tag.getCount();
    }

    /**
     * The largest value is found by comparing values as unsigned 32-bit numbers. It picks byte
     * (data type 1) only when allowed and the maximum is at most 255, short (3) when it is at most
     * 65535, and long (4) otherwise. For {300, 70000} the maximum is 70000, so a long tag is used.
     * An empty array has maximum 0 and is stored as a short or byte tag. An existing tag of
     * another type is removed first.
     */
    private void storeLongsAuto(int tagId, long[] values, boolean byteIfPossible) {
        long maxValue = 0;
        for (long v : values) {
            if ((v & 0xFFFFFFFFL) > (maxValue & 0xFFFFFFFFL))
                maxValue = v;
        }
        if (byteIfPossible && (maxValue & 0xFFFFFFFFL) <= 0xFF) {
            byte[] arr = new byte[values.length];
            for (int i = 0; i < values.length; i++) {
                arr[i] = (byte) values[i];
            }
            TiffTag tag = getTag(tagId);
            if (tag != null && tag.getDataType() != 1)
                removeTag(tagId);
            storeBytes(tagId, arr);
        } else if ((maxValue & 0xFFFFFFFFL) <= 0xFFFF) {
            int[] arr = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                arr[i] = (int) (values[i] & 0xFFFFFFFFL);
            }
            TiffTag tag = getTag(tagId);
            if (tag != null && tag.getDataType() != 3)
                removeTag(tagId);
            storeInts(tagId, arr);
        } else {
            TiffTag tag = getTag(tagId);
            if (tag != null && tag.getDataType() != 4)
                removeTag(tagId);
            storeLongs(tagId, values);
        }
    }

    private void addTags(TiffTag[] tags) {
        for (TiffTag tag : tags) {
            addTag(tag.copy());
        }
    }

    /**
     * getOrCreateTag returns a tag whose data type matches the factory's, so the cast holds.
     * addTag then registers the tag and empties the long-array cache.
     */
    private void storeBytes(int tagId, byte[] value) {
        ByteTag t = (ByteTag) getOrCreateTag(tagId, new ByteTagFactory());
        t.setBytes(value);
        addTag(t);
    }

    private void storeInts(int tagId, int[] value) {
        ShortArrayTag t = (ShortArrayTag) getOrCreateTag(tagId, new ShortTagFactory());
        t.setValues(value);
        addTag(t);
    }

    private void storeLongs(int tagId, long[] value) {
        LongTag t = (LongTag) getOrCreateTag(tagId, new LongTagFactory());
        t.setValues(value);
        addTag(t);
    }

    private void storeRationals(int tagId, DpiInfo[] value) {
        RationalTag t = (RationalTag) getOrCreateTag(tagId, new RationalTagFactory());
        t.setValues(value);
        addTag(t);
    }

    /**
     * A null enum type skips the defined-value check. bits-per-sample and samples-per-pixel use
     * that path.
     */
    private void storeIntValue(int tagId, SystemType enumType, int enumValue) {
        if (enumType != null) {
            if (!EnumHelper.isDefinedValue(enumType, enumValue))
                throw new ArgumentOutOfRangeException2("value", "The value is not defined.");
        }
        storeInts(tagId, new int[] { enumValue });
    }

    private void storeRationalValue(int tagId, SystemType enumType, DpiInfo enumValue) {
        if (enumType != null) {
            if (!EnumHelper.isDefinedValue(enumType, tagId))
                throw new ArgumentOutOfRangeException2("value", "The value is not defined.");
        }
        storeRationals(tagId, new DpiInfo[] { enumValue });

    }

    private int[] readInts(int tagId) {
        int[] result = null;
        ShortArrayTag tag = TypeHelper.CastTo(getTag(tagId), ShortArrayTag.class);
        if (tag != null) {
            result = tag.getValues();
        }
        return result;
    }

    /**
     * Returns the first value unmasked, or the default when the tag is missing, not a
     * ShortArrayTag, or empty.
     */
    private int readInt(int tagId, int defaultValue) {
        int result = defaultValue;
        ShortArrayTag tag = TypeHelper.CastTo(getTag(tagId), ShortArrayTag.class);
        if (tag != null && (tag.getValues() != null) && tag.getValues().length > 0)
            result = tag.getValues()[0];

        return result;
    }

    private long readLong(int tagId, long defaultValue) {
        long result = defaultValue;
        LongTag tag = TypeHelper.CastTo(getTag(tagId), LongTag.class);
        if (tag != null && (tag.getValues() != null) && tag.getValues().length > 0)
            result = tag.getValues()[0];

        return result;
    }

    /**
     * Unlike readLong, this works for short and long tags alike, because it reads the first
     * element of any array value as unsigned 32-bit.
     */
    private long readLongValue(int tagId, long defaultValue) {
        long result = defaultValue;
        TiffTag tag = getTag(tagId);
        if (tag != null && (tag.getValue() != null)
                && TypeHelper.IsInstance(tag.getValue(), NetArray.class)
                && TypeHelper.CastTo(tag.getValue(), NetArray.class).getLength() > 0)
            result = ValueConverter.toUInt32(
                    TypeHelper.CastTo(tag.getValue(), NetArray.class).getAt(0));

        return result;
    }

    private DpiInfo readRational(int tagId) {
        DpiInfo result = null;
        RationalTag tag = TypeHelper.CastTo(getTag(tagId), RationalTag.class);
        if (tag != null && (tag.getValues() != null) && tag.getValues().length > 0)
            result = tag.getValues()[0];

        return result;
    }

    /**
     * The result is a new array, so resizing or reassigning its slots does not change the tag; the
     * DpiInfo objects inside are the tag's own.
     */
    private DpiInfo[] readRationals(int tagId) {
        DpiInfo[] result = null;
        RationalTag tag = TypeHelper.CastTo(getTag(tagId), RationalTag.class);
        if (tag != null) {
            DpiInfo[] values = tag.getValues();
            if (values != null && values.length > 0) {
                result = new DpiInfo[values.length];
                System.arraycopy(values, 0, result, 0, values.length);
            }
        }
        return result;
    }

    private String readString(int tagId) {
        String result = null;
        StringTag tag = TypeHelper.CastTo(getTag(tagId), StringTag.class);
        if (tag != null) {
            result = tag.getText();
        }
        return result;
    }

    /**
     * A fresh tag is created on every call, even when the existing one is reused. An existing tag
     * of another data type is removed, and the fresh tag is returned for the caller to add.
     * removeTag takes the same monitors again, which Java allows because they are re-entrant.
     */
    private TiffTag getOrCreateTag(int tagId, TagFactory tagFactory) {
        TiffTag newTag = tagFactory.create(tagId);
        TiffTag existingTag = null;
        synchronized (tagList) {
            synchronized (tagMap) {
                if (tagMap.containsKey(tagId)) {
                    existingTag = tagMap.get(tagId);
                    if (existingTag.getDataType() != newTag.getDataType()) {
                        removeTag(tagId);
                        existingTag = null;
                    }
                }
            }
        }
        return (existingTag == null) ? newTag : existingTag;
    }

    /**
     * More than one bits-per-sample entry gives 2, so {8,8,8} yields 2 and the default {1} yields
     * 0.
     */
    private int getDefaultPhotometric() {
        return (getBitsPerSample().length > 1) ? 2 : 0;
    }

    /**
     * Nothing changes unless both values are non-null. It calls super.setPageSettings because the
     * overridden setPageSettings would call setXResolution and setYResolution again and re-enter
     * this method. An existing Resolution is updated in place.
     */
    private void setResolutions(DpiInfo x, DpiInfo y) {
        if (x != null && y != null) {
            final Resolution res = getPageSettings();
            if (res == null) {
                super.setPageSettings(new Resolution(x.getResolution(), y.getResolution()));
            } else {
                res.setHorizontalResolution(x.getResolution());
                res.setVerticalResolution(y.getResolution());
            }
        }
    }

    /**
     * Clones through the copy constructor, so the clone gets its own copies of the tags and its
     * own color object.
     */
    @Override
    protected Object memberwiseClone() {
        return new TiffOptions(this);
    }
}
