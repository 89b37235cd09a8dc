/*
 * Reads a JPEG entropy-coded stream from a JpegStream one bit at a time, most significant bit
 * first, and finds markers between segments. readBits builds integers from readBit. readBit
 * refills an eight-bit buffer from the stream, skips stuffed zero bytes, and reports the 0xDC and
 * end-of-image markers through its return value and the endOfImage flag. readSymbol drops any
 * buffered bits before it scans, so bit reads after it start on a fresh byte.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.JpegMarker;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.ParseException;

public class BitReader {

    private final JpegStream stream;
    /**
     * Number of unread bits left in bitBuffer, from 8 down to 0; zero makes readBit fetch a new
     * byte.
     */
    private byte bitCount;
    private byte bitBuffer;
    /**
     * Set by readBit when a 0xD9 end-of-image marker follows a 0xFF byte.
     */
    private boolean endOfImage;

    public BitReader(JpegStream stream) {
        this.stream = stream;
        this.bitCount = 0;
        this.bitBuffer = 0;
    }

    public JpegStream getStream() {
        return stream;
    }

    public boolean isEndOfImage() {
        return endOfImage;
    }

    public void setEndOfImage(boolean value) {
        endOfImage = value;
    }

    // Skips to the next 0xFF prefix, then past any fill bytes, and returns the marker code (1 if none)
    public byte readSymbol() {
        resetBits();

        int[] b = new int[1];
        boolean success = readRawByte(b);
        boolean failed = !success;
        int currentByte = b[0];

        if (failed) return 1;

        while (currentByte != 0xFF) {
            b[0] = currentByte;
            success = readRawByte(b);
            failed = !success;
            currentByte = b[0];

            if (failed) return 1;
        }

        do {
            b[0] = currentByte;
            success = readRawByte(b);
            failed = !success;
            currentByte = b[0];

            if (failed) return 1;
        } while (currentByte == 0xFF);

        if (EnumBase.isDefined(ValueConverter.typeOf(JpegMarker.class), (byte) currentByte))
            return (byte) currentByte;

        return 1;
    }

    /**
     * Stores the next byte in value[0]; returns false when readByte3 yields -1.
     */
    public boolean readRawByte(int[] value) {
        value[0] = this.stream.readByte3();
        return value[0] != -1;
    }

    public boolean readBit(byte[] value) {
        if (bitCount == 0) {
            bitBuffer = (byte) stream.readByte3();
            bitCount = 8;

            // 0xFF must be followed by a stuffed zero; anything else is a marker
            if ((bitBuffer & 0xFF) == 0xFF) {
                byte nextByte = (byte) stream.readByte3();
                if (nextByte != 0) {
                    // A 0xDC after 0xFF ends the read with value 0xFF and false, so the caller
                    // sees a marker instead of a bit.
                    if (nextByte == (byte) 0xDC) {
                        value[0] = (byte) 0xFF;
                        return false;
                    }
                    if (nextByte == (byte) 0xD9) {
                        setEndOfImage(true);
                        return false;
                    }
                    throw new ParseException("Unexpected marker");
                }
            }
        }

        // Takes bit number bitCount-1 of the buffer, so a fresh byte 0xA0 yields 1, then 0, then
        // 1.
        int bit = (bitBuffer & 0xFF) >> (bitCount & 0xFF) - 1 & 1;
        bitCount--;
        value[0] = (byte) bit;

        return true;
    }

    /**
     * Reads length bits, first bit highest, into result[0]: bits 1, 0, 1 give 5. On failure it
     * returns false and leaves result unchanged, and a length of 0 stores 0.
     */
    public boolean readBits(int length, int[] result) {
        int r = 0;
        byte b = 0;
        for (int i = 0; i < length; i++) {
            byte[] bit = {b};
            boolean success = readBit(bit);
            b = bit[0];
            if (!success) return false;
            r = (r << 1) + (b & 0xFF);
        }
        result[0] = r;
        return true;
    }

    private void resetBits() {
        bitCount = 0;
    }

}
