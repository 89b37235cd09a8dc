/*
 * Holds the fields of a fixed-layout header and serialises them to bytes. The constructor sizes
 * the entry array from an unsigned byte count. Callers fill that array in place through getEntries
 * before calling toBytes. toBytes writes a marker byte, the count, four reserved ints, the
 * timestamp, the index value, a zero long, and then each entry's four fields in array order.
 */
package com.aspose.email;

import com.aspose.email.internal.binary.BinaryStreamWriter;
import com.aspose.email.system.io.MemoryStream;

class ContainerHeader {
    private final byte entries;
    private final int[] reserved = new int[4];
    private final long timestamp;
    private final HeaderEntry[] index;
    private UnsignedLong entryCount;

    public ContainerHeader(byte entries, long timestamp, long indexValue) {
        this.entries = entries;
        this.timestamp = timestamp;
        entryCount = new UnsignedLong(indexValue);
        // Masking reads the byte as unsigned, so a count of (byte) 0xFF gives 255 slots instead of
        // a negative length.
        index = new HeaderEntry[this.entries & 0xFF];
    }

    public final HeaderEntry[] getEntries() {
        return index;
    }

    public final UnsignedLong getIndex() {
        return entryCount;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final int[] getReserved() {
        return reserved;
    }

    public final byte getEntryCount() {
        return entries;
    }

    /**
     * The BinaryStreamWriter overload is chosen by each argument's static type (byte, int or
     * long), so changing a field's type changes the written layout. The finally block disposes the
     * stream even when writing throws.
     */
    public final byte[] toBytes() {
        MemoryStream ms = new MemoryStream();
        try {
            BinaryStreamWriter writer = new BinaryStreamWriter(ms);
            writer.write((byte) 0x7C);
            writer.write(getEntryCount());
            for (int val : getReserved()) {
                writer.write(val);
            }
            writer.write(timestamp);
            writer.write(entryCount.getValue());
            writer.write(0L);
            // Every slot must already hold a HeaderEntry, because each element is dereferenced and
            // no slot is skipped.
            for (HeaderEntry entry : getEntries()) {
                writer.write(entry.getKey());
                writer.write(entry.getLength());
                writer.write(entry.getKind());
                writer.write(entry.getFlag());
            }
            writer.flush();
            return ms.toArray();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /**
     * Replaces the index value with a new UnsignedLong, leaving the entries and the timestamp
     * untouched; the next toBytes call writes the new value.
     */
    public final void resetIndex(long indexValue) {
        entryCount = new UnsignedLong(indexValue);
    }
}
