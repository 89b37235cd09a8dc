/*
 * Checks that values written by BinaryWriter are stored little-endian and read back the same by
 * BinaryReader, and that reading past the end throws.
 */
package com.aspose.email.internal.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.email.system.exceptions.EndOfStreamException;
import com.aspose.email.system.io.MemoryStream;
import java.math.BigDecimal;
import org.junit.jupiter.api.Test;

class BinaryReaderTest {
    @Test
    void littleEndianRoundTrip() {
        MemoryStream ms = new MemoryStream();
        BinaryWriter w = new BinaryWriter(ms);
        w.writeUInt16(0xFEFF);
        w.writeUInt32(0xFFFFFFFEL);
        w.writeInt64(-2L);
        w.write("h\u00e9");
        w.writeDecimal(new BigDecimal("-12.345"));
        w.flush();
        // Little-endian order puts the low byte of 0xFEFF, which is FF, first.
        assertEquals((byte) 0xFF, ms.toArray()[0]);
        // The reader shares the stream, so the position must go back to 0 first.
        ms.setPosition(0);
        BinaryReader r = new BinaryReader(ms);
        assertEquals(0xFEFF, r.readUInt16());
        assertEquals(0xFFFFFFFEL, r.readUInt32());
        assertEquals(-2L, r.readInt64());
        assertEquals("h\u00e9", r.readString());
        // BigDecimal.equals compares scale, so the decimal must keep its three places.
        assertEquals(new BigDecimal("-12.345"), r.readDecimal());
        // Every byte has been read, so the next read throws EndOfStreamException instead of
        // returning 0.
        assertThrows(EndOfStreamException.class, r::readInt32);
    }
}
