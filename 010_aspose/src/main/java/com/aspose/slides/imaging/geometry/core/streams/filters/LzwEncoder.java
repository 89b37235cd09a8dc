/*
 * Compresses each block given to write with variable-width LZW, after an optional PNG-style row
 * predictor, and packs the codes into the inherited output with the most significant bit first.
 * Every write resets the bit packer and the dictionary, so each call emits a self-contained code
 * run that starts with the clear code and ends with the end code. compress walks the input,
 * findSlot finds or reserves the hash slot for each prefix and next byte, and writeCode hands each
 * code to writeBit.
 */
package com.aspose.slides.imaging.geometry.core.streams.filters;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class LzwEncoder extends FilterStream
{
    private MemoryStream input;

    public LzwEncoder(final SeekableStream baseStream)
    {
        super(baseStream);
    }

    /**
     * Predictor 1 means no filtering; any other value goes to PngPredictor, whose constructor
     * rejects unsupported colors and bitsPerComponent.
     */
    public LzwEncoder(final SeekableStream baseStream, final int predictor, final int colors, final int columns,
                      final int bitsPerComponent)
    {
        this(baseStream);

        // predictor 1 means no prediction
        if (predictor != 1)
        {
            this.predictor = new PngPredictor(predictor, colors, columns, bitsPerComponent);
        }
        else
        {
            this.predictor = null;
        }
    }

    @Override
    public void write(final byte[] buffer, final int offset, final int count)
    {
        if (predictor != null)
        {
            input = predictor.filter(new MemoryStream(buffer, offset, count));
            // filter leaves its stream positioned after the last written byte, so without this
            // rewind compress would read nothing.
            input.setPosition(0);

        }
        else
        {
            input = new MemoryStream(buffer, offset, count);
        }

        resetState();
        initTable();

        compress();
    }

    private void resetState()
    {
        bitBuffer = 0;
        bitMask = 0x80;
        codeSize = 9;
    }

    private void initTable()
    {
        for (int code = 0; code < codeTable.length; code++)
        {
            codeTable[code] = emptyEntry;
        }
    }

    /**
     * Unused low bits of the last byte stay zero; a bitMask of 0x80 means no bits are pending.
     */
    private void flushBits()
    {
        if (bitMask != 0x80)
        {
            output.writeByte((byte) bitBuffer);
        }
    }

    private void writeBit(final boolean b)
    {
        if (b)
        {
            bitBuffer |= bitMask;
        }

        bitMask >>= 1;

        if (bitMask == 0)
        {
            output.writeByte((byte) bitBuffer);
            bitBuffer = 0;
            bitMask = 0x80;
        }
    }

    /**
     * For example, 256 at width 9 goes out as a 1 followed by eight 0 bits.
     */
    private void writeCode(final int code)
    {
        for (int mask = 1 << (codeSize - 1); mask != 0; mask >>= 1)
        {
            writeBit((mask & code) != 0);
        }
    }

    private void compress()
    {
        int nextCode = 258;

        // On empty input this read gives -1, so the output is the clear code followed by endCode
        // twice.
        int prefixCode = input.readByte();

        if (prefixCode == -1)
        {
            prefixCode = endCode;
        }

        writeCode(clearCode);

        int finbyte;
        while (((finbyte = input.readByte()) != -1))
        {
            final int index = findSlot(prefixCode, finbyte);

            // The width grows when the next code needs one more bit, as at 512 for width 9; at
            // width 12 the prefix is written instead, and the dictionary restarts at code 258
            // after a clear code.
            if (nextCode == (1 << codeSize))
            {
                if (codeSize < maxCodeSize)
                {
                    codeSize++;
                }
                else
                {
                    writeCode(prefixCode);
                    prefixCode = finbyte;

                    nextCode = 258;

                    initTable();

                    writeCode(clearCode);

                    codeSize = 9;
                    continue;
                }
            }

            // A filled slot means prefix plus byte is already known, so the match grows without
            // writing anything.
            if (codeTable[index] != emptyEntry)
            {
                prefixCode = codeTable[index];
            }
            else
            {
                codeTable[index] = nextCode++;
                prefixTable[index] = prefixCode;
                suffixTable[index] = (byte) finbyte;

                writeCode(prefixCode);

                prefixCode = finbyte;
            }
        }

        writeCode(prefixCode);
        writeCode(endCode);

        flushBits();
    }

    private int findSlot(final int codeKey, final int suffixKey)
    {
        // At width 12 this stays within 0..4095, below tableSize.
        int index = (suffixKey << (codeSize - 8)) ^ codeKey;

        // A non-zero increment which is guaranteed to enumerate all
        // possible values (exactly once) before returning to the
        // original index.
        int increment = (index == 0) ? 1 : (tableSize - index);

        while (true)
        {
            if (codeTable[index] == emptyEntry)
            {
                // Empty slot.
                return index;

            }
            else if (prefixTable[index] == codeKey && suffixTable[index] == (byte) suffixKey)
            {
                // Found matching slot.
                return index;

            }
            else
            {
                // Still looking. Subtract the increment, adding tableSize
                // to avoid the index going negative.
                index -= increment;

                if (index < 0)
                {
                    index += tableSize;
                }
            }
        }
    }

    /**
     * Parallel arrays indexed by hash slot: the code assigned to the slot, and the prefix code and
     * byte that form its key; emptyEntry in codeTable marks a free slot.
     */
    private final int[] codeTable = new int[tableSize];
    private final int[] prefixTable = new int[tableSize];
    private final byte[] suffixTable = new byte[tableSize];

    private int bitBuffer;
    private int bitMask;
    private int codeSize;

    private PngPredictor predictor;

    /**
     * 5021 is prime, so any non-zero probe step visits every slot, and it exceeds the 4096 codes
     * that 12 bits allow.
     */
    private static final int tableSize = 5021;

    private static final int clearCode = 256;
    private static final int endCode = 257;
    private static final int emptyEntry = -1;

    private static final int maxCodeSize = 12;
}
