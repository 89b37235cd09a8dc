package com.aspose.email.system.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class StreamWriterTest {

    @Test
    void writesUtf8WithoutByteOrderMarkByDefault() {
        MemoryStream stream = new MemoryStream();
        StreamWriter writer = new StreamWriter(stream);
        writer.write("a\u00e9");
        // The stream's bytes are read only after flush.
        writer.flush();
        assertArrayEquals(new byte[] {'a', (byte) 0xC3, (byte) 0xA9}, stream.toArray());
    }
}
