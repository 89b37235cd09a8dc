/*
 * Builds a BinHex header by hand and checks that BinHexHeader reads the fork lengths as big-endian
 * four-byte numbers. It also checks that data whose trailing CRC no longer matches is rejected.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.email.internal.decoding.DecodingException;
import org.junit.jupiter.api.Test;

class BinHexHeaderTest {
    @Test
    void readsBigEndianForkLengthsAndChecksTheCrc() {
        // name length 1, "a", version 0, type, creator, flags, data fork 5, resource fork 0x0102, CRC
        byte[] data = {1, 'a', 0, 'T', 'E', 'X', 'T', 'a', 'b', 'c', 'd', 0, 0, 0, 0, 0, 5, 0, 0, 1, 2, 0, 0};
        // The CRC covers the 21 bytes before it and is stored high byte first at indices 21 and
        // 22.
        int crc = Crc16Util.crcOfBytes(data, 21);
        data[21] = (byte) (crc >> 8);
        data[22] = (byte) crc;
        BinHexHeader header = new BinHexHeader(data);
        assertEquals(1, header.getNameLength());
        assertEquals(5, header.getDataForkLength());
        assertEquals(0x0102, header.getResourceForkLength());
        // Changing the data fork length after the CRC was written makes the checksum mismatch.
        data[16] = 6;
        assertThrows(DecodingException.class, () -> new BinHexHeader(data));
    }
}
