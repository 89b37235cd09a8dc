/*
 * Lays out one TIFF image directory: a 2-byte entry count, 12-byte entries, a 4-byte
 * next-directory offset, then each entry's value data padded to 4 bytes. The constructor collects
 * the tags, replaces the sub-directory pointer tags with SubIfdEntry wrappers built from the given
 * exif and gps sets, and sorts them. getIfdLength sizes the table, and write emits the table and
 * then the values at a position the caller supplies. SubIfdEntry writes a whole nested directory
 * as its value, reusing the same entry and padding helpers.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffwriter;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.BigEndianWriter;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataWriter;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.UnknownTag;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffTagUtils;
import com.belvovio.parser.internal.core.t.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.ItemList;

public class TiffIfdWriter {
    /**
     * Sorted once in the constructor; replaceEntries swaps items in place without sorting again.
     */
    private final ItemList<TiffTag> entries;

    public TiffIfdWriter(TiffTag[] entries, TiffTag[] exif, TiffTag[] gps, TiffTag[] subifd) {
        this.entries = new ItemList<TiffTag>(NetArray.asGenericList(entries));

        // pointer tags to sub-directories are dropped and rebuilt from the given tag sets
        for (TiffTag field : entries) {
            // The loop walks the argument array, not the list, so removing from the list does not
            // disturb the iteration. Ids 34665 and 34853 are the ids given to the exif and gps
            // wrappers below.
            if ((field.getId() & 0xFFFF) == 34665 ||
                    (field.getId() & 0xFFFF) == 34853 ||
                    (field.getId() & 0xFFFF) == 700)
                this.entries.removeItem(field);
        }

        // A wrapper is added only for a non-empty set, so a null or empty set leaves its pointer
        // tag removed.
        if (exif != null && exif.length > 0)
            this.entries.addItem(new SubIfdEntry(exif, 34665));

        if (gps != null && gps.length > 0)
            this.entries.addItem(new SubIfdEntry(gps, 34853));

        // Subifd tags are appended as ordinary entries, not wrapped.
        if (subifd != null && subifd.length > 0)
            for (TiffTag e : subifd)
                this.entries.addItem(e);

        // Sorting after all additions places the added entries among the originals.
        this.entries.sort();
    }

    public static void writeHeader(TiffDataWriter writer) {
        // "II" byte order marker, "MM" for big-endian writers
        int byteOrder = 18761;
        if (TypeHelper.isInstance(writer, BigEndianWriter.class))
            byteOrder = 19789;

        writer.writeShort((short) byteOrder);
        writer.writeShort((short) 42);
        // The first directory offset points just past this 4-byte field: starting at position 0,
        // the two shorts leave position 4, so 8 is written as an unsigned 32-bit value.
        writer.writeLong(((writer.getPosition() + 4) & 0xFFFFFFFFL));
    }

    /**
     * Writes each entry's record and gives it the offset its value data will occupy, starting at
     * ifdLength and growing by each entry's byte size. Null, invalid and UnknownTag entries are
     * skipped here, in writePadding and in SubIfdEntry's count alike, so offsets and written
     * values line up. Returns the offset just past the last value.
     */
    private static long writeEntryData(TiffDataWriter writer, TiffTag[] entries, long ifdLength) {
        long pos = ifdLength;
        for (TiffTag field : entries) {
            if (field != null && field.isValid() && !TypeHelper.isInstance(field, UnknownTag.class)) {
                field.writeTo(writer, pos);
                pos += field.getByteSize() & 0xFFFFFFFFL;
            }
        }
        return pos;
    }

    private static void writePadding(TiffDataWriter writer, TiffTag[] entries) {
        long padsize;
        final long ALIGNMENT = 4;
        for (TiffTag field : entries) {
            if (field != null && field.isValid() && !TypeHelper.isInstance(field, UnknownTag.class)) {
                // computeValueSize writes the value, then its length is padded to a multiple of 4:
                // a 6-byte value gets 2 zero bytes, and an 8-byte value gets none because 4 - 0
                // equals ALIGNMENT.
                padsize = ALIGNMENT - (field.computeValueSize(writer) % ALIGNMENT);
                if (padsize != ALIGNMENT) {
                    writer.write(new byte[(int) padsize]);
                }
            }
        }
    }

    public int getEntryCount() {
        return TiffTagUtils.countValid(entries.toArray(new TiffTag[0]));
    }

    /**
     * Each replacement overwrites the first entry with the same 16-bit id; an id that is not
     * already present is ignored, not added.
     */
    public void replaceEntries(TiffTag[] replacement) {
        for (TiffTag field : replacement) {
            int count = entries.size();
            for (int i = 0; i < count; i++) {
                if ((entries.get_Item(i).getId() & 0xFFFF) == (field.getId() & 0xFFFF)) {
                    entries.set_Item(i, field);
                    break;
                }
            }
        }
    }

    public long getIfdLength() {
        final int ENTRY_LENGTH = 12;
        final int IFD_LENGTH_SIZE = 2;
        final int IFD_FOOTER_LENGTH = 4;

        // Ten entries give 12 × 10 + 2 + 4 = 126 bytes.
        return (ENTRY_LENGTH * (long)getEntryCount()) + IFD_LENGTH_SIZE + IFD_FOOTER_LENGTH;
    }

    /**
     * ifdLength is used as the absolute stream position where value data begins, rounded up to a
     * multiple of 4: 126 becomes 128.
     */
    public void write(final TiffDataWriter writer, final long ifdLength, final boolean isLast) {
        final long ALIGNMENT = 4;
        long num = ifdLength;
        long padsize = ALIGNMENT - (num % ALIGNMENT);
        if (padsize != ALIGNMENT) {
            num += padsize;
        }

        writer.writeUnsignedShort(getEntryCount() & 0xFFFF);
        TiffTag[] entriesArr = entries.toArray(new TiffTag[0]);
        // The end of the value area becomes the next-directory offset, unless this is the last
        // directory, which writes 0.
        long position = writeEntryData(writer, entriesArr, num);
        writer.writeLong(isLast ? 0 : (position & 0xFFFFFFFFL));
        // Values are written only after the whole table, by seeking to the aligned start that the
        // entries already point at.
        writer.setPosition(num);
        writePadding(writer, entriesArr);
    }

    /**
     * A tag whose single 32-bit value is the offset of a nested directory holding subEntries.
     * dataSize is that directory's full byte length, counted with the same filter the writers use.
     */
    private static class SubIfdEntry extends TiffTag {
        private final TiffTag[] subEntries;
        private final long dataSize;
        private long entryCount;

        public SubIfdEntry(TiffTag[] subentries, int id) {
            super(id);

            subEntries = subentries;
            long byteSize = 0;
            for (TiffTag field : subEntries) {
                if (field != null && field.isValid() && !TypeHelper.isInstance(field, UnknownTag.class)) {
                    byteSize = (byteSize & 0xFFFFFFFFL) + (field.getByteSize() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    entryCount++;
                }
            }

            // Adds 12 per entry, plus 6 (2-byte count and 4-byte next-IFD offset) when anything is
            // present. Two entries with 8 bytes each give 16 + 24 + 6 = 46.
            byteSize = (byteSize & 0xFFFFFFFFL) + (12 * (entryCount & 0xFFFFFFFFL) & 0xFFFFFFFFL) & 0xFFFFFFFFL;

            if ((byteSize & 0xFFFFFFFFL) > 0) {
                byteSize = (byteSize & 0xFFFFFFFFL) + 6 & 0xFFFFFFFFL;
            }

            dataSize = byteSize;
        }

        @Override
        public long getCount() {
            return 1;
        }

        @Override
        public int getDataType() {
            return 4;
        }

        @Override
        public long getRawByteSize() {
            return dataSize;
        }

        /**
         * Only the writing side is implemented; reading, value access and createEmpty throw.
         */
        @Override
        public Object getValue() {
            throw new NotImplementedException2();
        }

        @Override
        public void setValue(Object value) {
            throw new NotImplementedException2();
        }

        @Override
        public long computeValueSize(TiffDataWriter writer) {
            long NEXT_IFD_LENGTH = 4;
            writer.writeUnsignedShort((int)(entryCount & 0xFFFFFFFFL));
            // Value offsets start after the table and the next-IFD offset. At position 100 with 3
            // entries this gives 100 + 36 + 4 = 140.
            long ifdLength = writer.getPosition() + (12 * (entryCount & 0xFFFFFFFFL) & 0xFFFFFFFFL);
            ifdLength = ifdLength + NEXT_IFD_LENGTH;
            TiffIfdWriter.writeEntryData(writer, subEntries, ifdLength);
            writer.writeLong(0);
            TiffIfdWriter.writePadding(writer, subEntries);

            long size = getByteSize() & 0xFFFFFFFFL;
            long padding = size - (dataSize & 0xFFFFFFFFL);
            if (padding > 0) {
                writer.write(new byte[(int)padding]);
            }
            return size;
        }

        @Override
        protected void readValue(TiffDataReader reader, long bias, long length) {
            throw new NotImplementedException2();
        }

        @Override
        protected void writeValue(TiffDataWriter writer, long ix) {
            // The value is the offset that writeEntryData hands in, which is where
            // computeValueSize later writes the nested directory.
            writer.writeLong(ix & 0xFFFFFFFFL);
        }

        @Override
        protected TiffTag createEmpty() {
            throw new NotImplementedException2();
        }
    }
}
