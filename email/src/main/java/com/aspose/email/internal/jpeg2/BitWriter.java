/*
 * Packs variable-length bit codes into bytes, most significant bit first, and writes a zero byte
 * after every 0xFF it emits.
 */
package com.aspose.email.internal.jpeg2;

public class BitWriter {

    private final JpegStream writer;

    private int buffer;

    private int bitCount;

    public BitWriter(JpegStream dataWriter) {
        writer = dataWriter;
        bitCount = 0;
        buffer = 0;
    }

    public JpegStream getWriter() {
        return writer;
    }

    public void writeBits(int data, int numBits) {
        if (numBits == 0) {
            throw new com.aspose.email.system.exceptions.Exception("Attempt to write 0 bits");
        }

        int value = data;
        int nb = bitCount;

        // Pending bits start at bit 23, and each full byte is taken from bits 16 to 23;
        // writeBits(5, 3) on an empty buffer leaves 101 at bits 23 to 21 and emits nothing.
        value &= (1 << numBits) - 1;
        nb += numBits;
        value <<= (24 - nb);
        value |= buffer;

        while (nb >= 8) {
            int b = (value >> 16) & 0xFF;
            writeByte((byte) b);
            if (b == 0xFF) {
                writeByte((byte) 0);
            }
            value <<= 8;
            nb -= 8;
        }

        buffer = value;
        bitCount = nb;
    }

    public void writeByte(byte data) {
        writer.writeByte(data);
    }

    public void flush() {
        // Pad the last byte with 1 bits
        writeBits(0x7F, 7);
        buffer = 0;
        bitCount = 0;
    }

}
