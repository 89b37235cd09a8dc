package com.aspose.email.internal.z;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

/**
 * Decodes base64 text (given as its ASCII bytes) block by block; characters left over from a block wait for the
 * next one. Mode 0 skips white space in the input, mode 1 keeps it (and decoding then fails on it).
 */
public class Base64Transform {

    private final boolean ignoreWhiteSpace;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public Base64Transform(int mode) {
        this.ignoreWhiteSpace = mode == 0;
    }

    /** Decodes the complete 4-character groups seen so far into output; returns the number of bytes written. */
    public int transformBlock(byte[] input, int inputOffset, int count, byte[] output, int outputOffset) {
        append(input, inputOffset, count);
        byte[] chars = pending.toByteArray();
        int whole = chars.length / 4 * 4;
        byte[] decoded = Base64.getDecoder().decode(slice(chars, 0, whole));
        System.arraycopy(decoded, 0, output, outputOffset, decoded.length);
        pending.reset();
        pending.write(chars, whole, chars.length - whole);
        return decoded.length;
    }

    /** Decodes everything left, including these last bytes, and starts afresh. */
    public byte[] transformFinalBlock(byte[] input, int inputOffset, int count) {
        append(input, inputOffset, count);
        byte[] chars = pending.toByteArray();
        pending.reset();
        return Base64.getDecoder().decode(chars);
    }

    public void clear() {
        pending.reset();
    }

    private void append(byte[] input, int offset, int count) {
        for (int i = offset; i < offset + count; i++) {
            byte b = input[i];
            if (ignoreWhiteSpace && (b == ' ' || b == '\t' || b == '\r' || b == '\n')) {
                continue;
            }
            pending.write(b);
        }
    }

    private static byte[] slice(byte[] data, int offset, int count) {
        byte[] result = new byte[count];
        System.arraycopy(data, offset, result, 0, count);
        return result;
    }
}
