/*
 * Decodes one RunLength record per decode call: it reads a length byte, then either a literal run
 * or one byte to repeat.
 */
package com.belvovio.parser.internal.core.lib.impl.engine.decoders;

/**
 * Implements RunLength decoding
 * <p/>
 */
public class RunLengthDecoder extends DecoderBase {
    @Override
    public boolean decode(byte[][] result) {
        result[0] = null;
        char[] c = new char[]{0};
        // Stops with a null result at end of input or at byte 128, which the RunLength format uses
        // as its end-of-data marker.
        if (!this.getReader().readChar(c) || c[0] == '\u0080') {
            return false;
        }
        byte b = (byte) c[0];
        if ((b & 255) <= 127) {
            return this.readLiteral((b & 255) + 1, result);
        }
        if (!this.getReader().readChar(c)) {
            return false;
        }
        byte data = (byte) c[0];
        // Length bytes 129 to 255 give 257 minus the byte copies, so 254 gives 3 copies and 129
        // gives 128. Bytes 0 to 127 instead give that byte plus one literal bytes, so 2 reads 3
        // bytes.
        result[0] = RunLengthDecoder.repeatByte(257 - (b & 255), data);
        return true;
    }

    private boolean readLiteral(int length, byte[][] result) {
        result[0] = new byte[length];
        for (int i = 0; i < length; ++i) {
            char[] c = new char[]{0};
            if (!this.getReader().readChar(c)) {
                return false;
            }
            result[0][i] = (byte) c[0];
        }
        return true;
    }

    private static byte[] repeatByte(int count, byte data) {
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; ++i) {
            bytes[i] = data;
        }
        return bytes;
    }
}
