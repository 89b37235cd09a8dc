package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.convert.palette.imaging.converters.convert.RowSource;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

/**
 * Bit reader class that is able to read from current bit position
 * taking channels definition into account.
 */
class ChannelBitReader implements RowSource {
    /**
     * Sum of channelBits, counting only the low 16 bits of each entry. Example: {5, 6, 5} gives
     * 16.
     */
    private int totalBits;
    private final int[] channelBits;
    private final double[] conversionFunction;
    private int bitCount;
    /**
     * Bits read but not yet handed out as channel values. Only the low bitCount bits count, and
     * they carry over between calls until reset.
     */
    private int bitBuffer;
    private int bitOffset;

    public ChannelBitReader(int[] channelBits, double[] conversionFunction) {
        if (ArrayUtil2.wrapArray(channelBits).getLength() != ArrayUtil2.wrapArray(conversionFunction).getLength()) {
            throw new ArgumentException("The channelBits and channelConversionFunction lengths are different.");
        }

        this.channelBits = channelBits;
        this.conversionFunction = conversionFunction;
        totalBits = 0;
        {
            for (int i = 0; i < ArrayUtil2.wrapArray(channelBits).getLength(); i++)
                totalBits += (channelBits[i] & 0xFFFF);
        }
    }

    /**
     * Resets the RowSource to its initial state.
     */
    @Override
    public void reset() {
        bitCount = 0;
        bitBuffer = 0;
        bitOffset = 0;
    }

    /**
     * Decodes a pixel information from the source bytes.
     * @param srcBytes The bytes array to read from.
     * @return The pixel components.
     */
    @Override
    public byte[] decodeBytes(byte[] srcBytes, int[] srcBytesOffset) {
        // Reads one pixel at the saved bit offset. srcBytesOffset[0] advances past each byte read
        // in full.
        byte[] pixel = new byte[ArrayUtil2.wrapArray(channelBits).getLength()];
        this.readChannels(pixel, srcBytes, srcBytesOffset, bitOffset, 1);
        return pixel;
    }

    /**
     * Gets the channel bits.
     * @return The color channel bits.
     */
    @Override
    public int[] getChannelBits() {
        return channelBits;
    }

    /**
     * Sets the bit offset.
     * @param srcBytes    The bytes array to read from.
     * @param offset      The offset to define the first byte from which we should start reading.
     * @param bitOffset   The bit offset to skip.
     * @param skipPixels  The pixel count to skip. Makes sense when the reader gets used several times.
     */
    @Override
    public void setPosition(byte[] srcBytes, int offset, int bitOffset, int skipPixels) {
        // Only the bit phase is kept; offset and srcBytes are not used. Example: skipping 3 pixels
        // of 12 bits from bit 2 gives (36 + 2) % 8 = 6.
        this.bitOffset = (skipPixels * totalBits + bitOffset) % 8;
    }

    /**
     * Gets a constant offset that indicates the difference between the
     * saved value and the stored value.
     * @param channel The channel which indicates the component value offset.
     *
     * @return Should return 0 for most cases.
     */
    protected int getChannelOffset(int channel) {
        return 0;
    }

    /**
     * Called when a channel read operation is performed.
     * @param channel The channel number.
     * @param value   The channel value.
     */
    protected void onChannelValue(int channel, byte value) {
    }

    /**
     * Reads the channel values from the source bytes.
     * @param dst         The array to fill with channel values. Can be null.
     * @param srcBytes    The source bytes array to read from.
     * @param srcBytesOffset    The offset from which we should start reading from.
     * @param bitOffset   The bit number at which we should start reading from.
     * @param pixelCount  The amount of pixels (i.e. <b>channel values groups</b>) to read.
     */
    protected void readChannels(byte[] dst, byte[] srcBytes, int[] srcBytesOffset, int bitOffset, int pixelCount) {
        // l is the number of unread bits left in the current byte and bits is their mask. Bits are
        // taken from the most significant end.
        int l = 8 - bitOffset;
        int bits = (1 << l) - 1;
        int e = pixelCount * totalBits;
        while (e > 0) {
            int c = 0;
            while (c < ArrayUtil2.wrapArray(channelBits).getLength()) {
                int bitsToReadForChannel = (channelBits[c] & 0xFFFF);
                while (bitCount < bitsToReadForChannel) {
                    bitBuffer <<= l;
                    bitBuffer |= (srcBytes[srcBytesOffset[0]] & 0xFF) & bits;

                    // Never reads beyond the bits of the requested pixels, so a read ending
                    // mid-byte leaves the rest for the next call.
                    int p = MathHelper.min(l, e);
                    // When fewer bits are wanted than remain in the byte, the unwanted low bits
                    // are shifted out.
                    if (bitOffset + p < 8)
                        bitBuffer >>= (l - p);
                    bitCount += p;
                    e -= p;
                    bitOffset += p;
                    if (bitOffset == 8) {
                        bitOffset = 0;
                        l = 8;
                        bits = 0xFF;
                        srcBytesOffset[0]++;
                    } else {
                        l = 8 - bitOffset;
                        bits = (1 << l) - 1;
                    }
                }

                // Hands out every channel whose bits are all in the buffer, high bits first.
                for (; bitCount >= bitsToReadForChannel; bitsToReadForChannel = (channelBits[c] & 0xFFFF)) {
                    int colorValRaw = (bitBuffer >> (bitCount - bitsToReadForChannel)) & ((1 << bitsToReadForChannel) - 1);
                    // Scales the raw value, rounds half up and adds the channel offset. The result
                    // is cut to a byte. Example: 5-bit value 31 with factor 255/31 gives 255.
                    byte colorVal = (byte) ((int) (conversionFunction[c] * colorValRaw + 0.5) + getChannelOffset(c));
                    onChannelValue(c, colorVal);

                    if (dst != null) {
                        dst[c] = colorVal;
                    }

                    c++;
                    bitCount -= bitsToReadForChannel;
                    if (c == (ArrayUtil2.wrapArray(channelBits).getLength())) {
                        break;
                    }
                }
            }
        }
        // Saved so the next decodeBytes resumes mid-byte.
        this.bitOffset = bitOffset;
    }
}
