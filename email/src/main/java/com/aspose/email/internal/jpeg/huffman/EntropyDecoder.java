/*
 * Base for the JPEG scan decoders: it holds the bit reader, the per-component DC predictors and
 * the shared steps of reading one Huffman symbol and sign-extending raw magnitude bits, while
 * subclasses bind tables in loadTables and decode macro blocks in decodeBlocks.
 */
package com.aspose.email.internal.jpeg.huffman;

import com.aspose.email.internal.jpeg3.JpegBitReader;
import com.aspose.email.internal.jpeg3.ComponentTable;
import com.aspose.email.internal.jpeg3.JpegInputStream;
import com.aspose.email.internal.jpeg3.MacroBlock;
import com.aspose.email.internal.jpeg.JpegConstants;

public abstract class EntropyDecoder {
    /**
     * Both tables are indexed by bit length 0 to 15, and mask n equals 1 - 2^n.
     */
    private static final int[] extendMasks = new int[]{0, (-1), (-3), (-7), (-15), (-31), (-63), (-127), (-255), (-511), (-1023), (-2047), (-4095), (-8191), (-16383), (-32767)};
    private static final int[] powersOfTwo = new int[]{0, 1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 16384};
    protected final JpegBitReader bitReader;
    protected final int[] lastDc;
    protected JpegInputStream state;

    protected EntropyDecoder(JpegInputStream state) {
        this.state = state;
        this.bitReader = state.getReader();
        this.lastDc = new int[JpegConstants.maxCoefficientBits];
    }

    public JpegInputStream getState() {
        return this.state;
    }

    public abstract boolean decodeBlocks(MacroBlock macroBlock);

    public boolean decodeHuffman(ComponentTable table, int[] result) {
        int currentLength = 1;

        byte[] tempArray = new byte[]{(byte) 0};
        boolean callResult = !this.bitReader.readBit(tempArray);
        byte nextByte = tempArray[0];
        if (callResult) {
            return false;
        }

        int code = nextByte & 255;

        // Reads one more bit while the code exceeds the longest code of its length; e.g. bit 1
        // with a maxCodes[1] of 0 needs a second bit, and a 0 there makes code 2 at length 2.
        while (code > table.getMaxCodes()[currentLength]) {
            currentLength++;
            tempArray[0] = nextByte;
            callResult = !this.bitReader.readBit(tempArray);
            nextByte = tempArray[0];
            if (callResult) {
                return false;
            }

            code = (code << 1) | (nextByte & 255);
        }

        result[0] = table.getSymbols()[code + table.getValOffset()[currentLength]] & 255;
        return true;
    }

    public abstract void loadTables();

    // turns the raw magnitude bits of the given length into a signed value
    protected static int extend(int bits, int length) {
        // E.g. length 3: bits 2 are below 4, so 2 - 7 = -5, while bits 5 stay 5.
        return bits < powersOfTwo[length] ? bits + extendMasks[length] : bits;
    }
}
