/*
 * Builds the directory a TIFF writer emits. The given entries are taken into a list, and entries
 * with the Exif-pointer, GPS-pointer and XMP tags are dropped, along with the ICC tag when asked.
 * Sub-directory entries for the supplied Exif and GPS lists and the IPTC entries are then added,
 * and the list is sorted. write emits the count, then each entry's record with data offsets
 * counted from the 4-byte-aligned start, then the next-IFD offset, and then seeks back and writes
 * the value data with padding. SubIfdEntry reuses the same two helpers to write a whole nested
 * directory as the value of one entry.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiff;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.streams.BigEndianWriter;
import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.streams.ByteWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tiffcore.IfdEntry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tiffdata.IfdUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tiffentries.StripEntry;

/**
 * Represents IFD for Tiff encoders
 */
public class TiffIfd {

    /**
     * Holds the entries in the order set by sort in the constructor, which is the order write
     * emits them.
     */
    private final EntryList<IfdEntry> entries;

    public TiffIfd(IfdEntry[] entries, IfdEntry[] exif, IfdEntry[] gps, IfdEntry[] iptc) {
        this(entries, exif, gps, iptc, false);
    }

    public TiffIfd(IfdEntry[] entries, IfdEntry[] exif, IfdEntry[] gps, IfdEntry[] iptc, boolean noIcc) {
        this.entries = new EntryList<>(ArrayUtils.copyOf(entries));

        // The loop walks the caller's array rather than the list, so removing items from
        // this.entries does not disturb the iteration.
        for (IfdEntry ifdEntry : entries) {
            int tag = ifdEntry.getId() & 0xFFFF;

            // Exif IFD, GPS IFD, XMP and (optionally) ICC profile tags
            if ((tag == 34665) ||
                    (tag == 34853) ||
                    (tag == 700) ||
                    noIcc && (tag == 34675)) {
                this.entries.removeItem(ifdEntry);
            }
        }

        // A null or empty Exif or GPS list adds no sub-directory, so the pointer tag removed above
        // is simply left out.
        if ((exif != null) && exif.length > 0) {
            this.entries.addItem(new SubIfdEntry(exif, 34665));
        }

        if ((gps != null) && gps.length > 0) {
            this.entries.addItem(new SubIfdEntry(gps, 34853));
        }

        if ((iptc != null) && iptc.length > 0) {
            for (IfdEntry ifdEntry : iptc) {
                this.entries.addItem(ifdEntry);
            }
        }

        // Sorting after all additions puts the added sub-directory and IPTC entries in the same
        // order as the rest.
        this.entries.sort();
    }

    public static void writeHeader(ByteWriter writer) {
        // "II" (little-endian) unless the writer is big-endian ("MM")
        int order = 0x4949;
        if (ImageHelper.isInstance(writer, BigEndianWriter.class)) {
            order = 0x4D4D;
        }

        writer.writeShort((short) order);
        writer.writeShort((short) 0x2A);
        // The first IFD offset is the current length plus 4, which is just past this 4-byte field.
        // With an empty writer the length is 4 at this point, giving 8.
        writer.writeUInt32(writer.getLength() + 4 & 0xFFFFFFFFL);
    }

    /**
     * Writes each entry's record pointing at a running data offset and advances by that entry's
     * total size. It returns the offset after the last value, so offset 200 with sizes 8 and 16
     * returns 224. Null, invalid and StripEntry entries get no record and use no space.
     */
    private static long writeEntryValues(ByteWriter writer, IfdEntry[] entries, long offset) {
        for (IfdEntry ifdEntry : entries) {
            if (ifdEntry == null || !ifdEntry.isValid() || ImageHelper.isInstance(ifdEntry, StripEntry.class)) {
                continue;
            }

            ifdEntry.writeAt(writer, offset);
            offset += ifdEntry.getTotalSize() & 0xFFFFFFFFL;
        }

        return offset;
    }

    /**
     * Uses the same skip test as writeEntryValues, so the data lands in the order its offsets were
     * assigned. Each value is padded with zeros to a multiple of 4: 5 bytes gives mod 3 and 3 zero
     * bytes, while mod 4 means the value is already aligned.
     */
    private static void writePadding(ByteWriter writer, IfdEntry[] entries) {
        for (IfdEntry ifdEntry : entries) {
            if (ifdEntry == null || !ifdEntry.isValid() || ImageHelper.isInstance(ifdEntry, StripEntry.class)) {
                continue;
            }

            long mod = 4 - (ifdEntry.writeTo(writer) % 4);

            if (mod != 4) {
                byte[] padding = new byte[(int) mod];

                writer.write(padding);
            }
        }
    }

    /**
     * Counted by IfdUtils from a snapshot of the list. getByteSize and write both rely on this
     * same number.
     */
    public int getEntryCount() {
        return IfdUtils.count(this.entries.toArray(new IfdEntry[0]));
    }

    /**
     * Only the first entry with the same unsigned tag is replaced. A tag that is not already
     * present is ignored, not added.
     */
    public void updateEntries(IfdEntry[] entries) {
        for (IfdEntry ifdEntry : entries) {
            int size = this.entries.size();

            for (int i = 0; i < size; i++) {
                if ((this.entries.get_Item(i).getId() & 0xFFFF) == (ifdEntry.getId() & 0xFFFF)) {
                    this.entries.set_Item(i, ifdEntry);
                    break;
                }
            }
        }
    }

    public long getByteSize() {
        // Covers a 2-byte count, 12 bytes per entry and a 4-byte next offset, so 10 entries give
        // 126. Value data is not included.
        return 2L + (12L * getEntryCount()) + 4;
    }

    public void write(ByteWriter writer, long offset, boolean isTail) {
        // Rounds the data offset up to a multiple of 4, so 126 becomes 128. An aligned offset
        // gives mod 4 and stays as it is.
        long mod = 4 - (offset % 4);

        if (mod != 4) {
            offset += mod;
        }

        writer.writeUInt16(getEntryCount() & 0xFFFF);

        IfdEntry[] items = this.entries.toArray(new IfdEntry[0]);
        long offsetAfterIfd = writeEntryValues(writer, items, offset);
        // A tail IFD ends the chain with 0. Otherwise the next IFD is expected right after this
        // one's value data.
        writer.writeUInt32(isTail ? 0 : offsetAfterIfd & 0xFFFFFFFFL);

        // Moves to the aligned data start before writing values, so the data lands where the
        // records written above point.
        writer.seek(offset);

        writePadding(writer, items);
    }

    /**
     * A LONG (type 4) entry with count 1 whose value is a whole nested directory. Reading,
     * setting, loading and copying its value all throw NotSupportedException.
     */
    private static class SubIfdEntry extends IfdEntry {

        private final IfdEntry[] subEntries;
        private final long dataSize;
        /**
         * Counts the valid non-strip sub-entries. It must equal the number of records
         * writeEntryValues emits, which holds because both use the same skip test.
         */
        private long entryCount;

        public SubIfdEntry(IfdEntry[] entries, int tag) {
            super(tag);

            this.subEntries = entries;
            long byteSize = 0;

            for (IfdEntry ifdEntry : this.subEntries) {
                if (ifdEntry == null || !ifdEntry.isValid() || ImageHelper.isInstance(ifdEntry, StripEntry.class)) {
                    continue;
                }

                // The sum is masked to 32 bits, so it wraps like an unsigned 32-bit value.
                byteSize = (byteSize & 0xFFFFFFFFL) + (ifdEntry.getTotalSize() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                entryCount += 1L;
            }

            // Adds 12 bytes per counted entry and then, if the total is non-zero, 6 more (2-byte
            // count and 4-byte next-IFD offset), e.g. two entries with 8 and 0 value bytes give
            // 8 + 24 + 6 = 38.
            byteSize = (byteSize & 0xFFFFFFFFL) + ((12 * (entryCount & 0xFFFFFFFFL)) & 0xFFFFFFFFL) & 0xFFFFFFFFL;

            // An empty sub-directory keeps size 0 and gets no count or next-offset bytes.
            if ((byteSize & 0xFFFFFFFFL) > 0) {
                byteSize = (byteSize & 0xFFFFFFFFL) + 6 & 0xFFFFFFFFL;
            }

            this.dataSize = byteSize;
        }

        @Override
        public long getCount() {
            return 1L;
        }

        @Override
        public int getType() {
            return 4;
        }

        @Override
        public long getLength() {
            return this.dataSize;
        }

        @Override
        public Object getValue() {
            throw new NotSupportedException();
        }

        @Override
        public void setValue(Object value) {
            throw new NotSupportedException();
        }

        @Override
        public long writeTo(ByteWriter writer) {
            writer.writeUInt16((int) (this.entryCount & 0xFFFFFFFFL));

            // Values start after the 12-byte entries and the 4-byte next-IFD offset, e.g. length
            // 100 with 3 entries gives 140.
            long dataOffset = writer.getLength() + ((12L * (this.entryCount & 0xFFFFFFFFL)) & 0xFFFFFFFFL) + 4;
            TiffIfd.writeEntryValues(writer, this.subEntries, dataOffset);

            // A zero next-IFD offset ends the nested directory chain.
            writer.writeUInt32(0);

            TiffIfd.writePadding(writer, this.subEntries);

            // Pads with zeros from dataSize up to getTotalSize and returns that total, so the
            // parent sees exactly the byte count it reserved.
            long totalBytes = getTotalSize() & 0xFFFFFFFFL;
            long paddingSize = totalBytes - (this.dataSize & 0xFFFFFFFFL);

            if (paddingSize > 0) {
                byte[] padding = new byte[(int) paddingSize];
                writer.write(padding);
            }

            return totalBytes;
        }

        @Override
        protected void loadValue(ByteRangeReader reader, long offset, long length) {
            throw new NotSupportedException();
        }

        @Override
        protected void writeOffset(ByteWriter writer, long value) {
            writer.writeUInt32(value & 0xFFFFFFFFL);
        }

        @Override
        protected IfdEntry copyEntry() {
            throw new NotSupportedException();
        }
    }
}
