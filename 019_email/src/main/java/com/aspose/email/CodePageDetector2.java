package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CodePageDetector2 extends Struct {
    static final long availableMask;

    private int[] counts;

    private int[] bitScores;

    public CodePageDetector2() {
    }

    public final void allocateCounts() {
        counts = new int[CodePageTables.emptyFlags.length];
    }

    public final void clearCounts() {
        for (int ii = 0; ii < counts.length; ii++) {
            counts[ii] = 0;
        }
    }

    public final void addChar(char ch) {
        counts[CodePageTables.getByteTable()[ch] & 0xFF]++;
    }

    public final void addChars(char[] chars, int startIndex, int count) {
        if (chars == null) {
            return;
        }

        while (count-- != 0) {
            counts[CodePageTables.getByteTable()[chars[startIndex++]] & 0xFF]++;
        }
    }

    public final void addString(String str, int startIndex, int count) {
        if (str == null) {
            return;
        }

        while (count-- != 0) {
            counts[CodePageTables.getByteTable()[str.charAt(startIndex++)] & 0xFF]
                    ++;
        }
    }

    /// <summary>
    /// Pick a code page from the possible ones, preferring the code pages that the caller
    /// is willing to consider, in their order.
    /// </summary>
    /// <param name="possibleCodePages">Flag bits of the possible code pages; the bit of the picked one is cleared.</param>
    /// <param name="allowedCodePages">The list of allowed code pages, or null.</param>
    /// <returns>The picked code page, or UTF-8 (65001) if none is left.</returns>

    static int pickCodePage(long[] possibleCodePages, final int[] allowedCodePages) {
        int ii;

        if ((possibleCodePages[0] & 0xFFFFFFFFL) == 0)
        // if 0, use UTF-8
        {
            return 65001;
        }
        // Do we have a candidate set of encodings?
        if (allowedCodePages != null) {
            // Then process our candidate set in order.
            for (ii = 0; ii < allowedCodePages.length; ++ii) {
                byte sel = CodePageTables.getCharTable()[allowedCodePages[ii]
                        % Array.boxing(CodePageTables.getCharTable()).getLength()];

                if (sel == (byte) 0xFF) {
                    // Not a valid codepage
                    continue;
                }

                // Do we think this is in our possible set of encodings?
                if ((possibleCodePages[0] & 0xFFFFFFFFL & (CodePageTables.codePages[sel & 0xFF].bit & 0xFFFFFFFFL)) == 0) {
                    continue;
                }

                // The table code page must match the candidate; 38598 also stands for 28598
                // and 936 for 54936.
                if ((CodePageTables.codePages[sel & 0xFF].codePage & 0xFFFF) == allowedCodePages[ii]
                        || (CodePageTables.codePages[sel & 0xFF].codePage & 0xFFFF) == 38598
                        && allowedCodePages[ii] == 28598
                        || (CodePageTables.codePages[sel & 0xFF].codePage & 0xFFFF) == 936
                        && allowedCodePages[ii] == 54936) {
                    // This is the codepage we've picked, so return it.  Clear the bit in
                    // the possibleCodePages variable since if we get called again, we
                    // want to make sure to take some other codepage
                    possibleCodePages[0] &= ~(CodePageTables.codePages[sel & 0xFF].bit & 0xFFFFFFFFL);
                    return allowedCodePages[ii];
                }
            }
        }
        // We could not find our codepage in the candidate set of encodings, so take the
        // first possible one in table order.
        for (ii = 0; ii < CodePageTables.codePages.length; ++ii) {

            if ((possibleCodePages[0] & 0xFFFFFFFFL & (CodePageTables.codePages[ii].bit & 0xFFFFFFFFL)) != 0) {
                // Then we pick that one and return.
                possibleCodePages[0] &= ~(CodePageTables.codePages[ii].bit & 0xFFFFFFFFL);
                return (CodePageTables.codePages[ii].codePage & 0xFFFF);
            }
        }

        // didn't find it.
        return 65001;
    }

    /// <summary>
    /// Scores the code pages by the counted characters and returns the best one.
    /// Only Windows ANSI code pages can take the lead; on a tie, 1252 is preferred.
    /// </summary>
    /// <param name="applyUpScaling">If set, extra bits are added for character classes
    /// whose extra bits have bit 0 set.</param>
    /// <param name="honorVisualEncoding">If set, extra bits are added for all character classes.</param>
    /// <returns>integral codepage id.</returns>
    public int getBestCodePage(boolean applyUpScaling, boolean honorVisualEncoding) {
        int ii;                   // loop
        int totalCount = 0;

        // Score should be null if this is the first time getBestEncoding() is called.
        if (bitScores == null) {

            bitScores = new int[CodePageTables.codePages.length + 1];
        } else {
            // Clear the array before counting.
            for (ii = 0; ii < bitScores.length; ++ii) {
                bitScores[ii] = 0;
            }
        }

        // Loop over our counts table and assign each entry to the encodings for which it
        // displays information.
        for (ii = 0; ii < counts.length; ++ii) {
            if (counts[ii] != 0) {
                long charBits = CodePageTables.emptyFlags[ii];
                if (honorVisualEncoding || applyUpScaling && (CodePageTables.emptyLongs[ii] & 0xFFFFFFFFL & (1)) != 0) {
                    // Bit 0 is only a marker and is not added.
                    charBits |= (CodePageTables.emptyLongs[ii] & 0xFFFFFFFFL & (~1));
                }

                charBits &= (0xF7FE000L);

                int shift = 0;
                while ((charBits & 0xFFFFFFFFL) != 0) {
                    if ((charBits & 0xFFFFFFFFL & 1) != 0) {
                        bitScores[shift] += counts[ii];
                    }

                    charBits = (charBits & 0xFFFFFFFFL) >> 1; // unsigned shift
                    shift++;
                }
                totalCount += counts[ii];
            }
        }

        // Where is the high bit?
        int maxBitScore = 0;
        int selectedCodepage = 0;
        long remainingBits = 0xF7FE000L;
        int maxCodedCodePage = 0;

        while ((remainingBits & 0xFFFFFFFFL) != 0) {
            if (CodePageTables.codePages[maxCodedCodePage].windowsAnsi && bitScores[maxCodedCodePage] > maxBitScore) {
                maxBitScore = bitScores[maxCodedCodePage];
                selectedCodepage = maxCodedCodePage;
            } else if (bitScores[maxCodedCodePage] == maxBitScore
                    && (CodePageTables.codePages[maxCodedCodePage].codePage & 0xFFFF) == 1252) {
                selectedCodepage = maxCodedCodePage;
            }

            remainingBits &= ~(CodePageTables.codePages[maxCodedCodePage].bit & 0xFFFFFFFFL);
            maxCodedCodePage += 1;
        }

        return (CodePageTables.codePages[selectedCodepage].codePage & 0xFFFF);
    }

    // Return the mask of all available codepages
    private static long computeAvailableMask() {
        long ret = 0;
        for (int ii = 0; ii < CodePageTables.codePages.length; ++ii) {
            CodePage[] cp = new CodePage[1];
            boolean avail = CodePage.tryGet(CodePageTables.codePages[ii].codePage
                    & 0xFFFF, cp) && cp[0].isSupported();
            if (avail) {
                ret |= CodePageTables.codePages[ii].bit;
            }
        }

        return ret;
    }

    static {
        availableMask = computeAvailableMask();
    }

    public void copyTo(CodePageDetector2 target) {
        target.counts = this.counts;
        target.bitScores = this.bitScores;
    }

    public CodePageDetector2 copy() {
        CodePageDetector2 target = new CodePageDetector2();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean contentEquals(CodePageDetector2 other) {
        return ObjectComparer.areEqual(other.counts, this.counts)
                && ObjectComparer.areEqual(other.bitScores, this.bitScores);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (Arrays.hashCode(this.bitScores));
        result = prime * result + (Arrays.hashCode(this.counts));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof CodePageDetector2)) {
            return false;
        }

        return contentEquals((CodePageDetector2) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((CodePageDetector2) target);
    }


}
