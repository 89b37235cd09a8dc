/*
 * Serializes the stored tags as a TIFF-style byte block: a header, then one IFD built from the
 * primary, Exif and thumbnail tag groups. Before writing, addDefaultTags fills in any tags the
 * store lacks, adding them only to the working lists passed to the Ifd. When a codec has been set
 * through setOutputStream, a second IFD is written after the main one. The codec's output follows
 * it as embedded thumbnail data, and that IFD's offset and length tags point to it.
 */
package com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.exif;

import com.belvovio.parser.internal.compat.ported.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.compat.ported.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.compat.ported.ms.System.SystemArray;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.BaseImageCodec;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.Ifd;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LongRational;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.TiffRationalTag;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.ShortTagValue;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.TiffUintTag;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.UndefinedTagValue;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public final class ExifBytesWriter extends ExifTagSet {
    /**
     * When non-null, toByteArray writes this codec's output as thumbnail data after a second IFD.
     * When null, only the main IFD is written.
     */
    private BaseImageCodec outputStream;

    // Tag 296: ResolutionUnit
    public int getResolutionUnit() {
        // Falls back to 2 when tag 296 is absent; addDefaultTags writes the same value.
        return TypeCast.toInt32(getIntOrDefault(296, 2), 8);
    }

    public void setResolutionUnit(int value) {
        setIntValue(296, value, -1);
    }

    public void setOutputStream(BaseImageCodec value) {
        outputStream = value;
    }

    // Tag 282: XResolution
    public LongRational getXResolution() {
        return getFirstItem(282);
    }

    public void setXResolution(LongRational value) {
        this.setItem(282, value, -1);
    }

    // Tag 283: YResolution
    public LongRational getYResolution() {
        return getFirstItem(283);
    }

    public void setYResolution(LongRational value) {
        this.setItem(283, value, -1);
    }

    public byte[] toByteArray() {
        TiffDataStream stream = new TiffDataStream(new MemoryStream());
        // Works on lists separate from the stored arrays, so the defaults added below go only into
        // the output.
        GenericList<TiffTag> primary = new GenericList<>(SystemArray.asGenericList(getPrimaryTags()));
        GenericList<TiffTag> exif = new GenericList<>(SystemArray.asGenericList(getExifTags()));
        TiffTag[] thumbnailTags = getThumbnailTags();
        Ifd ifd;
        addDefaultTags(primary, exif);

        ifd = new Ifd(primary.toArray(new TiffTag[0]), exif.toArray(new TiffTag[0]), thumbnailTags);
        Ifd.writeHeader(stream);
        long ifdSize = ifd.computeSize();
        // Passes the offset just past the main IFD, which is the header end plus its computed
        // size. The final flag is true only when no thumbnail IFD will follow.
        ifd.write(stream, TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(stream.getPosition(), 11), 10) + TypeCast.toUInt32(ifdSize, 10), 10), outputStream == null);
        if (outputStream != null) {
            // Compression = 6 (JPEG)
            ShortTagValue compression = new ShortTagValue(259);
            compression.setValues(new int[]{6});

            TiffRationalTag xresolution = new TiffRationalTag(282);
            xresolution.setRationals(new LongRational[] {new LongRational(72L, 1L)});
            TiffRationalTag yresolution = new TiffRationalTag(283);
            yresolution.setRationals(new LongRational[]{new LongRational(72L, 1L)});
            ShortTagValue resUnit = new ShortTagValue(296);
            resUnit.setValues(new int[]{2});

            // Tag 513: JPEGInterchangeFormat
            TiffUintTag thumbOffset = new TiffUintTag(513);
            // Zero placeholders make computeSize count both tags before their real values are
            // known. Each tag keeps one value, so the size does not change when they are filled
            // in.
            thumbOffset.setUints(new long[]{0L});

            // Tag 514: JPEGInterchangeFormatLength
            TiffUintTag thumbLength = new TiffUintTag(514);
            thumbLength.setUints(new long[]{0L});

            TiffTag[] thumbnailIfdTags = new TiffTag[]{compression, xresolution, yresolution, resUnit, thumbOffset, thumbLength};
            Ifd thumbnailIfd = new Ifd(thumbnailIfdTags, null, null);

            long thumbnailIfdSize = thumbnailIfd.computeSize();
            // Records where the thumbnail IFD will start, so the stream can seek back here after
            // the data has been written.
            long ifdBegin = TypeCast.toUInt32(stream.getPosition(), 11);

            // Thumbnail data follows the thumbnail IFD, aligned to 4 bytes
            long thumbnailOffset = TypeCast.toUInt32(TypeCast.toUInt32(ifdBegin, 10) + TypeCast.toUInt32(thumbnailIfdSize, 10), 10);
            // Pads the data start to a multiple of 4. For example, ifdBegin 200 and size 90 give
            // 290; 290 % 4 = 2, so align = 2 and the offset becomes 292. An already aligned offset
            // gives align = 4, which is skipped.
            long align = 4L - TypeCast.toUInt32(TypeCast.toUInt32(thumbnailOffset, 10) % 4L, 10);
            if (TypeCast.toUInt32(Long.valueOf(align), 10) != 4L) {
                thumbnailOffset = TypeCast.toUInt32(TypeCast.toUInt32(thumbnailOffset, 10) + TypeCast.toUInt32(align, 10), 10);
            }

            stream.seek(TypeCast.toInt64(Long.valueOf(thumbnailOffset), 10), 0);
            // The thumbnail data is written before its IFD because its length is only known once
            // the codec has finished writing.
            outputStream.writeTo(OffsetStream.unwrap(stream));
            // The length is however far the codec advanced the stream past thumbnailOffset.
            long thumbnailLength = TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(stream.getPosition(), 11), 10) - TypeCast.toUInt32(thumbnailOffset, 10), 10);
            thumbOffset.setUints(new long[]{thumbnailOffset});
            thumbLength.setUints(new long[]{thumbnailLength});

            long ifdEnd = TypeCast.toUInt32(TypeCast.toUInt32(thumbnailOffset, 10) + TypeCast.toUInt32(thumbnailLength, 10), 10);
            stream.seek(TypeCast.toInt64(Long.valueOf(ifdBegin), 10), 0);
            // Overwrites the space reserved at ifdBegin, now with the real offset and length tag
            // values.
            thumbnailIfd.write(stream, ifdEnd, true);
        }
        return stream.readAll();
    }

    /**
     * Each check uses containsTag on the store itself, not on the working lists. A tag that is
     * already set is therefore never duplicated or replaced. Resolution, unit and YCbCrPositioning
     * go into the primary group; the rest go into the Exif group.
     */
    private void addDefaultTags(GenericList<TiffTag> primary, GenericList<TiffTag> exif) {
        TiffRationalTag rt;
        ShortTagValue st;
        UndefinedTagValue ut;
        if (!containsTag(282)) {
            rt = new TiffRationalTag(282);
            rt.setRationals(new LongRational[] {new LongRational(96L)});
            primary.addItem(rt);
        }
        if (!containsTag(283)) {
            rt = new TiffRationalTag(283);
            rt.setRationals(new LongRational[] {new LongRational(96L)});
            primary.addItem(rt);
        }
        if (!containsTag(296)) {
            st = new ShortTagValue(296);
            st.setValues(new int[] {2});
            primary.addItem(st);
        }
        // Tag 531: YCbCrPositioning
        if (!containsTag(531)) {
            st = new ShortTagValue(531);
            st.setValues(new int[] {1});
            primary.addItem(st);
        }
        // Tag 36864: ExifVersion
        if (!containsTag(36864)) {
            ut = new UndefinedTagValue(36864);
            // The four ASCII digits "0230".
            ut.setData(new byte[] {'0', '2', '3', '0'});
            exif.addItem(ut);
        }
        // Tag 37121: ComponentsConfiguration
        if (!containsTag(37121)) {
            ut = new UndefinedTagValue(37121);
            ut.setData(new byte[] {1, 2, 3, 0});
            exif.addItem(ut);
        }
        // Tag 40961: ColorSpace
        if (!containsTag(40961)) {
            st = new ShortTagValue(40961);
            st.setValues(new int[] {1});
            exif.addItem(st);
        }
    }
}
