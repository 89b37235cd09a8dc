/*
 * Shared LZW compressor: startEncoding sets the code width and builds the dictionary; encode takes
 * bytes over any number of calls and passes codes to the subclass's emitCode; finishEncoding emits
 * the code of the last pending string. The dictionary is a flat int array of rows, one per string.
 * Slot 0 of a row holds its code, and slot b+1 holds the distance to the row for that string
 * extended by byte b, or 0 if none exists yet.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.ms.palette.ExtendedByteWriter;
import com.aspose.slides.runtime.convert.ArgumentNullException;

public abstract class LzwEncoderBase extends LzwCodeTable
{
    private static final int MAX_TABLE_ENTRIES = 4095;
    private final ExtendedByteWriter writer;

    private int nextCode = -1;
    private int alphabetSize;
    private int stride;
    private int[] hashTable;
    private int nextSlot;
    private boolean hasPrefix;
    private int currentSlot;

    protected LzwEncoderBase(ExtendedByteWriter output, int codeBits, int mode)
    {
        super(codeBits, mode);

        if (output == null) throw new ArgumentNullException("bufferProcessor");

        this.writer = output;
    }

    protected ExtendedByteWriter getWriter()
    {
        return writer;
    }

    public void startEncoding()
    {
        this.setCurrentCodeBits(this.getCodeSize() + 1); // Code bits at the start
        alphabetSize = (1 << this.getCodeSize());
        // One slot for the code plus one per byte value, so 8-bit input gives rows of 257 ints.
        stride = alphabetSize + 1;

        initTable();
        updateCodeMask();

        hasPrefix = false;
    }

    public void finishEncoding(int data)
    {
        emitCode(hashTable[currentSlot]);
    }

    public void encode(byte[] data, int files)
    {
        if (data == null) throw new ArgumentNullException("values");

        if (nextCode == -1)
        {
            throw new IllegalArgumentException("LzwCompressorException:StartEncoding method was not called first.");
        }

        if (files > 0)
        {
            int idx = 0;

            if (!hasPrefix)
            {
                emitCode(this.getClearCode());
                // The first byte after a start or restart follows a clear code and becomes the
                // prefix, the single-byte row at byte × stride.
                currentSlot = (0x00FF & data[0]) * stride;
                idx = 1;
                hasPrefix = true;
            }

            while (idx < files)
            {
                int nextPixelValue = (0x00FF & data[idx]);
                int i = currentSlot + nextPixelValue + 1; // Slot for this byte under the current prefix

                int val = hashTable[i];
                if (val != 0)
                {
                    currentSlot = i + val;
                }
                else
                {
                    // With 8-bit input, prefix 'A' is row 65×257 = 16705; byte 66 checks slot
                    // 16772, and if it is empty, the new row at nextSlot, first 256×257 = 65792,
                    // is linked by offset 49020.
                    int offset = nextSlot - i;
                    hashTable[i] = offset;
                    // Add code to the table first
                    hashTable[nextSlot] = this.getFirstFreeCode() + nextCode;
                    nextCode++;
                    nextSlot = (alphabetSize + nextCode) * stride;

                    // The prefix's code goes out at the old width before any widening; the
                    // unmatched byte then starts the next prefix, also after a dictionary restart.
                    emitCode(hashTable[currentSlot]);

                    // Increment code bits if next code does not fit
                    if (nextCode > this.getCodeMask())
                    {
                        this.incrementCodeBits();
                    }

                    if (this.getCurrentCodeBits() == 12 && nextCode == this.getCodeMask())
                    {
                        emitCode(this.getClearCode());
                        this.resetCodeBits();

                        initTable();
                    }

                    currentSlot = nextPixelValue * stride;
                }

                idx++;
            }
        }
    }

    private void initTable()
    {
        hashTable = new int[MAX_TABLE_ENTRIES * stride];
        for (int i = 0; i < alphabetSize; i++)
        {
            hashTable[stride * i] = i;
        }

        nextCode = 0;
        nextSlot = alphabetSize * stride;
    }

    protected abstract void emitCode(int code);
}
