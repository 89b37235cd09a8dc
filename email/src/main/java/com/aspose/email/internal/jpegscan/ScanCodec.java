/*
 * Base for scan decoders, sharing the bit reader, the per-component DC predictors and two helpers.
 * decodeSymbol reads one Huffman symbol, and extendBits turns raw extra bits into a signed
 * coefficient. Subclasses supply buildTables to bind the tables and decodeBlocks to fill one group
 * of blocks.
 */
package com.aspose.email.internal.jpegscan;

import com.aspose.email.internal.jpeg3.MacroBlock;
import com.aspose.email.internal.jpeg3.JpegInputStream;
import com.aspose.email.internal.jpeg3.ComponentTable;
import com.aspose.email.internal.jpeg3.JpegBitReader;
import com.aspose.email.internal.jpegconstants.BlockConstants;

public abstract class ScanCodec {

    /**
     * Entry n is 1 - 2^n, the amount added to a raw n-bit value whose top bit is clear.
     */
    private static final int[] negativeExtendBase = new int[]{0, -1, -3, -7, -15, -31, -63, -127, -255, -511, -1023, -2047, -4095, -8191, -16383, -32767};
    /**
     * Entry n is 2^(n-1), and raw values below it denote negatives; both arrays cover bit lengths
     * 0 to 15.
     */
    private static final int[] extendLimits = new int[]{0, 1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 16384};
    protected final JpegBitReader bitReader;
    protected final int[] dcPredictions;
    protected JpegInputStream frame;

    protected ScanCodec(JpegInputStream state) {
        this.frame = state;
        this.bitReader = state.getReader();
        this.dcPredictions = new int[BlockConstants.MAX_COMPONENTS];
    }

    public JpegInputStream getFrame() {
        return this.frame;
    }

    // Reads one Huffman-coded symbol bit by bit until the code fits the table's maximum code for its length.
    public boolean decodeSymbol(ComponentTable codeTable, int[] decodedSymbol) {
        // The code is built most significant bit first. The method returns false on a failed read,
        // a code longer than the table allows, or a symbol index outside the table; otherwise it
        // stores the symbol, from 0 to 255, in decodedSymbol[0].
        int codeLength = 1;
        byte[] b = new byte[]{0};
        boolean b1 = !bitReader.readBit(b);
        byte code = b[0];
        if (b1) {
            return false;
        }
        int prefix = 0xFF & code;
        int[] maxCodes = codeTable.getMaxCodes();
        while (prefix > maxCodes[codeLength]) {
            if (codeLength + 1 >= maxCodes.length) {
                return false;
            }
            codeLength++;
            b[0] = code;
            b1 = !bitReader.readBit(b);
            code = b[0];
            if (b1) {
                return false;
            }

            prefix = ((prefix << 1) | (0xFF & code));
        }

        if (codeLength >= codeTable.getValOffset().length) {
            return false;
        }
        int symbolIndex = prefix + codeTable.getValOffset()[codeLength];
        if (symbolIndex < 0 || symbolIndex >= codeTable.getSymbols().length) {
            return false;
        }
        decodedSymbol[0] = codeTable.getSymbols()[symbolIndex] & 0xFF;
        return true;
    }

    public abstract boolean decodeBlocks(MacroBlock blockGroup);

    public abstract void buildTables();

    // Turns a raw value of the given bit length into its signed value.
    protected static int extendBits(int value, int bits) {
        // With 3 bits the limit is 4 and the base is -7, so raw 2 gives -5 and raw 5 stays 5; with
        // 0 bits the result is 0.
        return (value < extendLimits[bits]) ? value + negativeExtendBase[bits] : value;
    }
}
