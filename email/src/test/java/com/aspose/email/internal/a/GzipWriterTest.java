package com.aspose.email.internal.a;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.aspose.email.system.io.MemoryStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class GzipWriterTest {

    @Test
    void whatMode0CompressesMode1ReadsBack() {
        byte[] data = "some text, some text, some text".getBytes(StandardCharsets.UTF_8);
        MemoryStream packed = new MemoryStream();
        GzipWriter writer = new GzipWriter(packed, 0, true);
        writer.write(data, 0, data.length);
        writer.close();

        GzipWriter reader = new GzipWriter(new MemoryStream(packed.toArray()), 1);
        byte[] back = new byte[data.length];
        reader.read(back, 0, back.length);
        assertArrayEquals(data, back);
    }
}
