/*
 * Holds the code-width state shared by LZW readers and writers: the reserved clear and end codes,
 * the first free code, the current code width of 2 to 12 bits and the number of free slots at that
 * width. Subclasses change the width through increaseCodeBitsAfterFull or increaseCodeBits.
 * setCodeBits fires the onCodeBitsChanged hook only when the width really changes.
 * adjustTableLimit lets subclasses alter the slot limit each time it is recomputed.
 */
package com.belvovio.parser.internal.deflate;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

abstract class LzwCodeTable {
    /**
     * Width of the codes being read or written now; codeSize stays the root size fixed by the
     * constructor.
     */
    private int currentCodeBits;
    private int codeSize;
    private int tableLimit;
    private final int firstCode;
    private final int clearCode;
    private final int endCode;
    private final int earlyChange;

    public int getEndCode() {
        return this.endCode;
    }

    public int getClearCode() {
        return this.clearCode;
    }

    public int getFirstCode() {
        return this.firstCode;
    }

    public int getCodeSize() {
        return this.codeSize;
    }

    protected int getCurrentCodeBits() {
        return this.currentCodeBits;
    }

    protected void setCodeBits(int value) {
        // Widths outside 2 to 12 are rejected before anything changes.
        if (value > 12) {
            throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.ArgumentOutOfRangeException2(
                    "value", StringHelper.formatWithArgs(
                    "Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", new Object[]{12}));
        }
        if (value < 2) {
            throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.ArgumentOutOfRangeException2(
                    "value", "Too small code size. The minimal allowed is 2 bits.");
        }

        // The hook fires only on a real change. The constructor sets the width directly without
        // it, so subclasses compute values such as masks in their own constructors.
        if (this.currentCodeBits != value) {
            this.currentCodeBits = value;
            this.onCodeBitsChanged();
        }
    }

    protected int getTableLimit() {
        return tableLimit;
    }

    protected void resetTableLimit() {
        // Free slots at the current width minus the reserved codes: for codeSize 8 and width 9,
        // 512 - 258 = 254.
        tableLimit = adjustTableLimit((1 << this.getCurrentCodeBits()) - this.getFirstCode());
    }

    protected void increaseCodeBits() {
        // Starts from codeSize, not the current width, so the width returns to codeSize + 1 (9 for
        // codeSize 8), capped at 12.
        int codeSize = (this.codeSize + 1);
        if (codeSize > 12) {
            codeSize = 12;
        }
        this.setCodeBits(codeSize);
        this.tableLimit = this.adjustTableLimit((1 << this.getCurrentCodeBits()) - this.getFirstCode());
    }

    protected int adjustTableLimit(int value) {
        return value;
    }

    protected void increaseCodeBitsAfterFull() {
        // Adds one bit to the current width; at 12 it stays 12, no hook fires and the limit
        // becomes 4096 - firstCode, e.g. 3838.
        int currentCodeBits = this.currentCodeBits + 1;
        if (currentCodeBits > 12) {
            currentCodeBits = 12;
        }
        setCodeBits(currentCodeBits);
        tableLimit = adjustTableLimit((1 << this.getCurrentCodeBits()) - this.getFirstCode());
    }

    protected LzwCodeTable(int tableBitsSize, int earlyCheange) {
        if (tableBitsSize > 8) {
            throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.ArgumentOutOfRangeException2("tableBitsSize", "Too big code size. The maximal allowed is 8 bits.");
        } else if (tableBitsSize < 1) {
            throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.ArgumentOutOfRangeException2("tableBitsSize", "Too small code size. The minimal allowed is 1 bit.");
        } else {
            this.codeSize = tableBitsSize;
            if (tableBitsSize == 1) {
                // A 1-bit table is treated as 2 bits, giving clear code 4, end code 5, first code
                // 6 and a width of 3.
                this.codeSize = 2;
            }

            if (tableBitsSize + 1 > 12) {
                throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.ArgumentOutOfRangeException2(
                        "tableBitsSize", StringHelper.formatWithArgs(
                        "Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", new Object[]{12}));
            } else if (this.codeSize < 2) {
                throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.ArgumentOutOfRangeException2("tableBitsSize", "Too small code size. The minimal allowed is 2 bits.");
            } else {
                // For codeSize 8: width 9, clear code 256, end code 257, first free code 258.
                this.currentCodeBits = this.codeSize + 1;
                this.clearCode = 1 << this.codeSize;
                this.endCode = this.clearCode + 1;
                this.firstCode = this.endCode + 1;
                this.earlyChange = earlyCheange;
            }
        }
    }

    /**
     * Does nothing by default; subclasses override it to refresh their code masks.
     */
    protected void onCodeBitsChanged() {
    }
}
