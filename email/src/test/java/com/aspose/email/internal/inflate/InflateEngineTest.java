package com.aspose.email.internal.inflate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.system.io.MemoryStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;
import org.junit.jupiter.api.Test;

class InflateEngineTest {

    @Test
    void inflatesRawDeflateAndLeavesTheTrailerUnread() {
        byte[] plain = "hello hello hello deflate".getBytes(StandardCharsets.US_ASCII);
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        deflater.setInput(plain);
        deflater.finish();
        byte[] packed = new byte[256];
        int n = deflater.deflate(packed);
        packed[n] = 1;
        packed[n + 1] = 2;
        packed[n + 2] = 3;
        packed[n + 3] = 4;

        StreamContainer input = new StreamContainer(new MemoryStream(packed, 0, n + 4), true);
        InflateEngine engine = new InflateEngine(input);
        engine.initialize();
        byte[] out = new byte[100];
        int count = engine.inflate(out, 0, out.length);

        assertTrue(engine.isFinished());
        assertEquals(plain.length, count);
        byte[] got = new byte[count];
        System.arraycopy(out, 0, got, 0, count);
        assertArrayEquals(plain, got);
        byte[] trailer = new byte[4];
        assertEquals(4, input.readRange(trailer, 0, 4));
        assertArrayEquals(new byte[] {1, 2, 3, 4}, trailer);
    }
}
