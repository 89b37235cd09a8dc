/*
 * Builds one TIFF image file directory from tag arrays and writes it to a TiffDataStream. The
 * constructor takes the main tags and drops any that carry the Exif (0x8769) or GPS (0x8825)
 * pointer ids. It then adds a SubIfdTag wrapper for each non-empty Exif or GPS array and sorts the
 * list. writeHeader opens the file. writeTo then writes the entry count, the 12-byte entries
 * through writeTagsAt and the link to the next directory. Last, it seeks to the data start and
 * writes each tag's data with padding through writePadding; both passes walk the same array with
 * the same filter.
 */
package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff;

import com.belvovio.parser.exceptions.System.NotImplementedException;
import com.belvovio.parser.internal.compat.runtime.ms.System.SystemArray;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.StreamMarker;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.UnloadedTagValue;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class Ifd {

    /**
     * The only per-directory state; only the constructor and replaceTags change it.
     */
    private final GenericList<TiffTag> entries;

    public Ifd(TiffTag[] tiffTags, TiffTag[] exifTiffTags, TiffTag[] gpsTiffTags) {
        this.entries = new GenericList<TiffTag>(SystemArray.asGenericList(tiffTags));

        // Loops over the input array rather than the list, so removing items does not change the
        // collection being looped over.
        for (TiffTag tag : tiffTags) {
            // Pointer entries that came in with the main tags are removed, so the only Exif and
            // GPS pointers left are the wrappers added below.
            if (TypeCast.toChar(Integer.valueOf(tag.getId()), 8) == 0x8769 || TypeCast.toChar(Integer.valueOf(tag.getId()), 8) == 0x8825) {
                this.entries.removeItem(tag);
            }
        }

        // A null or empty array adds no pointer, so no empty sub-directory is written.
        if (exifTiffTags != null && exifTiffTags.length > 0) {
            this.entries.addItem(new SubIfdTag(exifTiffTags, TypeCast.toChar(0x8769, 9)));
        }

        if (gpsTiffTags != null && gpsTiffTags.length > 0) {
            this.entries.addItem(new SubIfdTag(gpsTiffTags, TypeCast.toChar(0x8825, 9)));
        }

        // Sorting runs after the wrappers are appended, so they are ordered with the other entries
        // instead of staying at the end.
        this.entries.sort();
    }

    public int getValidTagCount() {
        return TiffOptions.countValidTags(this.entries.toArray(new TiffTag[0]));
    }

    /**
     * Writes the byte-order signature, the value 42 and the offset of the first directory. The
     * offset is the position after those four bytes plus 4, which points just past the offset
     * field itself; a stream starting at 0 gets 8.
     */
    public static void writeHeader(TiffDataStream stream) {
        int signature = 0x4949; //II for little-endian and MM for big-endian

        // A StreamMarker stream gets the MM signature; every other stream keeps II.
        if (TypeCast.isOfType(stream, StreamMarker.class)) {
            signature = 0x4D4D;
        }

        stream.writeInt16((short)signature); // byte order signature
        stream.writeInt16((short)42); //magic number, data type is short

        // Offset to first IFD
        stream.writeUInt32(TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(stream.getPosition(),11),10) + 4L,10));
    }

    /**
     * Each replacement overwrites only the first entry with the same id. Ids that are not already
     * present are ignored rather than added. The list is not re-sorted, and ids do not change.
     */
    public void replaceTags(TiffTag[] tiffTags) {
        for (TiffTag replaceTag : tiffTags) {
            for (int counter = 0; counter < this.entries.size(); counter++) {
                if (TypeCast.toChar(Integer.valueOf(this.entries.get_Item(counter).getId()),8) == 
                        TypeCast.toChar(Integer.valueOf(replaceTag.getId()),8)) {
                    this.entries.set_Item(counter, replaceTag);
                    break;
                }
            }
        }
    }

    /**
     * Size of the entry table only, not the tag data: 12 bytes per valid tag plus the 2-byte count
     * and the 4-byte link. For example, 10 valid tags give 126 bytes.
     */
    public long getSize() {
        //Number of Directory Entries (2 bytes)
        //Link to next IFD or 0 (4 bytes)
        return TypeCast.toUInt32(this.getValidTagCount()* 12 + 2 + 4L,11);
    }

    public void writeTo(TiffDataStream stream, long startIfdPosition, boolean is_last_Ifd) {

        //Align the start of the tag data on a 4-byte boundary.
        long bytePadding = 4 - TypeCast.toUInt32(TypeCast.toUInt32(startIfdPosition,10) % 4l,10);
        // A remainder of 0 gives padding 4, which means the offset is already aligned, so 12 stays
        // 12 while 13 becomes 16. Only the offset moves here; this method writes no gap bytes
        // before the count.
        if (TypeCast.toUInt32(Long.valueOf(bytePadding),10) != 4) {
            startIfdPosition = TypeCast.toUInt32(TypeCast.toUInt32(startIfdPosition,10) + TypeCast.toUInt32(bytePadding,10),10);
        }

        // The count comes from TiffOptions.countValidTags, while writeTagsAt filters on null,
        // isValid and UnloadedTagValue. The table is only consistent when both select the same
        // tags.
        stream.writeUInt16(TypeCast.toChar(this.getValidTagCount(),9));

        //Tags are short (2 bytes) | DataType (2 bytes) | number of elements in the data (4 bytes) | data in tag (4 bytes)
        TiffTag[] validTags = this.entries.toArray(new TiffTag[0]);
        // Returns the offset just past all tag data. That offset is written as the next-directory
        // link, unless this is the last directory, where 0 ends the chain.
        long dataOffset = Ifd.writeTagsAt(stream, validTags, startIfdPosition);

        stream.writeUInt32(is_last_Ifd ? (long)0 : dataOffset);
        // Moves to the aligned data start, the offset the entries were given, before the data
        // pass.
        stream.seek(TypeCast.toInt64(Long.valueOf(startIfdPosition),10),0);
        Ifd.writePadding(stream, validTags);
    }

    /**
     * Writes an entry for each tag that is non-null, valid and not an UnloadedTagValue, giving it
     * the current data offset. The offset then advances by that tag's byte size, so a start of 100
     * with byte sizes 8 and 0 returns 108. Skipped tags take neither an entry nor data space.
     */
    private static long writeTagsAt(TiffDataStream stream, TiffTag[] tagsComplete, long startPosition) {
        for (TiffTag tag : tagsComplete) {
            if (tag != null && (tag.isValid()) && !TypeCast.isOfType(tag, UnloadedTagValue.class)) {
                tag.writeTag(stream, startPosition);
                startPosition = TypeCast.toUInt32(TypeCast.toUInt32(startPosition,10) + TypeCast.toUInt32(tag.getByteSize(),10),10);
            }
        }

        return startPosition;
    }

    /**
     * Repeats the writeTagsAt filter and calls computeSize on each tag; for SubIfdTag this writes
     * the whole nested directory. The returned size is rounded up to a multiple of 4 with zero
     * bytes: a size of 6 gets 2 bytes, and 8 gets none.
     */
    private static void writePadding(TiffDataStream stream, TiffTag[] tags) {
        for (TiffTag tag : tags) {
            if (tag != null && tag.isValid() && !TypeCast.isOfType(tag, UnloadedTagValue.class)) {
                long bytePadding = (4 - TypeCast.toUInt32(TypeCast.toUInt32(tag.computeSize(stream),10) % 4l,10));
                if (TypeCast.toUInt32(Long.valueOf(bytePadding),10) != 4) {
                    stream.write(new byte[(int)TypeCast.toUInt32(Long.valueOf(bytePadding),10)]);
                }
            }
        }
    }

    /**
     * Stands in for an Exif or GPS tag array as a single entry: count 1, type code 4, and a 4-byte
     * value that is the data offset. The data itself is the nested directory, written by
     * computeSize.
     */
    private static class SubIfdTag extends TiffTag {
        private final TiffTag[] subTags;
        private final long dataSize;

        public SubIfdTag(TiffTag[] tiffTags, int tagId) {
            super(tagId);
            this.subTags = tiffTags;
            // For example, 3 valid sub-tags with byte sizes 0, 0 and 8 give 36, then 44, then 48
            // once the 4 is added.
            long size = TypeCast.toUInt32(12,9) * (TypeCast.toUInt32(TypeCast.toUInt32(TiffOptions.countValidTags(this.subTags),9),10));
            for (TiffTag tag : this.subTags) {
                if (tag != null && tag.isValid() && !TypeCast.isOfType(tag, UnloadedTagValue.class)) {
                    size = TypeCast.toUInt32(TypeCast.toUInt32(size,10) + TypeCast.toUInt32(tag.getByteSize(),10),10);
                }
            }
            // The extra 4 is added only when something was counted, so an array of only invalid
            // tags keeps size 0.
            if (TypeCast.toUInt32(size,10) > 0) {
                size = TypeCast.toUInt32(TypeCast.toUInt32(size,10) + 4L,10);
            }
            this.dataSize = size;
        }

        @Override
        public long getCount() {
            return 1;
        }

        @Override
        public int getDataTypeCode() {
            return 4;
        }

        @Override
        public long getElementSize() {
            return this.dataSize;
        }

        @Override
        public Object getValue() {
            throw new NotImplementedException();
        }

        @Override
        public void setValue(Object value) {
            throw new NotImplementedException();
        }

        @Override
        protected void readValue(TiffDataStream stream, long count) {
            throw new NotImplementedException();
        }

        @Override
        protected void writeValue(TiffDataStream stream, long offset) {
            // Writes the offset that writeTagsAt handed in, which is where the nested directory's
            // bytes begin.
            stream.writeUInt32(offset);
        }

        @Override
        public long computeSize(TiffDataStream stream) {
            // Writes the nested directory at the current position: its count, then its entries, a
            // 2-byte zero, and then the sub-tags' padded data.
            int validSubTagCount = TiffOptions.countValidTags(this.subTags);
            stream.writeUInt16(TypeCast.toChar(validSubTagCount,9));
            //Tag data starts after the entries (12 bytes each) and the 2-byte terminator
            long startOffset = TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(stream.getPosition(),11),10)
                    + TypeCast.toUInt32(TypeCast.toUInt32(12,9) * (TypeCast.toUInt32(TypeCast.toUInt32(validSubTagCount,9),10)),10),10) + 2L,10);
            Ifd.writeTagsAt(stream, this.subTags, startOffset);
            stream.writeInt16((short)0);
            Ifd.writePadding(stream, this.subTags);
            long byteSize = this.getByteSize();
            // When getByteSize is larger than dataSize, the gap is filled with zeros. getByteSize
            // is returned, and writePadding then rounds it to 4.
            long bytePadding = TypeCast.toUInt32(TypeCast.toUInt32(byteSize,10) - TypeCast.toUInt32(this.dataSize,10),10);
            if (TypeCast.toUInt32(bytePadding,10) > 0L) {
                stream.write(new byte[(int)(TypeCast.toUInt32(Long.valueOf(bytePadding),10))]);
            }
            return byteSize;
        }

        @Override
        protected TiffTag createInstance() {
            throw new NotImplementedException();
        }
    }    
}
