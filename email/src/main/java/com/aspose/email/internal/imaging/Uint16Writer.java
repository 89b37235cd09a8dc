package com.aspose.email.internal.imaging;

/** Writes 16-bit unsigned values into byte buffers, low byte first (as BitConverter does). */
public final class Uint16Writer {

    private Uint16Writer() {
    }

    public static void write(int value, byte[] buffer, int offset) {
        buffer[offset] = (byte) value;
        buffer[offset + 1] = (byte) (value >>> 8);
    }
}
