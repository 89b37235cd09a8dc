package com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.compressors;

import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.porting.dotnet.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * LZW Codec base class
 */
abstract class LzwCodec {
    private int initialCodeSize;
    private final int clearCode;
    private final int endCode;
    private final int firstCode;
    private final int earlyChange;
    private int codeSize;
    private int maxCode;

    /**
     * Initializes a new instance of the LzwCodec class
     *
     * @param bitCount    Decoded size in bits
     * @param earlyChange Early change value
     */
    protected LzwCodec(int bitCount, int earlyChange) {
        // bitCount must be between 1 and 8. A value of 1 is raised to 2 so that base codes are at
        // least 2 bits.
        if (bitCount > 8) {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too big code size. The maximal allowed is 8 bits.");
        }

        if (bitCount < 1) {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 1 bit.");
        }

        this.initialCodeSize = bitCount;
        if (this.initialCodeSize == 1) {
            this.initialCodeSize = 2;
        }

        if (bitCount + 1 > 12) {
            throw new ArgumentOutOfRangeException("tableBitsSize", Strings.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", TypeCast.cloneIfCloneable(Integer.valueOf(12))));
        }

        if (this.initialCodeSize < 2) {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 2 bits.");
        }

        // Calculate the code size and value of the clear code and the end code
        this.codeSize = this.initialCodeSize + 1;
        this.clearCode = 1 << this.initialCodeSize;
        this.endCode = this.clearCode + 1;
        this.firstCode = this.endCode + 1;
        this.earlyChange = earlyChange;
    }

    /**
     * Gets end of stream code.
     */
    public int getEndCode() {
        return this.endCode;
    }

    /**
     * Gets the clear code.
     */
    public int getClearCode() {
        return this.clearCode;
    }

    /**
     * Gets first available code
     */
    public int getFirstCode() {
        return this.firstCode;
    }

    /**
     * Gets number of bits to start the codes with.
     */
    public int getInitialCodeSize() {
        return this.initialCodeSize;
    }

    /**
     * Gets current code size
     */
    protected int getCodeSize() {
        return this.codeSize;
    }

    /**
     * Sets a new current code size
     */
    protected void setCodeSize(int value) {
        // The code size is kept within 2 to 12. onCodeSizeChanged fires only when the value
        // actually changes.
        if (value > 12) {
            throw new ArgumentOutOfRangeException("value", Strings.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", TypeCast.cloneIfCloneable(Integer.valueOf(12))));
        }

        if (value < 2) {
            throw new ArgumentOutOfRangeException("value", "Too small code size. The minimal allowed is 2 bits.");
        }

        if (this.codeSize != value) {
            this.codeSize = value;

            this.onCodeSizeChanged();
        }
    }

    /**
     * Gets current max code value.
     */
    protected int getMaxCode() {
        return this.maxCode;
    }

    /**
     * Resets max code value
     */
    protected void resetMaxCode() {
        // Counts the codes left at the current size above the first free code. For example, 9 bits
        // with firstCode 258 gives 512 - 258 = 254. adjustMaxCode may change this.
        this.maxCode = this.adjustMaxCode((1 << this.getCodeSize()) - this.getFirstCode());
    }

    /**
     * Resets current code size
     */
    protected void resetCodeSize() {
        // Goes back to initialCodeSize + 1, capped at 12. setCodeSize notifies subclasses before
        // maxCode is recomputed.
        int newCodeSize = this.initialCodeSize + 1;
        if (newCodeSize > 12) {
            newCodeSize = 12;
        }

        this.setCodeSize(newCodeSize);
        this.maxCode = this.adjustMaxCode((1 << this.getCodeSize()) - this.getFirstCode());
    }

    /**
     * Adjusts the max code value; returns it unchanged by default.
     */
    protected int adjustMaxCode(int maxCode) {
        return maxCode;
    }

    /**
     * Adds one bit, capped at 12. At the cap setCodeSize does nothing, and maxCode stays at 4096 -
     * firstCode, for example 3838 with firstCode 258.
     */
    protected void growCodeSize() {
        int newCodeSize = this.codeSize + 1;
        if (newCodeSize > 12) {
            newCodeSize = 12;
        }

        this.setCodeSize(newCodeSize);
        this.maxCode = this.adjustMaxCode((1 << this.getCodeSize()) - this.getFirstCode());
    }

    /**
     * Hook for subclasses, used to rebuild masks after a size change.
     */
    protected void onCodeSizeChanged() {
    }
}
