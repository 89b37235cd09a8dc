package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.system.ArgumentOutOfRangeException2;
import com.aspose.slides.runtime.system.StringUtil;
import com.aspose.slides.runtime.runtime.TypeUtil;

/**
 * Shared LZW code-table arithmetic. With codeBits n, the clear code is 2^n, the end code is 2^n+1
 * and the first free code is 2^n+2. The code width starts at n+1 and never exceeds MAX_CODE_BITS.
 */
abstract class LzwCodec {
    public static final int MAX_CODE_BITS_VALUE = 255;
    public static final int MAX_CODE_BITS = 12;
    private final int clearCode;
    private final int endCode;
    private final int firstCode;
    private final int mode;
    private int codeBits;
    private int codeSize;
    private int mask;

    /**
     * Initializes a new instance of the LzwCodec class with specified initial code size and LZW table state.
     *
     * @param tableBitsSize Initial code size in bits, from 1 to 8 inclusive.
     * @throws ArgumentOutOfRangeException2 if the code size is out of range.
     */
    protected LzwCodec(int tableBitsSize, int mode) {
        if (tableBitsSize > 8)
            throw new ArgumentOutOfRangeException2("tableBitsSize", "Too big code size. The maximal allowed is 8 bits.");
        if (tableBitsSize < 1)
            throw new ArgumentOutOfRangeException2("tableBitsSize", "Too small code size. The minimal allowed is 1 bit.");
        this.codeBits = tableBitsSize;
        // A one-bit alphabet still needs two bits so the clear and end codes fit above the
        // literals. That gives clear 4, end 5 and first 6.
        if (this.codeBits == 1)
            this.codeBits = 2;
        if (tableBitsSize + 1 > 12) {
            throw new ArgumentOutOfRangeException2("tableBitsSize", StringUtil
                    .format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", TypeUtil.box(MAX_CODE_BITS)));
        }
        if (this.codeBits < 2)
            throw new ArgumentOutOfRangeException2("tableBitsSize", "Too small code size. The minimal allowed is 2 bits.");
        this.codeSize = this.codeBits + 1;
        // For 8 bits this gives clear 256, end 257, first 258 and a starting codeSize of 9.
        this.clearCode = 1 << this.codeBits;
        this.endCode = this.clearCode + 1;
        this.firstCode = this.endCode + 1;
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Gets end of input stream code.
     *
     * @return End of input stream code.
     */
    public int getEndCode() {
        return this.endCode;
    }

    /**
     * Gets compression table clear code.
     *
     * @return Compression table clear code.
     */
    public int getClearCode() {
        return this.clearCode;
    }

    /**
     * Gets the first code of compression table used by compressor.
     *
     * @return First code of compression table used by compressor.
     */
    public int getFirstCode() {
        return this.firstCode;
    }

    /**
     * Gets number of bits used to represent each code.
     *
     * @return Number of bits used to represent each code.
     */
    public int getCodeBits() {
        return this.codeBits;
    }

    protected int getCodeSize() {
        return this.codeSize;
    }

    /**
     * Accepts 2 to 12 bits. onCodeSizeChanged runs only when the width actually changes.
     */
    protected void setCodeSize(int value) {
        if (value > MAX_CODE_BITS)
            throw new ArgumentOutOfRangeException2("value", StringUtil
                    .format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", TypeUtil.box(MAX_CODE_BITS)));
        if (value < 2)
            throw new ArgumentOutOfRangeException2("value", "Too small code size. The minimal allowed is 2 bits.");
        if (this.codeSize != value) {
            codeSize = value;
            onCodeSizeChanged();
        }
    }

    protected int getMask() {
        return this.mask;
    }

    protected void updateMask() {
        // Example: codeSize 9 and firstCode 258 give 512 - 258 = 254.
        this.mask = applyMask((1 << getCodeSize()) - getFirstCode());
    }

    /**
     * Hook for subclasses; it does nothing here.
     */
    protected void onCodeSizeChanged() {
    }

    /**
     * Resets code size to one bit more than the initial code bits, for next codes from input or output.
     */
    protected void increaseCodeSize() {
        int newCodeSize = this.codeBits + 1;

        // this should be fixed to 12 as we have 4096 entries, and hence the max number of bits to represent it is 12.
        if (newCodeSize > LzwCodec.MAX_CODE_BITS)
            newCodeSize = LzwCodec.MAX_CODE_BITS;
        setCodeSize(newCodeSize);

        int table = 1 << getCodeSize();
        this.mask = table - getFirstCode();
        this.mask = applyMask(this.mask);
    }

    /**
     * Subclass hook to adjust the computed mask; it returns the mask unchanged here.
     */
    protected int applyMask(int mask) {
        return mask;
    }

    protected void advanceCodeSize() {
        // Grows the width by one. At 12 bits the clamp makes setCodeSize a no-op, so
        // onCodeSizeChanged is not raised again. With firstCode 258 the mask becomes 4096 - 258 =
        // 3838.
        int newCodeSize = this.codeSize + 1;

        // this should be fixed to 12 as we have 4096 entries, and hence the max number of bits to represent it is 12.
        if (newCodeSize > MAX_CODE_BITS)
            newCodeSize = MAX_CODE_BITS;
        setCodeSize(newCodeSize);

        int table = 1 << getCodeSize();
        this.mask = table - getFirstCode();
        this.mask = applyMask(this.mask);
    }
}
