/*
 * Reads one section from a stream in two passes. The constructor parses the 100-byte header and
 * data length, records where the data starts and skips it. readSection later seeks back,
 * decompresses the data with LzDecoder and walks its record tables. Values from 14-byte records
 * and names from 6-byte records are added to caller-supplied lists without duplicates, so several
 * sections can fill the same lists. Table sizes from the header are checked against the remaining
 * bytes before reading, and trailing skip lengths are clamped.
 */
package com.aspose.email;

import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/**
 * <summary> Archive Section, contains packed/compressed data.</summary>
 */
class ArchiveSection {

    /**
     * < Section header.
     */
    private final ArchiveSectionHeader header;

    /**
     * < Section’s data length, excluding header.
     */
    private final int dataSize;

    /**
     * < Offset of the section data in the stream.
     */
    private final long dataOffset;

    /**
     * < Values read from the 20-byte entries.
     */
    private final List<Integer> ids = new List<Integer>();

    /**
     * < Simple 10-byte records.
     */
    private final List<ShortRecord> shortRecords = new List<ShortRecord>();

    /**
     * < Simple 2-byte records.
     */
    private final List<BytePairRecord> entries = new List<BytePairRecord>();

    /**
     * < First 10-byte record.
     */
    private ShortRecord leadRecord;

    /**
     * < First 2-byte record.
     */
    private BytePairRecord trailRecord;

    /**
     * <p> Constructor.</p>
     */
    ArchiveSection(ByteReader reader) {
        byte[] bData = reader.readBytes(100);
        this.header = new ArchiveSectionHeader(bData);
        this.dataSize = reader.readInt32();
        // Position just after the length field, saved so readSection can return to the data later.
        this.dataOffset = reader.getBaseStream().getPosition();
        // Throws IllegalStateException before seeking if the claimed length is negative or runs
        // past the end of the stream.
        checkAvailable(reader, this.dataSize);

        // skip the section data
        reader.getBaseStream().seek(this.dataSize, 1);

        // Consumes the eight-byte and two-byte fields that follow the data, leaving the reader
        // after them.
        reader.readInt64();
        reader.readUInt16();
    }

    /**
     * <p> Unpacks the section data and collects the values of its records.</p>
     */
    final void readSection(ByteReader reader, List<Long> values, List<Long> names) {
        // Origin 0 seeks from the stream start. The length check is repeated against the position
        // actually reached.
        reader.getBaseStream().seek(this.dataOffset, 0);
        checkAvailable(reader, this.dataSize);

        byte[] compressed = reader.readBytes(this.dataSize);
        // packedSize is read as unsigned and sizes the output buffer. For example, 0xFFFFFFFF
        // becomes 4294967295 rather than -1. Anything above Integer.MAX_VALUE cannot be an array
        // length and is rejected.
        long unpackedSize = this.header.packedSize & 0xFFFFFFFFL;
        if (unpackedSize > Integer.MAX_VALUE) {
            throw new IllegalStateException("Section data length is out of range.");
        }
        byte[] decompressed = new byte[(int) unpackedSize];

        LzDecoder.decompress(compressed, compressed.length & 0xFFFFFFFFL,
                decompressed, this.header.packedSize & 0xFFFFFFFFL,
                0L);
        // The decompressed bytes get their own reader, which the finally block disposes even if a
        // record read throws.
        ByteReader dataStreamReader = new ByteReader(new MemoryStream(decompressed));
        try {

            // maxCount, extraCount and entryCount each gate one block, and a zero count skips that
            // block entirely.
            if ((this.header.maxCount & 0xFFFFFFFFL) > 0) {
                // Skips a four-byte field, then reads a lead record and 21 more 10-byte records
                // before the 14-byte table.
                dataStreamReader.readInt32();

                byte[] lRecord = dataStreamReader.readBytes(10);
                this.leadRecord = new ShortRecord(lRecord);

                for (int i = 0; i < 21; i++) {
                    byte[] btData = dataStreamReader.readBytes(10);
                    ShortRecord record = new ShortRecord(btData);

                    this.shortRecords.addItem(record);
                }

                // Array of 14-byte records.
                checkAvailable(dataStreamReader, (this.header.recordCount & 0xFFFFFFFFL) * 14L);
                // The record size is multiplied in long, so a large count cannot overflow; 3
                // records need 42 bytes. Only primaryValue is kept, and containsItem makes the
                // list act as a set across sections.
                for (int i = 0; i < (this.header.recordCount & 0xFFFFFFFFL); i++) {
                    byte[] btData = dataStreamReader.readBytes(14);
                    WideRecord record = new WideRecord(btData);

                    if (!values.containsItem(record.primaryValue)) {
                        values.addItem(record.primaryValue);
                    }
                }

                // Jumps to the fixed offset 0x200E for the next block, however many records were
                // read.
                dataStreamReader.getBaseStream().seek(0x200E, 0);
            }

            if ((this.header.extraCount & 0xFFFFFFFFL) > 0) {
                // Skips a four-byte field, then reads a trail record and 32 more 2-byte records
                // before the 6-byte table.
                dataStreamReader.readInt32();

                byte[] nbData = dataStreamReader.readBytes(2);
                this.trailRecord = new BytePairRecord(nbData);

                for (int i = 0; i < 32; i++) {
                    byte[] b = dataStreamReader.readBytes(2);
                    BytePairRecord nrec = new BytePairRecord(b);

                    this.entries.addItem(nrec);
                }

                // Array of 6-byte records.
                checkAvailable(dataStreamReader, (this.header.nameCount & 0xFFFFFFFFL) * 6L);
                for (int i = 0; i < (this.header.nameCount & 0xFFFFFFFFL); i++) {
                    byte[] bk = dataStreamReader.readBytes(6);
                    CompactRecord longRec = new CompactRecord(bk);

                    // As with values, a name already in the caller's list is not added again.
                    if (!names.containsItem(longRec.value)) {
                        names.addItem(longRec.value);
                    }
                }

                // Jumps to the fixed offset 0x4014 for the entry block.
                dataStreamReader.getBaseStream().seek(0x4014, 0);
            }

            if ((this.header.entryCount & 0xFFFFFFFFL) > 0) {
                checkAvailable(dataStreamReader, (this.header.entryCount & 0xFFFFFFFFL) * 20L);
                for (int i = 0; i < (this.header.entryCount & 0xFFFFFFFFL); i++) {
                    // Only the first four bytes of each 20-byte entry become an id, read as a
                    // signed int. Unlike values and names, ids keep duplicates.
                    int dw = BitConverter.toInt32(dataStreamReader.readBytes(20), 0);

                    this.ids.addItem(dw);
                }
            }

            // The remaining header lengths are consumed through boundedLength, so a length beyond
            // the data is cut to what is left instead of throwing.
            dataStreamReader.readBytes(boundedLength(dataStreamReader, this.header.dirOffset));
            dataStreamReader.readBytes(boundedLength(dataStreamReader, this.header.pad1Size));
            dataStreamReader.readBytes(boundedLength(dataStreamReader, this.header.pad2Size));
            dataStreamReader.readBytes(boundedLength(dataStreamReader, this.header.pad3Size));
            dataStreamReader.readBytes(boundedLength(dataStreamReader, this.header.pad4Size));
        } finally {
            if (dataStreamReader != null) {
                dataStreamReader.dispose();
            }
        }
    }

    private static void checkAvailable(ByteReader reader, long size) {
        long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        // For example, with 30 bytes remaining, a size of 42 throws, and so does any negative
        // size.
        if (size < 0 || size > remaining) {
            throw new IllegalStateException("Section data length is out of range.");
        }
    }

    private static int boundedLength(ByteReader reader, long size) {
        long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        // Reads size as unsigned 32-bit, then clamps it between 0 and the remaining bytes. With 10
        // bytes left, size 50 yields 10; at the stream's end it yields 0.
        return (int) Math.max(0L, Math.min(size & 0xFFFFFFFFL, remaining));
    }
}
