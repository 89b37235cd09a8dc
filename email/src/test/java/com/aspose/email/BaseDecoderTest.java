package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.aspose.email.system.io.MemoryStream;
import org.junit.jupiter.api.Test;

class BaseDecoderTest {

    /** Hands out at most three bytes per block and drops '-' characters. */
    static final class DashDropper extends BaseDecoder {
        BaseDecoder copy() { return new DashDropper(); }
        void reset() { }
        void decodeBuffer(byte[] in, int inOff, int inCount, byte[] out, int outOff, int outCount, boolean flush, Range2 range) {
            int i = inOff, o = outOff;
            while (i < inOff + inCount && o < outOff + Math.min(outCount, 3)) {
                if (in[i] != '-') out[o++] = in[i];
                i++;
            }
            range.setOffset(i - inOff);
            range.setLength(o - outOff);
            range.setClosed(i == inOff + inCount);
        }
    }

    @Test
    void decodeRunsEveryInputByteThroughTheBlocks() {
        byte[] input = new byte[10000];
        for (int i = 0; i < input.length; i++) input[i] = (byte) (i % 7 == 0 ? '-' : 'a' + i % 26);
        MemoryStream out = new MemoryStream();
        new DashDropper().decode(new MemoryStream(input), out);
        java.io.ByteArrayOutputStream expected = new java.io.ByteArrayOutputStream();
        for (byte b : input) if (b != '-') expected.write(b);
        assertArrayEquals(expected.toByteArray(), out.toArray());
    }
}
