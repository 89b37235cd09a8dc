package com.belvovio.parser.internal.tiff;

import com.belvovio.parser.internal.core.ported.lib.imaging.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.TiffOptions;
import com.belvovio.parser.internal.core.ported.lib.imaging.io.BigEndianByteWriter;
import com.belvovio.parser.internal.core.ported.lib.imaging.io.ByteWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.tiff.values.UnsupportedTagValue;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.core.ported.lib.runtime.collections.Generic.ItemList;

/**
 * Exif directory layout.
 */
public class ExifLayout {

    /**
     * Tag entry whose value is a nested directory (Exif or GPS IFD). The parent directory stores
     * only its offset, and the nested entries and their data are written out of line.
     */
    private static class SubIfdEntry extends ExifEntry
    {
        @Override
        public long getCount() {
            return 1;
        }

        @Override
        public int getType() {
            // LONG
            return 4;
        }

        @Override
        public long getOffset() {
            return dataSize;
        }

        @Override
        public Object getValue() {
            throw new NotImplementedException();
        }

        @Override
        public void setValue(Object value) {
            throw new NotImplementedException();
        }

        private final ExifEntry[] subEntries;
        private final long dataSize;

        public SubIfdEntry(ExifEntry[] subEntries, int baseTag) {
            super(baseTag);
            this.subEntries = subEntries;

            // 12 bytes per directory entry plus the data of each entry.
            long size = TypeHelper.toLong(Integer.valueOf(12), 9)
                    * TypeHelper.toLong(Long.valueOf(TypeHelper.toLong(Integer.valueOf(this.subEntries.length), 9)), 10);
            // Each entry's out-of-line data adds to the 12-byte slots. For example, 3 entries with
            // data sizes 4, 8 and 0 give 36 + 12 = 48.
            for (ExifEntry tagEntry : this.subEntries) {
                size = TypeHelper.toLong(Long.valueOf(TypeHelper.toLong(Long.valueOf(size), 10)
                        + TypeHelper.toLong(Long.valueOf(tagEntry.getSize()), 10)), 10);
            }
            // The 2-byte count and 4-byte next-directory offset are added only when there is at
            // least one entry, so an empty array keeps dataSize at 0.
            if (TypeHelper.toLong(Long.valueOf(size), 10) > 0) {
                size = TypeHelper.toLong(Long.valueOf(TypeHelper.toLong(Long.valueOf(size), 10) + 6L), 10);
            }

            dataSize = size;
        }

        /**
         * Layout written: count, 12-byte entries, a zero 4-byte next offset, then the padded
         * out-of-line values.
         */
        @Override
        public long write(ByteWriter writer) {
            // Write directory entries count into the file.
            writer.writeCount(TypeHelper.toInt(Integer.valueOf(subEntries.length), 9));

            // Position of additional data to be written along with tag directory entries.
            long additionalDataPos = TypeHelper.toLong(Long.valueOf(
                    TypeHelper.toLong(Long.valueOf(
                            TypeHelper.toLong(Long.valueOf(TypeHelper.toLong(Long.valueOf(writer.getPosition()), 11)), 10)
                            + TypeHelper.toLong(Long.valueOf(TypeHelper.toLong(Integer.valueOf(12), 9)
                                    * TypeHelper.toLong(Long.valueOf(TypeHelper.toLong(Integer.valueOf(subEntries.length), 9)), 10)), 10)),
                            10) + 4L), 10);
            // Write modified tag directory into the file (including reserved tags).
            ExifLayout.writeValues(writer, subEntries, additionalDataPos);
            // These four bytes are the +4 in additionalDataPos. Without them the out-of-line data
            // would start before the offsets stored in the entries.
            writer.writeOffset(0L);
            // Pad tag values
            ExifLayout.padValues(writer, subEntries);

            // Zero bytes cover any amount by which getSize exceeds dataSize. Nothing extra is
            // written when it does not.
            long length = getSize();
            long delta = TypeHelper.toLong(Long.valueOf(TypeHelper.toLong(Long.valueOf(length), 10)
                    - TypeHelper.toLong(Long.valueOf(dataSize), 10)), 10);
            if (TypeHelper.toLong(Long.valueOf(delta), 10) > 0) {
                writer.writeBytes(new byte[(int) TypeHelper.toLong(Long.valueOf(delta), 10)]);
            }

            return length;
        }

        @Override
        protected void read(ByteWriter writer, long offset) {
            throw new NotImplementedException();
        }

        @Override
        protected void writeData(ByteWriter writer, long offset) {
            // The parent slot receives only the offset at which this sub-directory will be
            // written.
            writer.writeOffset(offset);
        }

        @Override
        protected ExifEntry createCopy() {
            throw new NotImplementedException();
        }
    }

    private final ItemList<ExifEntry> entries;

    /**
     * Initializes new instance of ExifLayout class.
     * @param tags tag directory entries.
     * @param exifTags tags from Exif IFD.
     * @param gpsTags tags from GPS IFD.
     */
    public ExifLayout(ExifEntry[] tags, ExifEntry[] exifTags, ExifEntry[] gpsTags) {
        // The list starts as a copy of all tags. The loop below walks the array, so removing items
        // from the list does not disturb iteration.
        entries = new ItemList<ExifEntry>(NetArray.<ExifEntry>asGenericList(tags));

        for (final ExifEntry tag : tags) {
            // Remove links to additional IFD directories (Exif IFD 34665, GPS IFD 34853).
            if (TypeHelper.toInt(Integer.valueOf(tag.getTag()), 8) == 34665
                    || TypeHelper.toInt(Integer.valueOf(tag.getTag()), 8) == 34853) {
                entries.removeItem(tag);
            }
        }

        // Create tag directory for Exif and GPS Ifd.
        if (exifTags != null && exifTags.length > 0) {
            entries.addItem(new SubIfdEntry(exifTags, TypeHelper.toInt(Integer.valueOf(34665), 9)));
        }
        if (gpsTags != null && gpsTags.length > 0) {
            entries.addItem(new SubIfdEntry(gpsTags, TypeHelper.toInt(Integer.valueOf(34853), 9)));
        }
        // Sort the list so that the file header is always properly structured before actual data.
        entries.sort();
    }

    /**
     * Gets number of tags (directory entries) in the layout.
     * @return number of tags.
     */
    public int getSize() {
        return TiffOptions.countTags(entries.toArray(new ExifEntry[0]));
    }

    /**
     * Writes the 8-byte TIFF header. The first directory offset points right after the header,
     * e.g. 8 when writing starts at 0.
     */
    public static void writeHeader(ByteWriter writer) {
        // Little endian mark ("II").
        short magic = 18761;
        // Write big endian mark ("MM") instead if stream is in Big Endian mode.
        if (TypeHelper.isInstanceOf(writer, BigEndianByteWriter.class)) {
            magic = 19789;
        }
        // Write byte order mark.
        writer.writeShort(magic);
        // Write mark of the Tiff file.
        writer.writeShort((short) 42);
        // Write offset to the first tag directory.
        writer.writeOffset(TypeHelper.toLong(Long.valueOf(TypeHelper.toLong(Long.valueOf(
                TypeHelper.toLong(Long.valueOf(writer.getPosition()), 11)), 10) + 4L), 10));
    }

    /**
     * Replaces only the first entry with the same tag number. Tags with no match are ignored, not
     * added.
     */
    public void updateEntries(ExifEntry[] tags) {
        for (final ExifEntry tag : tags) {
            int i = 0;
            for (int size = entries.size(); i < size; ++i) {
                if (entries.get_Item(i).getTag() == tag.getTag()) {
                    entries.set_Item(i, tag);
                    break;
                }
            }
        }
    }

    public long getByteLength() {
        // 12 bytes per entry plus the 2-byte count and the 4-byte next-directory offset, kept to
        // unsigned 32 bits. For example, 10 tags give 126.
        long len = getSize() * 12;
        return len + (2 + 4) & 0xFFFFFFFFL;
    }

    /**
     * Round the data offset up to a multiple of 4. For example, 13 becomes 16, and 16 stays 16.
     */
    public void write(ByteWriter writer, long offset, boolean isLast) {
        // Align the data offset to 4 bytes.
        long delta = 4L - TypeHelper.toLong(Long.valueOf(TypeHelper.toLong(Long.valueOf(offset), 10) % 4L), 10);
        if (TypeHelper.toLong(Long.valueOf(delta), 10) != 4L) {
            offset = TypeHelper.toLong(Long.valueOf(TypeHelper.toLong(Long.valueOf(offset), 10)
                    + TypeHelper.toLong(Long.valueOf(delta), 10)), 10);
        }

        writer.writeCount(TypeHelper.toInt(Integer.valueOf(getSize()), 9));
        ExifEntry[] tags = entries.toArray(new ExifEntry[0]);
        long afterTagsIndex = writeValues(writer, tags, offset);
        // Zero marks the last directory. Otherwise the next directory follows the out-of-line
        // data.
        writer.writeOffset(isLast ? 0L : afterTagsIndex);

        // Values must land at the offsets just assigned to the entries, so seek to the aligned
        // data start first.
        writer.seek(offset & 0xFFFFFFFFL, 0);
        padValues(writer, tags);
    }

    /**
     * Assigns consecutive offsets from offset. Only non-null, out-of-line tags that are not
     * UnsupportedTagValue are written and advance the offset.
     */
    private static long writeValues(ByteWriter writer, ExifEntry[] tags, long offset) {
        for (ExifEntry tag : tags) {
            if (tag != null && tag.isOutOfLine() && !TypeHelper.isInstanceOf(tag, UnsupportedTagValue.class)) {
                tag.writeAt(writer, offset);
                offset = TypeHelper.toLong(Long.valueOf(TypeHelper.toLong(Long.valueOf(offset), 10)
                        + TypeHelper.toLong(Long.valueOf(tag.getSize()), 10)), 10);
            }
        }
        return offset;
    }

    /**
     * Uses the same filter and order as writeValues, so each value is written in the order its
     * offset was assigned. Each value is padded to 4 bytes, e.g. 6 bytes get 2 zero bytes.
     */
    private static void padValues(ByteWriter writer, ExifEntry[] tags) {
        for (ExifEntry tag : tags) {
            if (tag != null && tag.isOutOfLine() && !TypeHelper.isInstanceOf(tag, UnsupportedTagValue.class)) {
                long byteLength = tag.write(writer);
                long delta = 4L - TypeHelper.toLong(Long.valueOf(TypeHelper.toLong(Long.valueOf(byteLength), 10) % 4L), 10);
                if (TypeHelper.toLong(Long.valueOf(delta), 10) != 4L) {
                    writer.writeBytes(new byte[(int) TypeHelper.toLong(Long.valueOf(delta), 10)]);
                }
            }
        }
    }

}
