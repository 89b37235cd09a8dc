/*
 * Shared base for scan decoders. It holds the frame state, the frame's bit reader and a DC
 * predictor array of Limits.TenLimit entries, and it supplies bit-by-bit Huffman symbol decoding
 * and sign extension of additional bits. Subclasses call initTables before decodeScan, and every
 * read goes through the one bitReader, so bits are consumed strictly in call order.
 */
package com.aspose.ms.jpeg.huffman;

import com.aspose.ms.jpeg.codec.BitReader;
import com.aspose.ms.jpeg.codec.ComponentList;
import com.aspose.ms.jpeg.codec.FrameState;
import com.aspose.ms.jpeg.codec.HuffmanTable;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.Limits;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;

public abstract class EntropyCodec {
    /**
     * Together with extendThresholds, this is indexed by bit count 0–15; entry n is 1 - 2^n, the
     * amount added to values that encode negatives.
     */
    private static final int[] extendOffsets = new int[]
            {
                    0, -1, -3, -7, -15, -31, -63, -127,
                    -255, -511, -1023, -2047, -4095, -8191, -16383, -32767
            };

    /**
     * Entry n is 2^(n-1): an n-bit value below it stands for a negative number.
     */
    private static final int[] extendThresholds = new int[]
            {
                    0, 1, 2, 4, 8, 16, 32, 64,
                    128, 256, 512, 1024, 2048, 4096, 8192, 16384
            };

    protected FrameState header;
    protected final BitReader bitReader;
    protected final int[] dcPredictors;


    protected EntropyCodec(FrameState header)
    {
        this.header = header;
        this.bitReader = header.getBitStream();
        dcPredictors = new int[Limits.TenLimit];
    }

    public FrameState getHeader() {
        return header;
    }

    /**
     * Grows the code one bit at a time until it is no greater than the largest code of that
     * length, then maps it through valueOffsets into symbols. It returns false for a null table, a
     * read failure, a code longer than the tables, or an index out of range. result[0] is written
     * only on success, as an unsigned byte.
     */
    public boolean decodeHuffmanSymbol(HuffmanTable table, int[] result)
    {
        if (table == null)
        {
            return false;
        }

        int code = 0;
        int currentCodeLen = 1;

        // прочитаем первый бит
        byte[] bitOut = {0};
        boolean failed = !bitReader.readBit(bitOut);
        byte bit = bitOut[0];
        if (failed)
        {
            return false;
        }

        code = bit & 255;

        // продолжать, пока код больше максимального для текущей длины
        while (code > table.getMaxCodes()[currentCodeLen])
        {
            currentCodeLen++;
            // Both arrays are indexed by code length, so the check stops codes longer than either
            // table allows.
            if (currentCodeLen >= table.getMaxCodes().length
                    || currentCodeLen >= table.getValueOffsets().length)
            {
                return false;
            }
            bitOut[0] = bit;
            failed = !bitReader.readBit(bitOut);
            bit = bitOut[0];

            if (failed)
            {
                return false;
            }

            // Appends the new bit below the earlier ones; bits 1 then 0 give code 2 at length 2.
            code = (code<<1) | (bit & 255);
        }

        // вернуть символ
        int symbolIndex = code + table.getValueOffsets()[currentCodeLen];
        // Guards against offsets that would point outside the symbol list for malformed tables.
        if (symbolIndex < 0 || symbolIndex >= table.getSymbols().length)
        {
            return false;
        }
        result[0] = table.getSymbols()[symbolIndex] & 255;
        return true;
    }


    /**
     * Decode a scan of coefficients.
     */
    public abstract boolean  decodeScan(ComponentList components);

    /**
     * Preloads the current huffman table decoders
     * up for use with huffman decoding.
     */
    public abstract void initTables();

    /**
     * Always throws, whatever table is passed.
     */
    protected static int unsupported(HuffmanTable table)
    {
        throw new NotSupportedException2();
    }

    /**
     * Расширить значение дополнительных бит.
     *
     * Converts {@code value} to the signed integer represented
     * by {@code bitCount} additional bits.
     * @return The extended value.
     */
    protected static int extendValue(int value, int bitCount)
    {
        // With 3 bits, value 2 is below 4 and becomes 2 - 7 = -5, while value 5 stays 5; with 0
        // bits, 0 stays 0.
        return (value < extendThresholds[bitCount]) ? (value + extendOffsets[bitCount]) : value;

    }
}
