package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.chart.render.core.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Convert;
import com.belvovio.parser.internal.chart.render.core.ms.System.MathUtil;

/**
 * Represents the back reference used in LZ compression.
 */

class LzBackReference extends DecodeOp {
    /**
     * The raw 16-bit copy token holding distance and length
     */
    private int windowSize;
    /**
     * The distance (offset) to leftward repeating token
     */
    private int distance;
    /**
     * The number of bytes to copy
     */
    private int length;

    @Override
    void read(BinaryRecordReader reader) {
        byte low = reader.readByte();
        windowSize = ((reader.readByte() & 0xFF) << 8) + (low & 0xff);
        windowSize = (int) (windowSize & 0xFFFF);
    }

    /**
     * Copies a matching token to the output
     *
     * @param extractedData The copy of data (without headers) of the decompressed CLI Document
     */
    @Override
    public void copyMatch(BinaryWriter extractedData) {
        int decompressedBytes;
        MemoryStream memoryStream = TypeHelper.castTo(extractedData.getBaseStream(), MemoryStream.class);
        {
            decompressedBytes = getBitCount(extractedData.getBaseStream().getPosition());

            int lengthMask;
            int distanceMask;

            int shiftValue = 16 - decompressedBytes;

            distanceMask = getDistanceMask(shiftValue);

            distance = ((windowSize & 0xFFFF & distanceMask) >> shiftValue) + 1;


            lengthMask = getLengthMask(decompressedBytes);
            length = (windowSize & 0xFFFF & lengthMask) + 3;
        }

        if (distance > extractedData.getBaseStream().getPosition()) {
            throw new BinaryFormatException();
        }

        for (int idx = 0; idx < length; idx++) {
            extractedData.writeByte(memoryStream.getBuffer()[(int) (extractedData.getBaseStream().getPosition() - distance)]);
        }
    }

    /// <returns>
    /// Bit count
    /// </returns>
    private int getBitCount(long position) {
        int bitCount = Convert.int32FromDouble(Double.valueOf(MathUtil.ceiling(MathUtil.logarithm(position, 2.0))));
        if (bitCount < 4) {
            bitCount = 4;
        }

        return bitCount;
    }

    private int getDistanceMask(int shift) {
        return Convert.int32FromDouble(Double.valueOf(MathUtil.power(2.0, 16.0 - shift))) - 1 << shift;
    }

    private int getLengthMask(int decompressedBytes) {
        return Convert.int32FromDouble(Double.valueOf(MathUtil.power(2.0, 16.0 - decompressedBytes))) - 1;
    }
}
