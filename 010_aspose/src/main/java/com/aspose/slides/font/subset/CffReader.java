package com.aspose.slides.font.subset;

import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;

/**
 * Contains CFF-specific reading methods.
 */
public class CffReader {

    /**
     * The input.
     */
    private final DataReader input;

    /**
     * Initializes a new instance of the {@link CffReader} class.
     *
     * @param input The input.
     */
    public CffReader(DataReader input) {
        this.input = input;
    }


    /**
     * Reads a Card8.
     * <p/>
     * 8-bit number
     *
     * @return An 8-bit number read.
     */
    public short readCard8() {
        // The value is unsigned, from 0 to 255.
        return (short) (input.readByte() & 0xFF);
    }

    /**
     * Reads  card32.
     * <p/>
     * 32-bit number.
     *
     * @return A 32-bit number read.
     */
    public int readCard32() {
        return (input.readUnsignedShort() << 16) | input.readUnsignedShort();
    }

    /**
     * Reads an OffSize.
     * <p/>
     * Offset value size (in bytes) (1-4)
     *
     * @return An offset value size read.
     */
    public short readOffSize() {
        short size = (short) (input.readByte() & 0xFF);

        // An offset size must be 1 to 4 bytes.
        Trace.check(size >= 1 && size <= 4);

        return size;
    }

    /**
     * Reads an offset array.
     * <p/>
     * The offset size used to encode the array is
     * obtained from <c>offSize</c>.
     *
     * @param offSize The size of the offset.
     * @param count   The number of offsets to read in the array.
     * @return An array which stores values of offsets read.
     */
    public int[] readOffsetArray(short offSize, int count) {
        Trace.check(offSize >= 1 && offSize <= 4);

        int[] result = new int[count];

        // Read bytes of the entire offset array from the memory.
        byte[] bytes = this.input.readBytes(offSize * count);

        // An offset cannot be wider than four bytes, and it is an unsigned number.
        for (int i = 0; i < count; i++) {
            for (int j = 0; j < offSize; j++) {
                // The bytes combine big-endian, shifting after every byte but the last. Bytes 01
                // 02 03 with offSize 3 give 66051.
                result[i] |= bytes[i * offSize + j] & 0xFF;

                if (offSize - j - 1 > 0) {
                    result[i] <<= 8;
                }
            }
        }

        return result;
    }

    /**
     * Gets the input.
     *
     * @return The input.
     */
    public DataReader getInput() {
        return input;
    }

    /**
     * Reads an index.
     *
     * @return The index read.
     */
    public CffIndex readIndex() {
        // The index is read from this reader's input and advances it.
        return new CffIndex(this);
    }
}
