package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class RtfCompressorTest {

    private static final byte[] RTF = "{\\rtf1\\ansi\\ansicpg1252\\pard hello world}\r\n".getBytes(StandardCharsets.US_ASCII);

    /** The compressed form of RTF given in [MS-OXRTFCP] 3.1.1. */
    private static final byte[] COMPRESSED = bytes("2d0000002b0000004c5a4675f1c5c7a703000a0072637067313235423"
            + "20af32068656c090020627705b06c647d0a800fa0");

    @Test
    void compressedRtfOfTheSpecificationExampleReadsBackAndIsWrittenTheSameWay() {
        assertArrayEquals(RTF, new RtfCompressor().decompress(COMPRESSED));
        assertArrayEquals(COMPRESSED, new RtfCompressor().compress(RTF));
    }

    @Test
    void uncompressedFormKeepsTheBytesBehindTheHeader() {
        assertArrayEquals(RTF, new RtfCompressor().decompress(RtfCompressor.wrapUncompressed(RTF)));
    }

    private static byte[] bytes(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }
}
