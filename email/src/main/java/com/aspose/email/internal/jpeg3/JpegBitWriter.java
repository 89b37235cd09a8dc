/*
 * Packs variable-length bit codes into bytes written to a ByteSink, inserting a zero byte after
 * every 0xFF written. Up to seven leftover bits are held between calls until flush pads them out.
 */
package com.aspose.email.internal.jpeg3;

/// <summary>
/// This class can write bits and bytes to a JPEG file.
/// </summary>
public class JpegBitWriter {
    private final ByteSink output;
    /**
     * Pending bits sit left-aligned from bit 23 downward; pendingCount tells how many are valid.
     */
    private int pendingBits;
    private int pendingCount;

    public JpegBitWriter(ByteSink output) {
        this.output = output;
        this.pendingCount = 0;
        this.pendingBits = 0;
    }

    public ByteSink getOutput() {
        return this.output;
    }

    public void writeBits(int value, int count) {
        if (count == 0) {
            throw new com.aspose.email.system.exceptions.Exception("Attempt to write 0 bits");
        }

        int input = value;
        int currentCount = this.pendingCount;
        int newCount = count;

        // Masking out extraneous bits prevents extra "1" bits from
        // being added to the current output byte.
        input &= (1 << count) - 1;

        int currentBits = this.pendingBits;
        newCount += currentCount;
        // Writing 5 in 3 bits and then 0x1F in 5 bits gives 0xA00000 | 0x1F0000, so byte 0xBF is
        // written.
        int bits = currentBits | (input << (24 - newCount));

        while (newCount >= 8) {
            int writeByte = (bits >> 16) & 0xff;

            writeByte((byte) writeByte);
            if (writeByte == 0xff) {
                writeByte((byte) 0);
            }
            bits <<= 8;
            newCount -= 8;
        }

        this.pendingBits = bits;
        this.pendingCount = newCount;
    }

    public void writeByte(byte value) {
        this.output.writeByte(value);
    }

    public void flush() {

        // Completes a partial byte with 1 bits; with no bits pending, the seven bits are discarded
        // without writing.
        writeBits(0x7f, 7);
        this.pendingBits = 0;
        this.pendingCount = 0;
    }
}
