/*
 * Reads entropy-coded JPEG data one bit at a time, most significant bit first, from a ByteSink,
 * and can skip forward to the next marker. Bit reads undo 0xFF byte stuffing and stop at DNL or
 * EOI markers. readSymbol drops any partly read byte before scanning. Results come back through
 * one-element arrays, with a boolean telling whether a value was produced.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.eq.JpegMarker;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Enum;

/// <summary>
/// This class can read bits from a JPEG file.
/// </summary>
public class JpegBitReader {
    private final ByteSink input;
    private byte bitsLeft;
    private byte currentByte;
    private boolean endOfImage;

    public JpegBitReader(ByteSink input) {
        this.input = input;
        this.bitsLeft = 0;
        this.currentByte = 0;
    }

    public ByteSink getInput() {
        return this.input;
    }

    public void setEndOfImage(boolean value) {
        this.endOfImage = value;
    }

    public byte readSymbol() {
        resetBitsLeft();

        int symbol;
        final int[] i = { 0 };
        // Running out of input at any stage returns 1, as does a following byte not defined in
        // JpegMarker.
        if (!readRawByte(i)) {
            return 1;
        }
        symbol = i[0];

        // Skip everything up to the next 0xff
        while (symbol != 0xff) {
            if (!readRawByte(i)) {
                return 1;
            }
            symbol = i[0];
        }

        // Skip 0xff fill bytes
        do {
            if (!readRawByte(i)) {
                return 1;
            }
            symbol = i[0];
        } while (symbol == 0xff);

        if (Enum.isDefined(TypeConverter.typeOf(JpegMarker.class), (byte) symbol)) {
            return (byte) symbol;
        } else {
            return 1;
        }
    }

    /**
     * Returns false when readByte yields -1.
     */
    public boolean readRawByte(final int[] b) {

        b[0] = this.input.readByte();
        return b[0] != -1;
    }

    public boolean readBit(byte[] b) {
        if (this.bitsLeft == 0) {
            this.currentByte = (byte) this.input.readByte();
            this.bitsLeft = 8;

            // A 0xFF data byte is followed by 0x00 in the stream; the 0x00 is consumed and 0xFF
            // stays as the data byte.
            if ((this.currentByte & 0xff) == 0xff) {

                byte symbol = (byte) this.input.readByte();
                if (symbol == 0) {
                    // Escaped 0xff
                }

                else {

                    if (symbol == (byte) 0xdc) {
                        // DNL marker
                        b[0] = (byte) 0xff;
                        // DNL and EOI end the read with false; only EOI sets the end-of-image
                        // flag, and any other marker throws.
                        return false;
                    } else if (symbol == (byte) 0xd9) {
                        // EOI marker
                        setEndOfImage(true);
                        return false;
                    } else {
                        throw new com.aspose.email.system.exceptions.Exception("Unexpected marker");
                    }
                }
            }
        }

        // With bitsLeft 8 the shift is 7, so byte 0xA0 yields 1, 0, 1, then zeros.
        int result = (this.currentByte & 0xff) >> ((this.bitsLeft & 0xff) - 1) & 1;
        this.bitsLeft--;
        b[0] = (byte) result;
        return true;
    }

    public boolean readBits(int count, final int[] bits) {
        int result = 0;
        final byte[] b = { 0 };
        for (int k = 0; k < count; k++) {
            if (!readBit(b)) {
                return false;
            } else {
                // Bits accumulate most significant first: three reads from 0xA0 give 5. On failure
                // bits[0] is left unchanged.
                result = ((result << 1) + (b[0] & 0xff));
            }
        }
        bits[0] = result;
        return true;
    }

    private void resetBitsLeft() {
        this.bitsLeft = 0;
    }
}
