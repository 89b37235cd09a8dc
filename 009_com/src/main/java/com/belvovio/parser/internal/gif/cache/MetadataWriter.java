/*
 * Serializes a TIFF-style tag set to a byte array, adding defaults for some tags, and can follow
 * the main directory with a thumbnail directory and embedded image data. toBytes writes the header
 * and the root directory built from the three tag groups of TagSetBase. If an ImageSource was set,
 * it then lays out a second directory, saves the image after it, and rewrites that directory once
 * the image's offset and length are known.
 */
package com.belvovio.parser.internal.gif.cache;

import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.streams.TiffStream;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.ByteArrayValue2;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.RationalArrayValue;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.UIntArrayValue;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.UnsignedShortArrayValue;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.conversion.NumericConverter;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.tiff.TagDirectory;
import com.belvovio.parser.internal.c.a.e.i.tiff.LongRational;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.drawing2.ImageSource;
import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

public final class MetadataWriter extends TagSetBase {
    /**
     * Optional thumbnail source; when null, toBytes writes only the root directory and marks it as
     * the last one.
     */
    private ImageSource output;

    /**
     * Reads the first value of tag 296 (ResolutionUnit) through TagSetBase and converts it to an
     * int.
     */
    public int getHeaderByte() {
        return NumericConverter.toInt32(Integer.valueOf(getFirstValue(296, 2)), 8);
    }

    public void setHeaderByte(int value) {
        setFirstValue(296, value, -1);
    }

    public void setOutput(ImageSource value) {
        this.output = value;
    }

    /**
     * XResolution (282) and YResolution (283) use the rational-valued helpers of the base class
     * rather than the plain-value ones.
     */
    public LongRational getXResolution() {
        return getFirstImage(282);
    }

    public void setXResolution(LongRational value) {
        super.setFirstImage(282, value, -1);
    }

    public LongRational getYResolution() {
        return getFirstImage(283);
    }

    public void setYResolution(LongRational value) {
        super.setFirstImage(283, value, -1);
    }

    /**
     * The order of steps matters: header, then root directory, then the optional thumbnail
     * directory and image. Each offset is computed from the current stream position.
     */
    public byte[] toBytes() {
        TiffStream stream = new TiffStream(new MemoryObjectStream());
        GenericList<TiffTag> primary = new GenericList<>(SystemArray.asList(getPrimaryItems()));
        GenericList<TiffTag> secondary = new GenericList<>(SystemArray.asList(getSecondaryItems()));
        TiffTag[] tertiary = getTertiaryItems();
        // Defaults are appended only to these local lists, never through setPrimaryItems or
        // setSecondaryItems, so the stored tag set is left as it was.
        addDefaultEntries(primary, secondary);
        TagDirectory root = new TagDirectory((TiffTag[]) primary.toArray(new TiffTag[0]), (TiffTag[]) secondary.toArray(new TiffTag[0]), tertiary);
        TagDirectory.writeHeader(stream);
        long rootLength = root.getLength();
        // Offset where the next directory will start: the position after the header plus the root
        // directory's length. It is passed to root.write as the link to the following directory.
        long thumbnailOffset = NumericConverter.toUInt32(Long.valueOf(NumericConverter.toUInt32(Long.valueOf(NumericConverter.toUInt32(Long.valueOf(stream.getPosition()),
                11)), 10) + NumericConverter.toUInt32(Long.valueOf(rootLength), 10)), 10);
        // The third argument is true only when there is no thumbnail, so the root is then written
        // as the final directory.
        root.write(stream, thumbnailOffset, this.output == null);
        if (this.output != null) {
            // Thumbnail directory with six tags: Compression 6, 72/1 resolution in both axes,
            // ResolutionUnit 2, and JPEG interchange offset and length.
            TiffTag[] arr = new TiffTag[6];
            UnsignedShortArrayValue compression = new UnsignedShortArrayValue(259);
            compression.setUnsignedShorts(new int[]{6});
            RationalArrayValue xRes = new RationalArrayValue(282);
            xRes.setRationals(new LongRational[]{new LongRational(72L, 1L)});
            RationalArrayValue yRes = new RationalArrayValue(283);
            yRes.setRationals(new LongRational[]{new LongRational(72L, 1L)});
            UnsignedShortArrayValue resUnit = new UnsignedShortArrayValue(296);
            resUnit.setUnsignedShorts(new int[]{2});
            // Offset and length start as single zero placeholders, because their real values are
            // known only after the image is saved.
            UIntArrayValue jpegInterchangeOffset = new UIntArrayValue(513);
            jpegInterchangeOffset.setUInts(new long[]{0L});
            UIntArrayValue jpegInterchangeLength = new UIntArrayValue(514);
            jpegInterchangeLength.setUInts(new long[]{0L});
            arr[0] = compression;
            arr[1] = xRes;
            arr[2] = yRes;
            arr[3] = resUnit;
            arr[4] = jpegInterchangeOffset;
            arr[5] = jpegInterchangeLength;
            TagDirectory thumbnailTree = new TagDirectory(arr, null, null);
            // The length is taken while the placeholders are in place; later values are also
            // single-element arrays, so the directory keeps the same tag count.
            long thumbnailTreeLength = thumbnailTree.getLength();
            // The thumbnail directory is written here, right after the root directory, and the
            // image data follows it.
            long tiffEnd = NumericConverter.toUInt32(stream.getPosition(), 11);
            long jpegInterchangeOffsetValue = NumericConverter.toUInt32(NumericConverter.toUInt32(tiffEnd, 10)
                    + NumericConverter.toUInt32(thumbnailTreeLength, 10), 10);
            // Pad the image data start to a 4-byte boundary.
            long padding = 4L - NumericConverter.toUInt32(NumericConverter.toUInt32(jpegInterchangeOffsetValue,
                    10) % 4L, 10);
            // A remainder of 0 gives padding 4, which means the offset is already aligned. For
            // example, an offset of 130 leaves remainder 2, so 2 is added and the offset becomes
            // 132.
            if (NumericConverter.toUInt32(Long.valueOf(padding), 10) != 4L) {
                jpegInterchangeOffsetValue = NumericConverter.toUInt32(NumericConverter.toUInt32(jpegInterchangeOffsetValue, 10)
                        + NumericConverter.toUInt32(padding, 10), 10);
            }
            // Jumps past the thumbnail directory and any padding, then saves the image there
            // through a stream wrapper.
            stream.seek(NumericConverter.toInt64(Long.valueOf(jpegInterchangeOffsetValue), 10), 0);
            this.output.save(SliceStream.wrap(stream));
            // Image length is the stream position after saving minus the aligned start offset.
            long jpegInterchangeLengthValue = NumericConverter.toUInt32(NumericConverter.toUInt32(NumericConverter.toUInt32(stream.getPosition(),
                    11), 10) - NumericConverter.toUInt32(jpegInterchangeOffsetValue, 10), 10);
            // These tag objects are already in arr, so setting their values here changes what
            // thumbnailTree writes below.
            jpegInterchangeOffset.setUInts(new long[]{jpegInterchangeOffsetValue});
            jpegInterchangeLength.setUInts(new long[]{jpegInterchangeLengthValue});
            // Link written into the thumbnail directory: the byte just after the image data.
            long nextOffset = NumericConverter.toUInt32(NumericConverter.toUInt32(jpegInterchangeOffsetValue, 10)
                    + NumericConverter.toUInt32(jpegInterchangeLengthValue, 10), 10);
            // Returns to tiffEnd and writes the thumbnail directory over the reserved space, now
            // with the real offset and length.
            stream.seek(NumericConverter.toInt64(Long.valueOf(tiffEnd), 10), 0);
            thumbnailTree.write(stream, nextOffset, true);
        }
        return stream.toByteArray();
    }

    /**
     * Adds each default only when containsBlock reports the tag is absent, so values already set
     * are kept. Resolution defaults are LongRationals built from 96, and ResolutionUnit defaults
     * to 2.
     */
    private void addDefaultEntries(GenericList<TiffTag> primary, GenericList<TiffTag> secondary) {
        if (!containsBlock(282)) {
            RationalArrayValue xRes = new RationalArrayValue(282);
            xRes.setRationals(new LongRational[]{new LongRational(96L)});
            primary.addItem(xRes);
        }
        if (!containsBlock(283)) {
            RationalArrayValue yRes = new RationalArrayValue(283);
            yRes.setRationals(new LongRational[]{new LongRational(96L)});
            primary.addItem(yRes);
        }
        if (!containsBlock(296)) {
            UnsignedShortArrayValue resUnit = new UnsignedShortArrayValue(296);
            resUnit.setUnsignedShorts(new int[]{2});
            primary.addItem(resUnit);
        }
        if (!containsBlock(531)) {
            UnsignedShortArrayValue yCbCrPositioning = new UnsignedShortArrayValue(531);
            yCbCrPositioning.setUnsignedShorts(new int[]{1});
            primary.addItem(yCbCrPositioning);
        }
        // The three remaining defaults go into the secondary group instead of the primary one.
        if (!containsBlock(36864)) {
            ByteArrayValue2 exifVersion = new ByteArrayValue2(36864);
            exifVersion.setBytes(new byte[0]);
            secondary.addItem(exifVersion);
        }
        if (!containsBlock(37121)) {
            ByteArrayValue2 componentsConfiguration = new ByteArrayValue2(37121);
            componentsConfiguration.setBytes(new byte[0]);
            secondary.addItem(componentsConfiguration);
        }
        if (!containsBlock(40961)) {
            UnsignedShortArrayValue colorSpace = new UnsignedShortArrayValue(40961);
            colorSpace.setUnsignedShorts(new int[]{1});
            secondary.addItem(colorSpace);
        }
    }
}
