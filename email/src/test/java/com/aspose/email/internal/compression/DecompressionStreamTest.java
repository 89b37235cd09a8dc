package com.aspose.email.internal.compression;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.system.io.MemoryStream;

import java.util.Arrays;
import java.util.zip.Deflater;

import org.junit.jupiter.api.Test;

/**
 * Checks that DecompressionStream inflates the same data whether it was compressed with a zlib
 * header or as raw deflate.
 */
class DecompressionStreamTest {
    /**
     * Compresses the data in one deflate call. The Deflater's nowrap flag is the inverse of
     * zlibHeader, so false gives raw deflate with no header or checksum; the 64 extra bytes leave
     * room in case the output grows slightly.
     */
    private static byte[] deflate(byte[] data, boolean zlibHeader) {
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, !zlibHeader);
        deflater.setInput(data);
        deflater.finish();
        byte[] buf = new byte[data.length + 64];
        int n = deflater.deflate(buf);
        deflater.end();
        return Arrays.copyOf(buf, n);
    }

    @Test
    void inflatesZlibAndRawDeflateData() {
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            // The values 0 to 250 repeat, which gives data that compresses well but is not one
            // byte over and over.
            data[i] = (byte) (i % 251);
        }
        // The same constructor call is used for both forms, so the stream must handle either one.
        for (boolean zlib : new boolean[] {true, false}) {
            DecompressionStream s = new DecompressionStream(new MemoryStream(deflate(data, zlib)), DecompressionStream.DECOMPRESS, true);
            byte[] out = new byte[data.length];
            int total = 0;
            int n;
            // read may return fewer bytes than asked for, so the loop keeps adding until the
            // buffer is full or read returns 0 or less.
            while (total < out.length && (n = s.read(out, total, out.length - total)) > 0) {
                total += n;
            }
            assertEquals(data.length, total);
            assertArrayEquals(data, out);
        }
    }
}
