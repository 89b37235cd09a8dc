/*
 * Holds the code layout shared by LZW coders. From a table size of 1 to 8 bits it derives the
 * clear code, end code, first free code and starting code width, then tracks the current width,
 * which can grow up to 12 bits. Width changes go through setCurrentCodeBits, which checks the
 * range and calls onCodeBitsChanged only when the value differs. resetCodeBits and
 * incrementCodeBits also recompute codeMask through the applyMask hook, and subclasses may
 * override both hooks.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

abstract class LzwCodeTable
{
    public static final int MAX_BYTE = 255;
    public static final int MAX_CODE_BITS = 12;

    //#region Fields

    private int codeSize;
    private final int clearCode;
    private final int endCode;
    private final int firstFreeCode;
    private final int minBits;
    private int currentCodeBits;
    /**
     * Stays 0 until resetCodeBits, incrementCodeBits or updateCodeMask runs.
     */
    private int codeMask;
    //#endregion

    //#region Constructor


    protected LzwCodeTable(int tableBitsSize, int initialBitsSize)
    {
        if (tableBitsSize > 8)
        {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too big code size. The maximal allowed is 8 bits.");
        }

        if (tableBitsSize < 1)
        {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 1 bit.");
        }

        codeSize = tableBitsSize;

        // A 1-bit table is treated as 2 bits, giving clear code 4, end code 5, first free code 6
        // and 3-bit codes.
        if (codeSize == 1)
        {
            codeSize = 2;
        }

        if ((tableBitsSize + 1) > MAX_CODE_BITS)
        {
            throw new ArgumentOutOfRangeException("tableBitsSize",
                StringHelper.format(
                    "Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits",
                    MAX_CODE_BITS));
        }

        if (codeSize < 2)
        {
            throw new ArgumentOutOfRangeException("tableBitsSize",
                "Too small code size. The minimal allowed is 2 bits.");
        }

        // Assigned directly, so onCodeBitsChanged does not run for the starting width. For
        // tableBitsSize 8 this gives 9-bit codes, clear code 256, end code 257 and first free code
        // 258.
        currentCodeBits = codeSize + 1;
        clearCode = 1 << codeSize;
        endCode = clearCode + 1;
        firstFreeCode = endCode + 1;
        minBits = initialBitsSize;
    }

    //#endregion

    //#region Properties

    public int getMinBits()
    {
        return this.minBits;
    }

    /**
     Gets end code
     */
    public int getEndCode()
    {
        return this.endCode;
    }

    /**
     Gets clear code
     */
    public int getClearCode()
    {
        return this.clearCode;
    }

    /**
     Gets first free code
     */
    public int getFirstFreeCode()
    {
        return this.firstFreeCode;
    }

    /**
     Gets code size
     */
    public int getCodeSize()
    {
        return this.codeSize;
    }

    /**
     Gets current code bits count
     */
    protected int getCurrentCodeBits()
    {
        return this.currentCodeBits;
    }

    /**
     Sets current code bits count
     */
    protected void setCurrentCodeBits(int value)
    {
        // Widths are limited to 2..12 bits; anything outside that range throws before state
        // changes.
        if (value > MAX_CODE_BITS)
        {
            throw new ArgumentOutOfRangeException("value",
                StringHelper.format(
                    "Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits",
                    MAX_CODE_BITS));
        }

        if (value < 2)
        {
            throw new ArgumentOutOfRangeException("value",
                "Too small code size. The minimal allowed is 2 bits.");
        }

        // Setting the same width is a no-op, so the hook never fires twice for one width.
        if (currentCodeBits != value)
        {
            currentCodeBits = value;
            onCodeBitsChanged();
        }
    }

    /**
     Gets code mask
     */
    protected int getCodeMask()
    {
        return this.codeMask;
    }

    /**
     Updates code mask
     */
    protected void updateCodeMask()
    {
        // The mask counts the codes from firstFreeCode to the top of the current width: 9 bits
        // with first free code 258 gives 512 - 258 = 254.
        codeMask = applyMask((1 << getCurrentCodeBits()) - getFirstFreeCode());
    }
    //#endregion

    //#region Methods

    /**
     Resets code bits count to min value
     */
    protected void resetCodeBits()
    {
        // Returns to the starting width of codeSize + 1, which the constructor's checks keep at 9
        // or less, so the cap never bites for valid sizes.
        int bitsN = codeSize + 1;

        if (bitsN > MAX_CODE_BITS)
        {
            bitsN = MAX_CODE_BITS;
        }

        setCurrentCodeBits(bitsN);

        codeMask = applyMask((1 << getCurrentCodeBits()) - getFirstFreeCode());
    }

    /**
     Handles code mask
     */
    protected int applyMask(int codeMask)
    {
        // Returns its input unchanged; subclasses can override it to adjust the mask.
        return codeMask;
    }

    /**
     Increases code bits count
     */
    protected void incrementCodeBits()
    {
        // At 12 bits the width stays 12, so repeated calls change nothing and fire no hook, though
        // the mask is still recomputed.
        int bitsN = currentCodeBits + 1;

        if (bitsN > MAX_CODE_BITS)
        {
            bitsN = MAX_CODE_BITS;
        }

        setCurrentCodeBits(bitsN);

        codeMask = applyMask((1 << getCurrentCodeBits()) - getFirstFreeCode());
    }

    /**
     Handles code bits count changes
     */
    protected void onCodeBitsChanged()
    {
    }

    //#endregion
}
