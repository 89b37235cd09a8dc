/*
 * Holds a fixed-size table of property entries with a position, a record id and four integer
 * values, and serializes them through toBytes. The constructor sizes the entries array from the
 * flags byte and leaves every slot null. Callers fill the slots through getEntries, which exposes
 * the live array, before calling toBytes. setRecordKey replaces the record id that toBytes writes.
 */
package com.aspose.email;

import com.aspose.email.internal.io.ArrayWriter;
import com.aspose.email.system.io.MemoryStream;

class PropertyTable {

    public PropertyTable(byte flags, long position, long recordKey) {
        this.flags = flags;
        this.position = position;
        dataRecord = new RecordId(recordKey);
        // flags is read as unsigned here, so (byte)0x90, which is -112 as a signed byte, gives 144
        // slots rather than a negative size.
        entries = new PropertyEntry[this.flags & 0xFF];
    }

    private final byte flags;
    /**
     * Always four ints, written in order by toBytes; callers change them through the array
     * returned by getValues.
     */
    private final int[] values = new int[4];
    private final long position;
    private final PropertyEntry[] entries;
    private RecordId dataRecord;

    public final PropertyEntry[] getEntries() {
        return entries;
    }

    public final RecordId getDataRecord() {
        return dataRecord;
    }

    public final long getPosition() {
        return position;
    }

    public final int[] getValues() {
        return values;
    }

    /**
     * Number of entries in internal property table
     */
    public final byte getCount() {
        // Returns the raw signed byte, so with more than 127 entries this is negative while the
        // array length is not.
        return flags;
    }

    public final byte[] toBytes() {
        MemoryStream ms1 = new MemoryStream();
        try {
            ArrayWriter bw = new ArrayWriter(ms1);
            // Layout: a marker byte, the count byte, the four values, position, record id value
            // and a zero long, then each entry's key, value, type code and extra in array order;
            // every slot must be filled or the entry getters fail.
            bw.write((byte) 124);
            bw.write(getCount());

            //Write the 4 values
            for (int reserved : getValues()) {
                bw.write(reserved);
            }

            bw.write(position);
            bw.write(dataRecord.getValue());
            bw.write(0L);

            //Write entries
            for (PropertyEntry entry : getEntries()) {
                bw.write(entry.getKey());
                bw.write(entry.getValue());
                bw.write(entry.getTypeCode());
                bw.write(entry.getExtra());
            }

            bw.flush();
            // toArray is read before the finally block disposes the stream.
            return ms1.toArray();
        } finally {
            if (ms1 != null) {
                ms1.dispose();
            }
        }
    }

    public final void setRecordKey(long value) {
        this.dataRecord = new RecordId(value);
    }

}
