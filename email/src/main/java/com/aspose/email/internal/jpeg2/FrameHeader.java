/*
 * Mutable set of frame parameters with two 4-bit values packed into the public nibbles byte and
 * two into the flags int. The six-argument constructor seeds precision, predictor and both packed
 * pairs through the same setters callers use. The setters OR values into place without masking
 * them to four bits, so callers must pass 0 to 15.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.sampling.ByteBlockTransform;

public class FrameHeader
{
    /**
     * Low half read and written through getPackedLow/setPackedLow, high half through
     * getPackedHigh/setPackedHigh.
     */
    public byte nibbles;
    public int scanCount;
    // LAYOUT: [0-3] flags low [4-7] flags high
    private int flags;

    private int offsetX;

    private byte precision;

    private int width;

    private int height;

    private int stride;

    private int quality;

    private int restartInterval;

    private byte predictor;

    private int threshold;

    private int limit;

    private int offsetY;

    private ByteBlockTransform exifBlock;

    public FrameHeader()
    {
    }

    /**
     * nibbles starts at zero, so setPackedHigh then setPackedLow build it cleanly; e.g. nibbles 2
     * and flagsLow 1 give 0x21. flagsHigh lands in bits 4-7 of flags and flagsHigh2 in bits 0-3.
     */
    public FrameHeader(byte precision, byte nibbles, byte flagsLow, byte predictor, byte flagsHigh, byte flagsHigh2)
    {
        this.precision = precision;
        setPackedHigh(nibbles);
        setPackedLow(flagsLow);
        this.predictor = predictor;
        this.setFlagsHigh(flagsHigh);
        this.setFlagsLow(flagsHigh2);
    }

    public final byte getFlagsLow()
    {
        return (byte) (getFlags() & 0x0F);
    }

    public final void setFlagsLow(byte value)
    {
        // Keeps bits 4-7 and ORs in the value; e.g. flags 0x30 with value 5 gives 0x35.
        setFlags((byte) ((getFlags() & 0xF0) | value & 0xFF) & 0xFF);
    }

    public final byte getFlagsHigh()
    {
        // e.g. flags 0x35 gives 3; the setters keep flags within 0 to 255.
        return (byte) (getFlags() >> 4);
    }

    public final void setFlagsHigh(byte value)
    {
        // ORs the shifted value in without clearing the old high nibble, so bits 4-7 must still be
        // zero, as they are in the constructor.
        setFlags((byte) (getFlags() | ((value & 0xFF) << 4)) & 0xFF);
    }

    public final int getFlags()
    {
        return flags;
    }

    public final void setFlags(int value)
    {
        flags = value;
    }

    public final byte getPackedHigh()
    {
        // Masks to unsigned first, so a byte of 0xA1 yields 10 rather than a sign-extended value.
        return (byte) ((nibbles & 0xFF) >> 4);
    }

    public final void setPackedHigh(byte value)
    {
        // ORs without clearing the high nibble; e.g. 0x05 with value 3 gives 0x35.
        nibbles = (byte) ((nibbles & 0xFF) | ((value & 0xFF) << 4));
    }

    public final int getOffsetX()
    {
        return offsetX;
    }

    public final void setOffsetX(int value)
    {
        offsetX = value;
    }

    public final byte getPrecision()
    {
        return precision;
    }

    public final void setPrecision(byte value)
    {
        precision = value;
    }

    public final void setWidth(int value)
    {
        width = value;
    }

    public final int getHeight()
    {
        return height;
    }

    public final void setHeight(int value)
    {
        height = value;
    }

    public final int getStride()
    {
        return stride;
    }

    public final void setStride(int value)
    {
        stride = value;
    }

    public final int getQuality()
    {
        return quality;
    }

    public final void setQuality(int value)
    {
        quality = value;
    }

    public final int getRestartInterval()
    {
        return restartInterval;
    }

    public final void setRestartInterval(int value)
    {
        restartInterval = value;
    }

    public final byte getPredictor()
    {
        return predictor;
    }

    public final void setPredictor(byte value)
    {
        predictor = value;
    }

    public final byte getPackedLow()
    {
        return (byte) ((nibbles & 0xFF) & 0x0F);
    }

    public final void setPackedLow(byte value)
    {
        nibbles = (byte) (((nibbles & 0xFF) & 0xF0) | (value & 0xFF));
    }

    public final int getThreshold()
    {
        return threshold;
    }

    public final void setThreshold(int value)
    {
        threshold = value;
    }

    public final void setLimit(int value)
    {
        limit = value;
    }

    public final int getOffsetY()
    {
        return offsetY;
    }

    public final void setOffsetY(int value)
    {
        offsetY = value;
    }

    public final ByteBlockTransform getExifBlock()
    {
        return exifBlock;
    }

    public final void setExifBlock(ByteBlockTransform value)
    {
        exifBlock = value;
    }
}
