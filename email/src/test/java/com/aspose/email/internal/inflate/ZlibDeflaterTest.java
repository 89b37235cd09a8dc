package com.aspose.email.internal.inflate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import java.util.zip.Inflater;
import org.junit.jupiter.api.Test;

class ZlibDeflaterTest {

    @Test
    void rawOutputInflatesBack() throws Exception {
        byte[] data = "abcabcabcabcabcabc, some text to pack".getBytes(StandardCharsets.UTF_8);
        ZlibDeflater d = new ZlibDeflater();
        d.initializeDeflate(6, false);
        d.inputBuffer = data;
        d.nextIn = 0;
        d.availableBytesIn = data.length;
        byte[] out = new byte[256];
        d.outputBuffer = out;
        d.nextOut = 0;
        d.availableBytesOut = out.length;
        d.deflate(false);
        while (d.deflate(true) != 1) {
        }
        d.endDeflate();

        Inflater inflater = new Inflater(true);
        inflater.setInput(out, 0, d.nextOut);
        byte[] back = new byte[data.length];
        inflater.inflate(back);
        assertArrayEquals(data, back);
    }
}
