/*
 * Writes a compound-file directory entry for a stream, checks the fixed 128-byte record layout,
 * then reads the record back into a new entry.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;

import org.junit.jupiter.api.Test;

class DirectoryEntryTest {

    @Test
    void streamEntryIsA128ByteCompoundFileRecordThatReadsBack() {
        DirectoryEntry entry = new DirectoryEntry("__properties_version1.0", 2, 96);
        entry.startSector = 3;
        MemoryStream out = new MemoryStream();
        entry.writeTo(new BinaryWriter(out));
        byte[] record = out.toArray();

        assertEquals(128, record.length);
        // The name is stored as UTF-16: 23 characters plus the terminator make 24 code units, or
        // 48 bytes.
        assertEquals(48, (record[64] & 0xFF) | ((record[65] & 0xFF) << 8)); // name length in bytes with the terminator
        assertEquals(2, record[66]); // stream object
        assertEquals(96, record[120]); // stream size, low byte

        DirectoryEntry read = new DirectoryEntry(new BinaryReader(new MemoryStream(record)));
        assertEquals("__properties_version1.0", read.name);
        assertEquals(2, read.type);
        assertEquals(3L, read.startSector);
        assertEquals(96L, read.size);
        // A sibling field never set reads back as 0xFFFFFFFF, the format's no-entry value.
        assertEquals(0xFFFFFFFFL, read.leftSibling);
    }
}
