/*
 * Keeps a set of TIFF tags, one per tag ID, and exposes typed getters and setters over them, so an
 * image's storage options can be built from a profile number, copied from another directory, or
 * loaded from a tag array. Every setter goes through a typed private writer. That writer fetches
 * or creates a tag of the needed value type through getOrCreateTag, fills it, and registers it
 * with addTag, which keeps the ID map and the ordered tag list in step. Getters read the first
 * element or the whole array of a tag and fall back to fixed defaults when the tag is absent or
 * holds another value type. validate checks the photometric, sample and compression combination
 * and throws StreamWriteException on the first mismatch.
 */
package com.belvovio.parser.internal.components.graphics.engine.imaging.options;

import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.drawing2.ColorContext;
import com.belvovio.parser.internal.drawing2.ColorHelper;
import com.belvovio.parser.internal.drawing2.ColorModel2;
import com.belvovio.parser.internal.drawing2.Palette;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors.StreamWriteException;
import com.belvovio.parser.internal.components.graphics.engine.imaging.helpers.NumericConverter;
import com.belvovio.parser.internal.external.library.imaging.core.tagfactories.ByteArrayTagFactory;
import com.belvovio.parser.internal.external.library.imaging.core.tagfactories.IntArrayTagBuilder;
import com.belvovio.parser.internal.external.library.imaging.core.tagfactories.RationalArrayTagBuilder;
import com.belvovio.parser.internal.external.library.imaging.core.tagfactories.UIntArrayTagFactory;
import com.belvovio.parser.internal.external.library.imaging.core.tags.TagFactory;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.ByteArrayValue;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.ByteArrayValue2;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.RationalArrayValue;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.StringValue;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.UIntArrayValue;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.UndefinedValue;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.UnsignedShortArrayValue;
import com.belvovio.parser.internal.c.a.e.i.tiff.LongRational;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;
import com.belvovio.parser.internal.components.graphics.engine.imaging.tiffenums.Compression;
import com.belvovio.parser.internal.components.graphics.engine.imaging.tiffenums.ExtraSamples;
import com.belvovio.parser.internal.components.graphics.engine.imaging.tiffenums.Photometric;
import com.belvovio.parser.internal.components.graphics.engine.imaging.tiffenums.PlanarConfiguration;
import com.belvovio.parser.internal.components.graphics.engine.imaging.tiffenums.Predictor;
import com.belvovio.parser.internal.components.graphics.engine.imaging.tiffenums.ResolutionUnit;
import com.belvovio.parser.internal.components.graphics.engine.system.EnumHelper;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;

/** 
 <summary>
 Image directory. Wraps the series of the tags essential for the image.
            
            The object is not immutable, however the properties should be used with care.
            
 </summary>
*/
public class ImageDirectory extends ColorContext
{
    /**
     * Lookup by tag ID. It holds at most one tag per ID and the same instances as tagList, because
     * addTag and removeTag update both.
     */
    private final ObjectDictionary<Integer, TiffTag> tagsById = new ObjectDictionary<Integer, TiffTag>();

    /**
     * Keeps tags in the order addTag last placed them, which is the order getTags returns. A tag
     * replaced by a different instance leaves its old position and the new one goes to the end.
     */
    private final GenericList<TiffTag> tagList = new GenericList<TiffTag>();

    /**
     * Set only by the two-argument constructor. The other constructors keep this default,
     * including the copy constructor, which copies tags but not this field.
     */
    private int byteOrder = 0x4949;

    /**
     * Set only by setColorSpace from the color space's isInterleaved flag, and passed to each
     * Palette that createPalette builds.
     */
    private boolean hasAlpha;

    /** 
     <summary>
     Creates default color context with the options provided.
     </summary>
     <param name="profile">The tiff options profile.</param>
     <param name="byteOrder">The byte order.</param>
    */
    public ImageDirectory(int profile, int byteOrder) {
        // Photometric is written first, so every profile ends up with a photometric tag of 0
        // unless its case overrides it, including unknown profiles that reach the default branch.
        // Profiles without a setCompression call store no compression tag, so getCompression falls
        // back to 1.
        setPhotometric(0);
        switch (profile) {
            case 1:
                setCompression(5);
                break;
            case 2:
                setCompression(5);
                setPhotometric(2);
                // setBitsPerSample also writes the samples-per-pixel tag (277) from the array
                // length, here 3.
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            case 3:
                setCompression(5);
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8, 8 });
                // Four 8-bit samples plus an extra-samples tag of 2. setBitsPerSample already set
                // samples per pixel to 4, so getBitsPerSample needs no padding for this profile.
                setExtraSamples(2);
                break;
            case 4:
                setCompression(3);
                break;
            case 5:
                setCompression(4);
                break;
            case 6:
                setCompression(8);
                break;
            case 7:
                setCompression(8);
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            case 8:
                setCompression(2);
                break;
            case 9:
                setCompression(7);
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            case 10:
                setCompression(7);
                setPhotometric(6);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            case 12:
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            case 13:
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8, 8 });
                setExtraSamples(2);
                break;
            default:
                break;
        }
        // Assigned after the switch; none of the setters above read it.
        this.byteOrder = byteOrder;
    }

    /** 
     <summary>
     Creates default color context with the options provided.
     </summary>
     <param name="profile">The tiff options profile.</param>
    */
    public ImageDirectory(int profile) {
        this(profile, 0x4949);
    }

    /** 
     <summary>
     Copies the specified options.
     </summary>
     <param name="directory">The directory.</param>
    */
    public ImageDirectory(ImageDirectory directory) {
        // Only the tags are copied, each passed through deepClone in addTags. byteOrder and
        // hasAlpha keep their field defaults rather than the source's values.
        if (directory == null) {
            throw new ArgumentNullException2("options");
        }
        if (directory.tagList != null) {
            addTags(directory.tagList.toArray(new TiffTag[0]));
        }
    }

    /** 
     <summary>
     Creates default color context with the options provided.
     </summary>
     <param name="tiffTags">The tiff tags array.</param>
    */
    public ImageDirectory(TiffTag[] tiffTags) {
        if (tiffTags == null) {
            throw new ArgumentNullException2("tags");
        }
        // Elements are added in array order, so a later tag with an ID already seen replaces the
        // earlier one and moves to the end of the list.
        addTags(tiffTags);
    }

    /** 
     <summary>
     Determines whether specified options directory has specific tag.
     </summary>
     <param name="tagId">The tag identifier.</param>
     <returns>
     <c>true</c> if specified options directory has specific tag ; otherwise, <c>false</c>.</returns>
    */
    public boolean hasTag(int tagId) {
        return tagsById.containsKey(tagId);
    }

    /** 
     <summary>
     Returns byte order.
     </summary>
     <value>The byte order.</value>
    */
    public int getByteOrder() {
        return byteOrder;
    }

    /** 
     <summary>
     Gets or sets the tiff sample options.
     </summary>
     <value>The bits per sample.</value>
     <exception cref="T:System.ArgumentNullException">Argument is null.</exception>
     <exception cref="T:System.ArgumentOutOfRangeException">At least single sample array element must be specified.</exception>
    */
    public int[] getBitsPerSample() {
        // Without tag 258, a single 1-bit sample is reported. Padding happens only when
        // photometric is 2 and the stored array is shorter than samples per pixel. This can happen
        // with tags loaded from an array, since setBitsPerSample keeps both tags the same length.
        int[] bps = getIntArray(258);
        if (bps == null) {
            bps = new int[] { 1 };
        } else if (bps.length < (getSamplesPerPixel() & 0xffff) && getPhotometric() == 2) {
            int[] newBitsPerSample = new int[(getSamplesPerPixel() & 0xffff)];
            System.arraycopy(bps, 0, newBitsPerSample, 0, bps.length);

            // The trailing entries for the extra samples get 8 bits each.
            int extraBPSCount = 0;
            // Example: stored {8,8,8}, samples per pixel 4, and an extra-samples tag holding one
            // value. newBitsPerSample starts as {8,8,8,0}, and the loop with i = 1 writes index 3,
            // giving {8,8,8,8}. Without an extra-samples tag of this value type, the padded slots
            // stay 0.
            TiffTag extraTag = getTag(338);
            if (NumericConverter.is(extraTag, UnsignedShortArrayValue.class)) {
                UnsignedShortArrayValue extraSamples = NumericConverter.as(extraTag, UnsignedShortArrayValue.class);
                if (extraSamples.getUnsignedShorts() != null) {
                    extraBPSCount = extraSamples.getUnsignedShorts().length;
                }
            }
            for (int i = extraBPSCount; i > 0; i--) {
                newBitsPerSample[newBitsPerSample.length - i] = 8;
            }
            bps = newBitsPerSample;
        }
        return bps;
    }

    public void setBitsPerSample(int[] value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }
        // An empty array is rejected, so this setter never stores samples per pixel as 0.
        if (value.length == 0) {
            throw new ArgumentOutOfRangeException2("value", "At least single array value must be specified.");
        }
        // Samples per pixel (tag 277) is rewritten from the array length with no enum check, so
        // the two tags stay consistent; for example, {8,8,8,8} stores 4.
        setIntArray(258, value);
        setEnumValue(277, null, (value.length & 0xffff));
    }

    /** 
     <summary>
     Gets or sets the compression.
     </summary>
     <value>The compression.</value>
     <exception cref="T:System.ArgumentOutOfRangeException">The value is not defined.</exception>
    */
    public int getCompression() {
        // A missing tag reads as 1; the mask keeps the low 16 bits of the stored value.
        return getIntOrDefault(259, 1) & 0xffff;
    }

    public void setCompression(int value) {
        // setEnumValue rejects a value not defined in Compression with
        // ArgumentOutOfRangeException2 before anything is stored. The other enum setters below
        // validate the same way against their own enum.
        setEnumValue(259, NumericConverter.typeOf(Compression.class), value);
    }

    /** 
     <summary>
     Gets or sets the color map.
     </summary>
     <value>The color map.</value>
     <exception cref="T:System.ArgumentOutOfRangeException">The array length is not valid. Expected to be equal to: 3 * (2**BitsPerSample).</exception>
     <exception cref="T:System.ArgumentNullException">The argument is null.</exception>
    */
    public int[] getColorMap() {
        return getIntArray(320);
    }

    public void setColorMap(int[] value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }
        // The checks run in order: one sample per pixel, non-zero bits, then length. Example: 8
        // bits per sample needs 3 * 2^8 = 768 entries, laid out as all reds, then all greens, then
        // all blues. Bits per sample must therefore be set before this setter is called.
        if ((getSamplesPerPixel() & 0xffff) != 1) {
            throw new InvalidOperationException2("TiffImageException: The color map may be defined for samples per pixel equal to 1 only.");
        }
        int bits = getBitsPerPixel();
        if (bits == 0) {
            throw new InvalidOperationException2("TiffImageException: The bits per sample are not defined.");
        }
        int expected = (int) (3 * MathHelper.pow(2, bits));
        if (value.length != expected) {
            throw new ArgumentOutOfRangeException2("value", "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
        }
        setIntArray(320, value);
    }

    /** 
     <summary>
     Gets the color space.
     </summary>
     <returns>The color space.</returns>
    */
    @Override
    public ScanState getColorSpace() {
        // Rebuilt from the color map on every call. The result is null when there is no color map
        // or it has fewer than 3 entries.
        return createPalette();
    }

    /** 
     <summary>
     Sets the color space.
     </summary>
     <param name="value">The color space to use.</param>
    */
    @Override
    public void setColorSpace(ScanState value) {
        // A null or empty color space removes the color map tag and leaves hasAlpha as it was.
        if ((value == null) || (value.getComponentCount() == 0)) {
            removeTag(320);
        } else {
            int[] palette = value.getComponentIds();
            int length = value.getComponentCount();
            int bits = getBitsPerPixel();
            if (bits == 0) {
                throw new InvalidOperationException2("TiffImageException: The bits per sample are not defined. Please specify the BitsPerSample first.");
            }
            // Example: 4 bits per pixel gives declaredLength 16 and a 48-entry map. Entry 0x123456
            // at index i puts 0x12 at i, 0x34 at i + 16 and 0x56 at i + 32. Colors beyond
            // declaredLength are dropped, and unfilled slots stay 0. The length then matches what
            // setColorMap demands, though its one-sample check can still throw.
            int declaredLength = (int) MathHelper.pow(2, bits);
            int[] colorMap = new int[declaredLength * 3];
            int paletteLength = MathHelper.min(length, declaredLength);
            // the color map holds all red values, then all green, then all blue
            for (int i = 0; i < paletteLength; i++) {
                int red = (palette[i] >> 16) & 0xff;
                int green = (palette[i] >> 8) & 0xff;
                int blue = (palette[i] & 0xff);
                colorMap[i] = ((byte) red) & 0xff;
                colorMap[i + declaredLength] = ((byte) green) & 0xff;
                colorMap[i + (declaredLength * 2)] = ((byte) blue) & 0xff;
            }
            setColorMap(colorMap);
            // Recorded only after setColorMap returned, so an exception there leaves hasAlpha
            // unchanged.
            hasAlpha = value.isInterleaved();
        }
    }

    /** 
     <summary>
     Gets or sets the extra samples.
     </summary>
     <value>The extra samples.</value>
     <exception cref="T:System.ArgumentOutOfRangeException">The value is not defined.</exception>
    */
    public int getExtraSamples() {
        // A missing tag reads as 0, and only the low 16 bits are kept.
        return getIntOrDefault(338, 0) & 0xffff;
    }

    public void setExtraSamples(int value) {
        setEnumValue(338, NumericConverter.typeOf(ExtraSamples.class), value);
    }

    /** 
     <summary>
     Gets the fill order.
     </summary>
     <value>The fill order.</value>
    */
    public int getFillOrder() {
        return getIntOrDefault(266, 1) & 0xffff;
    }

    /** 
     <summary>
     Gets the ink names.
     </summary>
     <value>The ink names.</value>
    */
    public String getInkNames() {
        return getStringTag(333);
    }

    /** 
     <summary>
     Gets or sets the photometric interpretation.
     </summary>
     <value>The photometric.</value>
     <exception cref="T:System.ArgumentOutOfRangeException">The value is not defined.</exception>
    */
    public int getPhotometric() {
        // A missing tag reads as 0. Unlike getCompression, the stored value is returned without
        // masking.
        return getIntOrDefault(262, 0);
    }

    public void setPhotometric(int value) {
        setEnumValue(262, NumericConverter.typeOf(Photometric.class), value);
    }

    /** 
     <summary>
     Gets or sets the planar configuration.
     </summary>
     <value>The planar configuration.</value>
     <exception cref="T:System.ArgumentOutOfRangeException">The value is not defined.</exception>
    */
    public int getPlanarConfiguration() {
        // A missing tag reads as 1, and the value passes through NumericConverter.toUInt16.
        return NumericConverter.toUInt16(Integer.valueOf(getIntOrDefault(284, 1)), 8);
    }

    public void setPlanarConfiguration(int value) {
        setEnumValue(284, NumericConverter.typeOf(PlanarConfiguration.class), value);
    }

    /** 
     <summary>
     Gets or sets the resolution unit.
     </summary>
     <value>The resolution unit.</value>
    */
    public int getResolutionUnit() {
        // A missing tag reads as 2.
        return NumericConverter.toUInt16(Integer.valueOf(getIntOrDefault(296, 2)), 8);
    }

    public void setResolutionUnit(int value) {
        setEnumValue(296, NumericConverter.typeOf(ResolutionUnit.class), value);
    }

    /** 
     <summary>
     Gets or sets the rows per strip.
     </summary>
     <value>The rows per strip.</value>
    */
    public long getRowsPerStrip() {
        // A missing tag, or a tag whose value is not a non-empty array, yields 0xFFFFFFFF. The
        // setter stores a one-element array whose tag type setLongValues picks from the size of
        // the value.
        return getLongFromArray(278, 0xFFFFFFFFL);
    }

    public void setRowsPerStrip(long value) {
        setLongValues(278, new long[] { value }, false);
    }

    /** 
     <summary>
     Gets or sets the sample format.
     </summary>
     <value>The sample format.</value>
    */
    public int[] getSampleFormats() {
        // Without tag 339, one format of 1 is returned per sample; for example, 3 samples per
        // pixel gives {1,1,1}. In both branches a new array is filled, so changing the result does
        // not touch the stored tag.
        int[] rawFormats = getIntArray(339);
        int[] safeFormats;
        if (rawFormats == null) {
            safeFormats = new int[getSamplesPerPixel()];
            for (int i = 0; i < safeFormats.length; i++) {
                safeFormats[i] = 1;
            }
        } else {
            safeFormats = new int[rawFormats.length];
            for (int i = 0; i < rawFormats.length; i++) {
                safeFormats[i] = NumericConverter.toInt32(Integer.valueOf(rawFormats[i]), 8);
            }
        }
        return safeFormats;
    }

    public void setSampleFormats(int[] value) {
        // The length must equal the current samples per pixel, or ArgumentOutOfRangeException2 is
        // thrown, so bits per sample has to be set first. The values are copied into a fresh array
        // before they are stored.
        validateArrayLength(SystemArray.wrap(value), NumericConverter.toInt32(Integer.valueOf(getSamplesPerPixel()), 8), "samples per pixel.");
        int[] values = new int[value.length];
        for (int i = 0; i < value.length; i++) {
            values[i] = value[i];
        }
        setIntArray(339, values);
    }

    /** 
     <summary>
     Gets the number of samples per pixel.
     </summary>
     <value>The samples per pixel.</value>
    */
    public int getSamplesPerPixel() {
        return getIntOrDefault(277, 1);
    }

    /** 
     <summary>
     Gets or sets strip byte counts array.
     </summary>
     <value>An array which describes per strip byte counts.</value>
    */
    public long[] getStripByteCounts() {
        // Null when the tag is missing or its value is not an array. Otherwise each element is
        // converted with ValueConverter.toUInt32 into a new array.
        long[] stripByteCounts = getLongArray(279);
        return stripByteCounts;
    }

    public void setStripByteCounts(long[] value) {
        // Counts up to 65535 are stored as an unsigned short array and larger ones as an unsigned
        // int array; see setLongValues.
        setLongValues(279, value, false);
    }

    /** 
     <summary>
     Gets or sets strip offsets array.
     </summary>
     <value>An array which describes per strip offsets.</value>
    */
    public long[] getStripOffsets() {
        return getLongArray(273);
    }

    public void setStripOffsets(long[] value) {
        setLongValues(273, value, false);
    }

    /** 
     <summary>
     Gets or sets the resolution settings.
     </summary>
     <value>The resolution settings.</value>
    */
    @Override
    public ColorModel2 getResource() {
        return super.getResource();
    }

    @Override
    public void setResource(ColorModel2 value) {
        // Each resolution becomes a whole-number rational over 1 after NumericConverter.toUInt32;
        // for example, 96.0 becomes 96/1. A null resource passes null to both setters. They store
        // a one-element rational array holding null rather than removing the tags.
        super.setResource(value);
        if (value != null) {
            setXResolution(new LongRational(NumericConverter.toUInt32(Double.valueOf(value.getHorizontalResolution()), 14), 1));
            setYResolution(new LongRational(NumericConverter.toUInt32(Double.valueOf(value.getVerticalResolution()), 14), 1));
        } else {
            setXResolution((LongRational) null);
            setYResolution((LongRational) null);
        }
    }

    /** 
     <summary>
     Gets or sets the horizontal resolution.
     </summary>
     <value>The x resolution.</value>
    */
    public LongRational getXResolution() {
        return getRationalTag(282);
    }

    public void setXResolution(LongRational value) {
        // Stored as a one-element rational array. With a null enum type, setEnumRational skips the
        // definition check.
        setEnumRational(282, null, value);
    }

    /** 
     <summary>
     Gets or sets the vertical resolution.
     </summary>
     <value>The y resolution.</value>
    */
    public LongRational getYResolution() {
        return getRationalTag(283);
    }

    public void setYResolution(LongRational value) {
        setEnumRational(283, null, value);
    }

    /** 
     <summary>
     Gets the T4 options.
     </summary>
     <value>The t4 options.</value>
    */
    public long getT4Options() {
        // Only a tag stored as an unsigned int array is read. A missing tag, or one stored as
        // unsigned shorts, gives 0.
        return NumericConverter.toUInt32(getLongOrDefault(292, 0L), 10);
    }

    /** 
     <summary>
     Gets or sets the predictor.
     </summary>
     <value>The predictor.</value>
     <exception cref="T:System.ArgumentOutOfRangeException">The value is not defined.</exception>
    */
    public int getPredictor() {
        return NumericConverter.toUInt16(Integer.valueOf(getIntOrDefault(317, 1)), 8);
    }

    public void setPredictor(int value) {
        setEnumValue(317, NumericConverter.typeOf(Predictor.class), value);
    }

    /** 
     <summary>
     Gets or sets the image length.
     </summary>
     <value>The image height.</value>
    */
    public long getImageLength() {
        // Falls back to 0 when the tag is absent. The setter goes through setLongValues, so 1000
        // lands in an unsigned short tag and 70000 in an unsigned int tag, and getLongFromArray
        // reads either.
        return getLongFromArray(257, 0L);
    }

    public void setImageLength(long value) {
        setLongValues(257, new long[] { value }, false);
    }

    /** 
     <summary>
     Gets or sets the image width.
     </summary>
     <value>The image width.</value>
    */
    public long getImageWidth() {
        // Same storage and fallback as the image length, under tag 256.
        return getLongFromArray(256, 0L);
    }

    public void setImageWidth(long value) {
        setLongValues(256, new long[] { value }, false);
    }

    /** 
     <summary>
     Gets the ICC profile.
     </summary>
     <value>The ICC profile that is extracted for the profile tag</value>
    */
    public byte[] getIccProfile() {
        // Only a tag that is an instance of ByteArrayValue2 yields bytes. Any other value type
        // under this ID gives null.
        TiffTag tag = getTag(34675);
        if ((tag != null) && (tag instanceof ByteArrayValue2)) {
            return ((ByteArrayValue2) tag).getBytes();
        }
        return null;
    }

    public TiffTag[] getTags() {
        // Returns a new array in list order, so changing that array does not add or remove tags
        // here.
        return tagList.toArray(new TiffTag[0]);
    }

    /** 
     <summary>
     Gets all the color bits per pixel.
     </summary>
     <value>The bits per pixel.</value>
    */
    public int getBitsPerPixel() {
        // Sums the per-sample bits after the padding done by getBitsPerSample. For example,
        // {8,8,8} gives 24 and a missing tag gives 1.
        int[] samples = getBitsPerSample();
        int bits = 0;
        if (samples != null) {
            for (int i = 0; i < samples.length; i++) {
                bits += NumericConverter.toInt32(Integer.valueOf(samples[i]), 8);
            }
        }
        return bits;
    }

    /** 
     <summary>
     Removes the tag.
     </summary>
     <param name="tagId">The tag identifier.</param>
     <returns>
     <c>true</c> if specified entry has been removed, otherwise <c>false</c>.</returns>
    */
    public boolean removeTag(int tagId) {
        // Removes the tag from both the map and the list so they stay in step. An unknown ID
        // returns false and changes nothing.
        boolean result = false;
        if (tagsById.containsKey(tagId)) {
            TiffTag value = tagsById.get_Item(tagId);
            tagsById.removeItemByKey(tagId);
            tagList.removeItem(value);
            result = true;
        }
        return result;
    }

    /** 
     <summary>
     Validates the specified options to ensure that we can save the image.
     </summary>
    */
    public void validate() {
        // Throws StreamWriteException on the first mismatch. On success it returns without
        // changing any tag.
        checkOptions(false);
    }

    /** 
     <summary>
     Adds the tag.
     </summary>
     <param name="tagToAdd">The tag to add.</param>
     <exception cref="T:System.ArgumentNullException">The argument is null.</exception>
    */
    public void addTag(TiffTag tagToAdd) {
        if (tagToAdd == null) {
            throw new ArgumentNullException2("tagToAdd");
        }
        // A new ID is appended to the list. A known ID replaces its previous tag in the list too.
        TiffTag existing = tagsById.containsKey(tagToAdd.getTagId()) ? tagsById.get_Item(tagToAdd.getTagId()) : null;
        // Re-adding the instance already stored keeps its list position. A different instance
        // under a known ID drops the old one, and the new one is appended, so the order getTags
        // returns can change.
        if (existing != tagToAdd) {
            if (existing != null) {
                tagList.removeItem(existing);
            }
            tagList.addItem(tagToAdd);
        }
        // The map entry is written in every case, including when the instance was already present.
        tagsById.set_Item(tagToAdd.getTagId(), tagToAdd);
    }

    /** 
     <summary>
     Gets the tag.
     </summary>
     <param name="tagId">The tag identifier.</param>
     <returns>The valid object if tag is found in the list, otherwise <c>null</c>.</returns>
    */
    public TiffTag getTag(int tagId) {
        TiffTag result = null;
        if (tagsById.containsKey(tagId)) {
            result = tagsById.get_Item(tagId);
        }
        return result;
    }

    /** 
     <summary>
     Counts the tags.
     </summary>
     <param name="tagsToCount">The tags to count.</param>
     <returns>The tags count in the list, excluding undefined tag values.</returns>
    */
    public static int countTags(TiffTag[] tagsToCount) {
        // Static, so it works on any array. Null elements, UndefinedValue tags and tags whose
        // isValid is false are skipped, and a null array counts 0.
        int result = 0;
        if (tagsToCount != null) {
            for (TiffTag tag : tagsToCount) {
                if ((tag != null) && (!NumericConverter.is(tag, UndefinedValue.class)) && tag.isValid()) {
                    result++;
                }
            }
        }
        return result;
    }

    private ScanState createPalette() {
        Palette palette = null;
        int[] paletteComponents = getColorMap();
        if (paletteComponents != null) {
            // One component above 255 marks the whole map as 16-bit, so every entry is scaled, not
            // only the large ones.
            boolean isUsingExtendedComponents = false;
            for (int i = 0; i < paletteComponents.length; i++) {
                if (NumericConverter.toUInt16(Integer.valueOf(paletteComponents[i]), 8) > 255) {
                    isUsingExtendedComponents = true;
                    break;
                }
            }
            if (isUsingExtendedComponents) {
                // 16-bit components are reduced to their high byte
                int[] refactoredPaletteComponents = new int[paletteComponents.length];
                for (int i = 0; i < refactoredPaletteComponents.length; i++) {
                    // Example: 0xABCD becomes 0xAB, while a small entry such as 0x0040 in the same
                    // map becomes 0.
                    refactoredPaletteComponents[i] = NumericConverter.toUInt16(Integer.valueOf(NumericConverter.toUInt16(Integer.valueOf(paletteComponents[i]), 8) >> 8 & 0xff), 9);
                }
                paletteComponents = refactoredPaletteComponents;
            }
            // The map is read as three equal planes. With 768 entries, color i takes red from i,
            // green from i + 256 and blue from i + 512. Up to two trailing entries are ignored
            // when the length is not a multiple of 3.
            int paletteSize = paletteComponents.length / 3;
            if (paletteSize > 0) {
                int[] paletteColors = new int[paletteSize];
                for (int i = 0; i < paletteColors.length; i++) {
                    int r = paletteComponents[i];
                    int g = paletteComponents[i + (paletteSize)];
                    int b = paletteComponents[i + (paletteSize * 2)];
                    paletteColors[i] = ColorHelper.fromRgb(NumericConverter.toInt32(Integer.valueOf(r), 8), NumericConverter.toInt32(Integer.valueOf(g), 8), NumericConverter.toInt32(Integer.valueOf(b), 8));
                }
                // The Palette receives the hasAlpha flag last set by setColorSpace.
                palette = new Palette(paletteColors, hasAlpha);
            }
        }
        return palette;
    }

    /**
     * The message is appended to a fixed prefix to form the exception text.
     */
    private void validateArrayLength(SystemArray array, int length, String message) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (array.getLength() != length) {
            throw new ArgumentOutOfRangeException2("array", InternalStrings.concatAll(new String[] { "The array length is not valid. Expected length equal to ", message }));
        }
    }

    private long[] getLongArray(int tagId) {
        long[] result = null;
        TiffTag tag = getTag(tagId);
        if ((tag != null) && NumericConverter.is(tag.getValue(), SystemArray.class)) {
            SystemArray array = NumericConverter.as(tag.getValue(), SystemArray.class);
            result = new long[array.getLength()];
            for (int i = 0; i < array.getLength(); i++) {
                result[i] = ValueConverter.toUInt32(array.getValue(i));
            }
        }
        return result;
    }

    // Stores the values in the smallest tag type that holds the largest of them.
    private void setLongValues(int tagId, long[] values, boolean supportSingleDimension) {
        // maxValue holds the largest element, compared after NumericConverter.toUInt32. An empty
        // array leaves it 0.
        long maxValue = 0L;
        for (int i = 0; i < values.length; i++) {
            if (NumericConverter.toUInt32(values[i], 10) > NumericConverter.toUInt32(maxValue, 10)) {
                maxValue = values[i];
            }
        }
        if (supportSingleDimension && (NumericConverter.toUInt32(maxValue, 10) <= 255L)) {
            byte[] byteValues = new byte[values.length];
            for (int i = 0; i < values.length; i++) {
                byteValues[i] = NumericConverter.toByte(Long.valueOf(values[i]), 10);
            }
            TiffTag oldTag = getTag(tagId);
            if ((oldTag != null) && (oldTag.getTagType() != 1)) {
                removeTag(tagId);
            }
            setByteArray(tagId, byteValues);
        } else if (NumericConverter.toUInt32(maxValue, 10) <= NumericConverter.toUInt16(Integer.valueOf(65535), 8)) {
            int[] intValues = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                intValues[i] = NumericConverter.toUInt16(Long.valueOf(values[i]), 10);
            }
            // An existing tag of another type under this ID is removed first, so the typed writer
            // below creates a fresh tag of the needed type.
            TiffTag oldTag = getTag(tagId);
            if ((oldTag != null) && (oldTag.getTagType() != 3)) {
                removeTag(tagId);
            }
            setIntArray(tagId, intValues);
        } else {
            TiffTag oldTag = getTag(tagId);
            // checking if we have already the tag of another type.
            if ((oldTag != null) && (oldTag.getTagType() != 4)) {
                removeTag(tagId);
            }
            setLongArray(tagId, values);
        }
    }

    private void addTags(TiffTag[] sourceTags) {
        for (TiffTag tag : sourceTags) {
            // Each tag is deep-cloned before addTag. A repeated ID keeps only the last one, placed
            // at the end of the list.
            addTag(tag.deepClone());
        }
    }

    private void setByteArray(int tagId, byte[] value) {
        // Reuses the existing tag when it already has this tag type, otherwise uses a new one.
        // addTag then registers it, and for a reused instance the list order stays unchanged.
        ByteArrayValue tagValue = (ByteArrayValue)getOrCreateTag(tagId, new ByteArrayTagFactory());
        tagValue.setBytes(value);
        addTag(tagValue);
    }

    private void setIntArray(int tagId, int[] value) {
        // Same pattern for unsigned short arrays: fetch or create, overwrite the values, register.
        UnsignedShortArrayValue tagValue = (UnsignedShortArrayValue)getOrCreateTag(tagId, new IntArrayTagBuilder());
        tagValue.setUnsignedShorts(value);
        addTag(tagValue);
    }

    private void setLongArray(int tagId, long[] value) {
        // Same pattern for unsigned int arrays, reached from setLongValues when a value exceeds
        // 65535.
        UIntArrayValue tagValue = (UIntArrayValue)getOrCreateTag(tagId, new UIntArrayTagFactory());
        tagValue.setUInts(value);
        addTag(tagValue);
    }

    private void setRationalArray(int tagId, LongRational[] value) {
        RationalArrayValue tagValue = (RationalArrayValue)getOrCreateTag(tagId, new RationalArrayTagBuilder());
        tagValue.setRationals(value);
        addTag(tagValue);
    }

    private void setEnumValue(int tagId, RuntimeType enumType, int value) {
        // A null enum type skips validation, as for samples per pixel. Otherwise an undefined
        // value throws before any tag changes, and a valid one is stored as a one-element unsigned
        // short array.
        if ((enumType != null) && !EnumHelper.isDefined(enumType, NumericConverter.box(value))) {
            throw new ArgumentOutOfRangeException2("value", "The value is not defined.");
        }
        setIntArray(tagId, new int[] { value });
    }

    private void setEnumRational(int tagId, RuntimeType enumType, LongRational value) {
        if ((enumType != null) && !EnumHelper.isDefined(enumType, value)) {
            throw new ArgumentOutOfRangeException2("value", "The value is not defined.");
        }
        setRationalArray(tagId, new LongRational[] { value });
    }

    private int[] getIntArray(int tagId) {
        int[] result = null;
        // Returns the array that getUnsignedShorts gives, without copying it here. The result is
        // null when the tag is missing or is not an unsigned short array.
        UnsignedShortArrayValue tag = NumericConverter.as(getTag(tagId), UnsignedShortArrayValue.class);
        if (tag != null) {
            result = tag.getUnsignedShorts();
        }
        return result;
    }

    private int getIntOrDefault(int tagId, int valueIfNotPresent) {
        // The default applies when the tag is missing, holds another value type, or has a null or
        // empty array. Otherwise the first element is returned.
        int result = valueIfNotPresent;
        UnsignedShortArrayValue tag = NumericConverter.as(getTag(tagId), UnsignedShortArrayValue.class);
        if ((tag != null) && (tag.getUnsignedShorts() != null) && (tag.getUnsignedShorts().length > 0)) {
            result = tag.getUnsignedShorts()[0];
        }
        return result;
    }

    private long getLongOrDefault(int tagId, long valueIfNotPresent) {
        long result = valueIfNotPresent;
        // Same fallback rules as getIntOrDefault, but only for unsigned int array tags.
        UIntArrayValue tag = NumericConverter.as(getTag(tagId), UIntArrayValue.class);
        if ((tag != null) && (tag.getUInts() != null) && (tag.getUInts().length > 0)) {
            result = tag.getUInts()[0];
        }
        return result;
    }

    private long getLongFromArray(int tagId, long valueIfNotPresent) {
        long result = valueIfNotPresent;
        TiffTag tag = getTag(tagId);
        // Any tag whose value is a non-empty array is accepted, whatever its element type. The
        // first element goes through ValueConverter.toUInt32.
        if ((tag != null) && (tag.getValue() != null) && NumericConverter.is(tag.getValue(), SystemArray.class) && (NumericConverter.as(tag.getValue(), SystemArray.class).getLength() > 0)) {
            result = ValueConverter.toUInt32(NumericConverter.as(tag.getValue(), SystemArray.class).getValue(0));
        }
        return result;
    }

    private LongRational getRationalTag(int tagId) {
        LongRational result = null;
        // Null when the tag is missing, not a rational array, or empty. Only the first rational is
        // returned.
        RationalArrayValue tag = NumericConverter.as(getTag(tagId), RationalArrayValue.class);
        if ((tag != null) && (tag.getRationals() != null) && (tag.getRationals().length > 0)) {
            result = tag.getRationals()[0];
        }
        return result;
    }

    private String getStringTag(int tagId) {
        String result = null;
        // Null unless the tag is a StringValue.
        StringValue tag = NumericConverter.as(getTag(tagId), StringValue.class);
        if (tag != null) {
            result = tag.getText();
        }
        return result;
    }

    private TiffTag getOrCreateTag(int tagId, TagFactory factory) {
        // A new tag is built on every call, but it is used only when the ID is free or holds a tag
        // of another type, which is removed first. The returned tag is not registered yet; callers
        // set its value and then call addTag.
        TiffTag newTag = factory.create(tagId);
        TiffTag oldTag = null;
        if (tagsById.containsKey(tagId)) {
            // checking if we have already the tag of another type.
            oldTag = tagsById.get_Item(tagId);
            if (oldTag.getTagType() != newTag.getTagType()) {
                removeTag(tagId);
                oldTag = null;
            }
        }
        if (oldTag == null) {
            oldTag = newTag;
        }
        return oldTag;
    }

    // Returns false on the first mismatch for internal calls, otherwise throws.
    private boolean checkOptions(boolean internalCall) {
        // A one-element array serves as the mutable pass flag. With internalCall true, each
        // failure sets it to false instead of throwing. A break inside a failed check leaves the
        // switch at once and skips the remaining checks of that case.
        final boolean[] result = new boolean[] { true };

        int[] bitsPerSample = getBitsPerSample();
        int photometric = getPhotometric();
        switch (photometric) {
            case 0:
            case 1:
                // Photometric 0 and 1 need exactly one sample.
                if (bitsPerSample.length != 1) {
                    if (internalCall) {
                        result[0] = false;
                    } else {
                        throw new StreamWriteException("The MinIsWhite or MinIsBlack photometric for tiff images require samples per pixels to be equal 1. TiffOptionsError.PhotometricSppMismatch");
                    }
                }
                break;
            case 2:
                if (bitsPerSample.length < 3) {
                    if (internalCall) {
                        result[0] = false;
                    } else {
                        throw new StreamWriteException("The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images. TiffOptionsError.PhotometricSppMismatch");
                    }
                }
                break;
            case 6:
                // Photometric 6 needs exactly three samples, and then compression 7 or 6.
                if (bitsPerSample.length != 3) {
                    if (internalCall) {
                        result[0] = false;
                        break;
                    } else {
                        throw new StreamWriteException("The samples per pixel are invalid. Samples per pixels should be at least 3 for YCbCr images. TiffOptionsError.PhotometricSppMismatch");
                    }
                }
                // we use Jpeg only for YCbCr images
                if ((getCompression() != 7) && !(getCompression() == 6)) {
                    if (internalCall) {
                        result[0] = false;
                    } else {
                        throw new StreamWriteException(InternalStrings.concatAll(new String[] { "For  photometric ", EnumHelper.getName(Photometric.class, photometric), " compression must be Jpeg only. TiffOptionsError.PhotometricCompressionMismatch" }));
                    }
                }
                break;
            case 3:
                // Palette images need exactly one sample, a color map, and the matching map
                // length, checked in that order.
                if (bitsPerSample.length != 1) {
                    if (internalCall) {
                        result[0] = false;
                        break;
                    } else {
                        throw new StreamWriteException("The palette tiff images require samples per pixels to be equal 1.TiffOptionsError.PhotometricSppMismatch");
                    }
                }
                int[] colorMap = getColorMap();
                if (colorMap == null) {
                    if (internalCall) {
                        result[0] = false;
                        break;
                    } else {
                        throw new StreamWriteException("The palette tiff images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap. TiffOptionsError.NoColorMap");
                    }
                }
                // Example: bitsPerSample[0] of 8 expects 3 * 2^8 = 768 entries, and 4 expects 48.
                int numberOfEntries = NumericConverter.toInt32(Double.valueOf(3.0 * MathHelper.pow(2.0, NumericConverter.toDouble(Integer.valueOf(bitsPerSample[0]), 8))), 14);
                if (colorMap.length != numberOfEntries) {
                    if (internalCall) {
                        result[0] = false;
                    } else {
                        throw new StreamWriteException("The palette tiff images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample). TiffOptionsError.ColorMapLengthInvalid");
                    }
                }
                break;
            default:
                // Photometric values other than 0, 1, 2, 3 and 6 fail.
                if (internalCall) {
                    result[0] = false;
                } else {
                    throw new StreamWriteException(InternalStrings.format("The Photometric={0} format is not supported at the moment.", new Object[] { EnumHelper.getName(Photometric.class, photometric) }));
                }
        }

        // Compression is checked only when the photometric checks passed; for external calls, a
        // failure there has already thrown.
        if (result[0]) {
            int compression = getCompression();
            switch (compression) {
                // These compressions accept any photometric and sample layout that passed the
                // first switch.
                case 1:
                case 5:
                case 8:
                case 32773:
                case 32946:
                    break;
                case 2:
                case 3:
                case 4:
                case 32771:
                    // these compressions need a single 1-bit MinIsWhite or MinIsBlack sample
                    if (bitsPerSample.length != 1) {
                        if (internalCall) {
                            result[0] = false;
                            break;
                        } else {
                            throw new StreamWriteException(InternalStrings.concatAll(new String[] { "For compression ", EnumHelper.getName(Compression.class, compression), " expected 1 sample per pixel. TiffOptionsError.CompressionSppMismatch" }));
                        }
                    }
                    if ((photometric != 1) && (photometric != 0)) {
                        if (internalCall) {
                            result[0] = false;
                            break;
                        } else {
                            throw new StreamWriteException(InternalStrings.concatAll(new String[] { "For compression ", EnumHelper.getName(Compression.class, compression), " the photometric should be MinIsWhite or MinIsBlack only. TiffOptionsError.PhotometricCompressionMismatch" }));
                        }
                    }
                    // Example: compression 3 with photometric 1 and bitsPerSample {1} passes,
                    // while {8} fails here.
                    if (NumericConverter.toUInt16(Integer.valueOf(bitsPerSample[0]), 8) != 1) {
                        if (internalCall) {
                            result[0] = false;
                        } else {
                            throw new StreamWriteException(InternalStrings.concatAll(new String[] { "For compression ", EnumHelper.getName(Compression.class, compression), " expected 1 bit per sample. TiffOptionsError.CompressionSppMismatch" }));
                        }
                    }
                    break;
                case 7:
                    // Compression 7 accepts photometric 1, 2 or 6, so photometric 0 or palette
                    // images fail here.
                    if ((photometric != 1) && (photometric != 2) && (photometric != 6)) {
                        if (internalCall) {
                            result[0] = false;
                        } else {
                            throw new StreamWriteException(InternalStrings.concatAll(new String[] { "For compression ", EnumHelper.getName(Compression.class, compression), " the photometric should be MinIsBlack or RGB or YCbCr only. TiffOptionsError.PhotometricCompressionMismatch" }));
                        }
                    }
                    break;
                default:
                    // Compression values not listed in the cases above fail.
                    if (internalCall) {
                        result[0] = false;
                    } else {
                        throw new StreamWriteException(InternalStrings.format("The compression {0} is not supported at the moment.", new Object[] { NumericConverter.box(compression) }));
                    }
            }
        }
        // Can be false only when internalCall is true, since external calls throw instead.
        return result[0];
    }

}
