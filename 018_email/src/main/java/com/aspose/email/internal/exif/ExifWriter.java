/*
 * Serializes the held tags into an in-memory little-endian TIFF/Exif block: an 8-byte header, a
 * root IFD, then optional IFDs for section 1 and section 2 tags, then an optional JPEG thumbnail
 * IFD. Every offset written is counted from the first header byte, so toBytes first sums each
 * IFD's size (12 bytes per entry plus each tag's data size), then appends pointer tags to the root
 * IFD, and only then writes. Each IFD is emitted as entry count, entries, next-IFD offset and
 * value blocks, the order the offset arithmetic assumes. setThumbnail must be called before
 * toBytes for the thumbnail to be included.
 */
package com.aspose.email.internal.exif;

import com.aspose.email.internal.imaging.Image;
import com.aspose.email.internal.tiff.TiffFrame;
import com.aspose.email.internal.tiff.TiffRational;
import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.internal.tiffio.TiffStream;
import com.aspose.email.internal.tagvalue.LongArrayValue;
import com.aspose.email.internal.tagvalue.RationalArrayValue;
import com.aspose.email.internal.tagvalue.ShortArrayValue;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.MemoryStream;

public final class ExifWriter extends TagSet {
    /**
     * Optional image, appended as a JPEG-compressed thumbnail IFD after all other IFDs.
     */
    private Image thumbnail;

    public void setThumbnail(Image value) {
        thumbnail = value;
    }

    /**
     * Section 0 tags of the inherited map; null when none qualify.
     */
    TiffTag[] getRootTags() {
        return getTags(0);
    }

    public byte[] toBytes() {
        TiffStream ms = new TiffStream(new MemoryStream());

        ms.writeUInt16(18761);            // little-endian (Intel) ordering
        ms.writeUInt16(42);            // tiff marker

        ms.writeUInt32(8);        // first IFD0 offset

        TiffTag[] rootTags = this.getRootTags();
        TiffTag[] imageTags = this.getImageTags();
        TiffTag[] exifTags = this.getExifTags();

        // getTags returns null for an empty section, so each array is replaced by an empty one to
        // keep the size loops and length checks below simple.
        if (rootTags == null)
            rootTags = new TiffTag[0];

        if (imageTags == null)
            imageTags = new TiffTag[0];

        if (exifTags == null)
            exifTags = new TiffTag[0];

        // pre-calculate sizes of the IFD data areas

        long rootIFDDataSize = 0;
        // Each entry costs 12 bytes in the IFD plus its out-of-entry data, and the mask reads
        // getDataSize as unsigned 32-bit; e.g. two tags with 0 and 8 data bytes give 12 + 20 = 32.
        for (TiffTag t : rootTags) {
            rootIFDDataSize += (t.getDataSize() & 0xffffffffL) + 12;
        }

        long exifIFDDataSize = 0;
        for (TiffTag t : imageTags) {
            exifIFDDataSize += (t.getDataSize() & 0xffffffffL) + 12;
        }

        long subIFDDataSize = 0;
        for (TiffTag t : exifTags) {
            subIFDDataSize += (t.getDataSize() & 0xffffffffL) + 12;
        }


        // add tags that point to other sub-IFDs, only if they have data
        if (imageTags != null && imageTags.length > 0) {
            // Array.resize takes the array by reference through a one-slot holder, so the grown
            // array must be read back from rootTagsRef[0]; its new last slot then takes pointer
            // tag 34665.
            TiffTag[][] rootTagsRef = {rootTags};
            Array.resize(rootTagsRef, Array.boxing(rootTagsRef[0]).getLength() + 1);
            rootTags = rootTagsRef[0];
            // When both sections exist, both pointer entries are counted here, so the offset below
            // lands after the whole root IFD: header 8 + count 2 + rootIFDDataSize + next-offset
            // 4. E.g. 3 root tags with no extra data plus two pointers give 8 + 2 + 60 + 4 = 74.
            rootTags[Array.boxing(rootTags).getLength() - 1] = new LongArrayValue(34665);

            // 12 bytes per pointer tag entry
            rootIFDDataSize += 12 + (exifTags != null && exifTags.length > 0 ? 12 : 0);

            // offset of the Exif IFD
            ((LongArrayValue) rootTags[Array.boxing(rootTags).getLength() - 1]).setValues(new long[1]);
            ((LongArrayValue) rootTags[Array.boxing(rootTags).getLength() - 1]).getValues()[0] = 8 + 2 + rootIFDDataSize + 4;
        }

        if (exifTags != null && exifTags.length > 0) {
            TiffTag[][] rootTagsRef = {rootTags};
            Array.resize(rootTagsRef, Array.boxing(rootTagsRef[0]).getLength() + 1);
            rootTags = rootTagsRef[0];
            // The section 2 IFD follows the root IFD and, when section 1 exists, that IFD's count,
            // entries and next offset too; continuing the example with a section 1 size of 24, its
            // offset is 74 + 2 + 24 + 4 = 104.
            rootTags[Array.boxing(rootTags).getLength() - 1] = new LongArrayValue(34853);

            // 12 bytes for the pointer tag entry, unless already counted with the Exif pointer
            if (imageTags.length == 0)
                rootIFDDataSize += 12;

            // offset of the GPS IFD
            ((LongArrayValue) rootTags[Array.boxing(rootTags).getLength() - 1]).setValues(new long[1]);
            ((LongArrayValue) rootTags[Array.boxing(rootTags).getLength() - 1]).getValues()[0] = 8 + 2 + rootIFDDataSize + 4 + (imageTags.length > 0 ? 2 + exifIFDDataSize + 4 : 0);
        }

        // write the IFD areas, along with the relevant values, knowing what offsets to expect
        ms.writeUInt16(rootTags.length);
        // The third argument is where out-of-entry values start: 8 header + 2 count bytes = 10,
        // plus 12 per entry, plus the 4-byte next-IFD offset; for 5 entries that is 74.
        TiffFrame.writeDataBlocks(ms, rootTags, rootTags.length * 12 + 10 + 4);

        // write offset of the thumbnail IFD
        if (thumbnail != null) {
            // The thumbnail IFD follows the root, section 1 and section 2 IFDs, each counted as 2
            // count bytes, its entries and data, and a 4-byte next offset.
            ms.writeUInt32(8 + 2 + rootIFDDataSize + 4 + 2 + exifIFDDataSize + 4 + 2 + subIFDDataSize + 4);
        } else {
            ms.writeUInt32(0);    // no thumbnail IFD, so write the offset as zero

        }

        // Values are written after the next-IFD offset, at the start position passed to
        // writeDataBlocks above.
        TiffFrame.writeValueBlocks(ms, rootTags);

        if (imageTags != null && imageTags.length > 0) {
            ms.writeUInt16(imageTags.length);
            // Here the value area is counted from the current position, just after the entry
            // count: the entries, then the 4-byte terminator.
            TiffFrame.writeDataBlocks(ms, imageTags, ms.getPosition() + imageTags.length * 12 + 4);
            ms.writeUInt32(0); // terminate with zero IFD offset
            TiffFrame.writeValueBlocks(ms, imageTags);
        }

        if (exifTags != null && exifTags.length > 0) {
            ms.writeUInt16(exifTags.length);
            TiffFrame.writeDataBlocks(ms, exifTags, ms.getPosition() + exifTags.length * 12 + 4);
            ms.writeUInt32(0); // terminate with zero IFD offset
            TiffFrame.writeValueBlocks(ms, exifTags);
        }

        // thumbnail IFD
        if (thumbnail != null) {
            MemoryStream jpegthumb = new MemoryStream();
            // The thumbnail is encoded as JPEG in memory first, so its byte length is known before
            // the IFD that points at it is written.
            thumbnail.save(jpegthumb, com.aspose.email.internal.drawing.ImageFormat.getJpeg());

            // Six entries: compression 6, 72/1 horizontal and vertical resolution, resolution unit
            // 2, and the JPEG data's offset (513) and length (514).
            TiffTag[] tn_tags = new TiffTag[6];

            // 259: ushort - compression (6 = jpeg)
            ShortArrayValue v_compression = new ShortArrayValue(259);
            v_compression.setValues(new int[]{6});

            RationalArrayValue v_horz_dpi = new RationalArrayValue(282);
            v_horz_dpi.setValues(new TiffRational[]{new TiffRational(72L, 1L)});

            RationalArrayValue v_vert_dpi = new RationalArrayValue(283);
            v_vert_dpi.setValues(new TiffRational[]{new TiffRational(72L, 1L)});

            ShortArrayValue v_resunit = new ShortArrayValue(296);
            v_resunit.setValues(new int[]{2});

            LongArrayValue v_jpegifoffs = new LongArrayValue(513);
            // Placeholder that gives the tag one value before getDataSize is summed below;
            // replaced once the IFD size is known.
            v_jpegifoffs.setValues(new long[]{ms.getLength() + 72 + 6});

            LongArrayValue v_jpegiflen = new LongArrayValue(514);
            v_jpegiflen.setValues(new long[]{jpegthumb.getLength()});

            tn_tags[0] = v_compression;
            tn_tags[1] = v_horz_dpi;
            tn_tags[2] = v_vert_dpi;
            tn_tags[3] = v_resunit;
            tn_tags[4] = v_jpegifoffs;
            tn_tags[5] = v_jpegiflen;

            long rootIFDDataSize2 = 0;

            // Size of the thumbnail IFD: 12 bytes per entry plus each value's data size; the six
            // entries alone take 72 bytes.
            for (TiffTag t : tn_tags) {
                rootIFDDataSize2 += (t.getDataSize() & 0xffffffffL) + 12;
            }

            ((LongArrayValue) tn_tags[4]).getValues()[0] = ms.getLength() + rootIFDDataSize2 + 6;


            // The JPEG offset now points just past this IFD: current stream end plus IFD size plus
            // 6 bytes for the entry count and next-IFD offset, which is where the JPEG bytes are
            // appended last.
            ms.writeUInt16(tn_tags.length);

            TiffFrame.writeDataBlocks(ms, tn_tags, ms.getPosition() + tn_tags.length * 12 + 4);
            ms.writeUInt32(0); // terminate with zero IFD offset
            TiffFrame.writeValueBlocks(ms, tn_tags);

            // The JPEG bytes go last, at the offset stored in tag 513.
            ms.write(jpegthumb.toArray(), 0, (int) jpegthumb.getLength());
        }

        return ms.toArray();
    }
}
