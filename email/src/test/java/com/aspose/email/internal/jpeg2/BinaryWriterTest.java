package com.aspose.email.internal.jpeg2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.aspose.email.system.io.MemoryStream;
import org.junit.jupiter.api.Test;

class BinaryWriterTest {
    @Test
    void writesSixteenBitValuesHighByteFirst() {
        MemoryStream stream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(stream);
        writer.writeByte((byte) 0xFF);
        writer.write(0x0111);
        writer.writeUInt16(0xABCD);
        assertArrayEquals(new byte[] {(byte) 0xFF, 0x01, 0x11, (byte) 0xAB, (byte) 0xCD}, stream.toArray());
    }
}
