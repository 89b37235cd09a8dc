/*
 * Reads records from either a stream reader or a byte array. It first peeks four bytes and
 * compares them with ByteUtil.tagRecord. When they match, the data is a table: a count at offset 8
 * is followed by one four-byte entry offset per record, starting at offset 12. Each entry is read
 * with RecordEntry.readAt. Otherwise the whole input is one entry. Entries become records through
 * toRecord. The checksum flag is checked on every read, and writeRecord hands the list stored by
 * setRecords to each record.
 */
package com.aspose.slides.pa2137a2a.p6a2feef8.pbdb106a0.pf4dd765c.pbdb106a0.records;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.runtime.convert.Array;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.runtime.convert.security.digest.DigestProvider;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileAlreadyExistsException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.LineReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.ProcessStreamReader;
import com.aspose.slides.internal.runtime.core.storage.container.records.buffers.FontTable;
import com.aspose.slides.internal.runtime.core.storage.container.records.buffers.RecordBuffer;

public class RecordReader {
    /**
     * Number of bytes peeked for the marker; the stream variant also rewinds by this amount.
     */
    private static int headerSize = 4;
    /**
     * Stays null until setRecords is called, and writeRecord passes it on as is.
     */
    private ArrayList records;
    private boolean checksumEnabled = false;

    private RecordReader() {
    }

    public static RecordReader create() {
        return new RecordReader();
    }

    public void setChecksumEnabled(boolean enabled) {
        checksumEnabled = enabled;
    }

    public boolean isChecksumEnabled() {
        return checksumEnabled;
    }

    /**
     * Dispatches on the marker: a table yields one record per entry, anything else yields a
     * one-element array.
     */
    public Record[] readRecords(ProcessStreamReader input) {
        if (startsWithMarker(input)) {
            return readRecordArray(input);
        }
        return new Record[] { readRecord(input) };
    }

    public RecordEntry[] readEntries(ProcessStreamReader input) {
        if (startsWithMarker(input)) {
            return readEntryArray(input);
        }
        return new RecordEntry[] { readEntry(input) };
    }

    private Record readRecord(ProcessStreamReader input) {
        RecordEntry entry = this.readEntry(input);
        return entry.toRecord();
    }

    private Record[] readRecordArray(ProcessStreamReader input) {
        RecordEntry[] entries = this.readEntryArray(input);
        Record[] records = new Record[Array.wrap(entries).getLength()];
        for (int i = 0; i < Array.wrap(records).getLength(); i++) {
            records[i] = entries[i].toRecord();
        }
        return records;
    }

    /**
     * With checksums on, the DigestProvider must construct successfully, or the read fails with a
     * FileAlreadyExistsException that wraps the ParseException.
     */
    private RecordEntry readEntry(ProcessStreamReader input) {
        DigestProvider digestProvider = null;
        if (isChecksumEnabled()) {
            // The provider is only created to make sure the digest algorithm is available.
            try {
                digestProvider = new DigestProvider();
            }
            catch (ParseException e) {
                throw new FileAlreadyExistsException("Unable to get requested message digest algorithm.", e);
            }
        }
        RecordEntry entry = RecordEntry.read(this, input);
        if (isChecksumEnabled()) {
        }
        return entry;
    }

    private RecordEntry[] readEntryArray(ProcessStreamReader input) {
        // Copies the stream into a FontTable sized to the stream's length, so the table parsing
        // below works on absolute offsets within the copied data.
        FontTable table = FontTable.create((int) input.getStream().getLength());
        table.readFrom(input);
        return readEntryArray(table);
    }

    private static boolean startsWithMarker(ProcessStreamReader input) {
        byte[] headerBytes = new byte[headerSize];
        input.getStream().read(headerBytes, 0, Array.wrap(headerBytes).getLength());
        // Steps back by headerSize so that the marker is still at the stream's position for the
        // reader that follows.
        input.getStream().setPosition(input.getStream().getPosition() - headerSize);
        return ByteUtil.tagRecord == ByteUtil.readIntBigEndian(headerBytes);
    }

    public Record[] readRecords(byte[] records) {
        // Wraps the bytes in a FontTable, so the table and single-entry paths share the FontTable
        // methods.
        FontTable table = FontTable.fromBytes(records);
        if (startsWithMarker(table)) {
            return readRecordArray(table);
        }
        return new Record[] { readRecord(table) };
    }

    public RecordEntry[] readEntries(byte[] records) {
        FontTable table = FontTable.fromBytes(records);
        if (startsWithMarker(table)) {
            return readEntryArray(table);
        }
        // A single entry starts at offset 0 of the byte data.
        return new RecordEntry[] { readEntry(table, 0) };
    }

    private Record readRecord(FontTable input) {
        RecordEntry entry = this.readEntry(input, 0);
        return entry.toRecord();
    }

    private Record[] readRecordArray(FontTable input) {
        RecordEntry[] entries = this.readEntryArray(input);
        Record[] records = new Record[Array.wrap(entries).getLength()];
        for (int i = 0; i < Array.wrap(records).getLength(); i++) {
            records[i] = entries[i].toRecord();
        }
        return records;
    }

    private RecordEntry readEntry(FontTable input, int index) {
        if (isChecksumEnabled()) {
        }
        RecordEntry entry = RecordEntry.readAt(this, input, index);
        return entry;
    }

    private RecordEntry[] readEntryArray(FontTable input) {
        // Reads the marker at offset 0 and discards the value, then skips four bytes; the entry
        // count is read from absolute offset 8.
        input.readInt(0);
        input.skip(4);
        int numEntries = input.readInt(8);
        if (numEntries < 0) {
            throw new IllegalArgumentException("Invalid number of record entries: " + numEntries);
        }
        java.util.ArrayList<RecordEntry> entries = new java.util.ArrayList<RecordEntry>();
        // A long counter lets the check below catch offsets that an int would wrap; for three
        // entries the offsets are read from 12, 16 and 20.
        long currentOffsetInTable = 12;
        for (int i = 0; i < numEntries; currentOffsetInTable += 4, i++) {
            // Keeps the offset in range for the int cast and the four-byte read that follows.
            if (currentOffsetInTable > Integer.MAX_VALUE - 4) {
                throw new IllegalArgumentException("Invalid number of record entries: " + numEntries);
            }
            // Each four-byte slot holds the position of its entry, which is passed to readEntry as
            // the index.
            entries.add(readEntry(input, input.readInt((int) currentOffsetInTable)));
        }
        return entries.toArray(new RecordEntry[entries.size()]);
    }

    private static boolean startsWithMarker(RecordBuffer input) {
        byte[] headerBytes = new byte[headerSize];
        // Reads from absolute position 0, so unlike the stream variant nothing needs rewinding.
        input.readInto(0, headerBytes, 0, Array.wrap(headerBytes).getLength());
        return ByteUtil.tagRecord == ByteUtil.readIntBigEndian(headerBytes);
    }

    public void writeRecord(Record record, LineReader output) {
        record.write(output, records);
    }

    public void setRecords(ArrayList records) {
        // Stores a new ArrayList built from the argument rather than the caller's instance.
        this.records = new ArrayList(records);
    }

    public RecordEntry createEntry() {
        return RecordEntry.create(this);
    }
}
