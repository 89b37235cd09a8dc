/*
 * Holds the code-width state shared by the LZW encoder and decoders: the clear and end codes, the
 * first dictionary code, the current code width and the entry limit at which the width grows.
 * Subclasses call resetCodeSize after a clear code and growCodeSize when their table reaches
 * maxCode. They override onCodeSizeChanged to rebuild bit masks and adjustMaxCode to move the
 * growth point.
 */
package com.aspose.email.internal.lzw;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

abstract class LzwBase {
    private final int endCode;
    private final int clearCode;
    private final int firstCode;
    private final int earlyChange;
    private int codeSize;
    private int minCodeSize;
    private int maxCode;

    protected LzwBase(int minimumCodeSize, int earlyChange) {
        // Only minimum code sizes from 1 to 8 are accepted, and 1 is raised to 2 before any code
        // is derived.
        if (minimumCodeSize > 8) {
            throw new ArgumentOutOfRangeException(
                    ArgumentStrings.get(""),
                    ArgumentStrings.get(""));
        } else if (minimumCodeSize < 1) {
            throw new ArgumentOutOfRangeException(
                    ArgumentStrings.get(""),
                    ArgumentStrings.get(""));
        }

        this.minCodeSize = minimumCodeSize;
        if (this.minCodeSize == 1) {
            this.minCodeSize = 2; // a minimum code size of 1 is treated as 2
        }

        if (minimumCodeSize + 1 > 12) {
            throw new ArgumentOutOfRangeException(
                    ArgumentStrings.get(""),
                    StringUtils.format(ArgumentStrings.get(""), new Object[]{Converter2.box(12)}));
        }

        if (this.minCodeSize < 2) {
            throw new ArgumentOutOfRangeException(
                    ArgumentStrings.get(""),
                    ArgumentStrings.get(""));
        }

        // For minimumCodeSize 8, codes start 9 bits wide, clear is 256, end is 257 and dictionary
        // codes begin at 258.
        this.codeSize = this.minCodeSize + 1;
        this.clearCode = 1 << this.minCodeSize;
        this.endCode = clearCode + 1;
        this.firstCode = endCode + 1;
        this.earlyChange = earlyChange;
    }

    public int endCode() {
        return this.endCode;
    }

    public int clearCode() {
        return this.clearCode;
    }

    public int firstCode() {
        return this.firstCode;
    }

    public int minCodeSize() {
        return this.minCodeSize;
    }

    protected int codeSize() {
        return this.codeSize;
    }

    /**
     * Widths outside 2..12 throw, and the change callback runs only when the width really changes.
     */
    protected void setCodeSize(int value) {
        if (value > 12) {
            throw new ArgumentOutOfRangeException(ArgumentStrings.get(""),
                    StringUtils.format(ArgumentStrings.get(""), new Object[]{Converter2.box(12)}));
        }
        if (value < 2) {
            throw new ArgumentOutOfRangeException(ArgumentStrings.get(""), ArgumentStrings.get(""));
        }
        if (this.codeSize != value) {
            this.codeSize = value;
            onCodeSizeChanged();
        }
    }

    protected int maxCode() {
        return this.maxCode;
    }

    /**
     * With width 9 and first code 258, the limit is 512 - 258 = 254 entries, after which a new
     * code no longer fits in 9 bits.
     */
    protected void updateMaxCode() {
        this.maxCode = adjustMaxCode((1 << this.codeSize()) - this.firstCode());
    }

    protected void onCodeSizeChanged()
    {
    }

    /**
     * Returns to minCodeSize + 1, the width used right after a clear code; the limit is computed
     * after setCodeSize so it uses the new width.
     */
    protected void resetCodeSize() {
        int size = this.minCodeSize + 1;
        if (size > 12) {
            size = 12;
        }

        this.setCodeSize(size);
        this.maxCode = this.adjustMaxCode((1 << this.codeSize()) - this.firstCode());
    }

    protected int adjustMaxCode(int value) {
        return value;
    }

    /**
     * At 12 bits the width stays at 12, no callback fires, and the limit becomes 4096 minus the
     * first code.
     */
    protected void growCodeSize() {
        int size = this.codeSize + 1;
        if (size > 12) {
            size = 12;
        }
        this.setCodeSize(size);
        this.maxCode = this.adjustMaxCode((1 << this.codeSize()) - this.firstCode());
    }
}
