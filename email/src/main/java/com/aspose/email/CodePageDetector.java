/*
 * Guesses a code page for text by counting characters per class and scoring each entry of
 * CodePageTables.codePages. Call allocateCounts, then any of the count methods, then
 * guessCodePage; clearCounts resets the counters for new text. detectIndex maps each character to
 * a class, and that class's lookupFlags word marks the code pages able to encode it. pickCodePage
 * separately hands out candidates from a flag mask one at a time.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

import java.util.Arrays;

class CodePageDetector extends Struct {
    /**
     * Computed once when the class loads. It holds the bits of each listed code page whose
     * CodePageInfo is found and reports itself available.
     */
    static final long presentFlags = buildFlags();

    public CodePageDetector() {
    }

    /**
     * One counter per character class, sized to lookupFlags. It is null until allocateCounts runs,
     * so counting or clearing before then fails.
     */
    private int[] counts;

    public final void allocateCounts() {
        this.counts = new int[CodePageTables.lookupFlags.length];
    }

    public final void clearCounts() {
        for (int i = 0; i < this.counts.length; i++) {
            this.counts[i] = 0;
        }
    }

    public final void countChar(char ch) {
        this.counts[CodePageTables.detectIndex[ch] & 0xFF] += 1;
    }

    public final void countChars(char[] chars, int startIndex, int length) {
        if (chars == null) {
            return;
        }
        // length++ followed by --length != 0 runs the body exactly length times. For example,
        // length 3 counts the characters at startIndex through startIndex+2, and length 0 counts
        // nothing.
        for (length++; --length != 0; startIndex++) {
            this.counts[CodePageTables.detectIndex[(int) chars[startIndex]] & 0xFF] += 1;
        }
    }

    public final void countString(String str, int startIndex, int length) {
        if (str == null) {
            return;
        }
        for (length++; --length != 0; startIndex++) {
            this.counts[CodePageTables.detectIndex[(int) str.charAt(startIndex)] & 0xFF] += 1;
        }
    }

    /**
     * Returns a code page whose bit is set in the low 32 bits of bits[0] and clears that bit, so
     * repeated calls enumerate candidates. Entries in codePageOrder are tried first, looked up
     * through codePageIndex, where 255 means no entry. A request for 28598 or 54936 may match the
     * entry for 38598 or 936, and the requested number is returned. Otherwise the lowest set bit
     * wins. For example, bits[0] = 0x6000 gives 1252, then 1250, then 65001.
     */
    static int pickCodePage(long[] bits, int[] codePageOrder) {
        if ((bits[0] & 0xFFFFFFFFL) != 0) {
            if (codePageOrder != null) {
                for (int idx = 0; idx < codePageOrder.length; idx++) {
                    byte rawIdx = CodePageTables.codePageIndex[codePageOrder[idx] % CodePageTables.codePageIndex.length];
                    if (((int) rawIdx & 0xFF) != 255
                            && ((bits[0] & 0xFFFFFFFFL) & (CodePageTables.codePages[rawIdx & 0xFF].bit
                            & 0xFFFFFFFFL)) != 0
                            && ((CodePageTables.codePages[rawIdx & 0xFF].codePage & 0xFFFF) == codePageOrder[idx]
                            || (CodePageTables.codePages[rawIdx & 0xFF].codePage & 0xFFFF) == 38598
                                    && codePageOrder[idx] == 28598
                            || (CodePageTables.codePages[rawIdx & 0xFF].codePage & 0xFFFF) == 936
                            && codePageOrder[idx] == 54936)) {
                        bits[0] &= ~(CodePageTables.codePages[rawIdx & 0xFF].bit & 0xFFFFFFFFL);
                        return codePageOrder[idx];
                    }
                }
            }
            for (int idx = 0; idx < CodePageTables.codePages.length; idx++) {
                if (((bits[0] & 0xFFFFFFFFL) & (CodePageTables.codePages[idx].bit & 0xFFFFFFFFL)) != 0) {
                    bits[0] &= ~(CodePageTables.codePages[idx].bit & 0xFFFFFFFFL);
                    return CodePageTables.codePages[idx].codePage & 0xFFFF;
                }
            }
        }
        return 65001;
    }

    /**
     * Score per entry, indexed by bit position, which equals the entry index. The array is reused
     * and zeroed on later calls.
     */
    private int[] scores;

    public int guessCodePage(boolean includeGb18030, boolean countEverything) {
        int total = 0;
        if (this.scores == null) {
            this.scores = new int[CodePageTables.codePages.length + 1];
        } else {
            for (int s = 0; s < this.scores.length; s++) {
                this.scores[s] = 0;
            }
        }
        for (int b = 0; b < this.counts.length; b++) {
            if (this.counts[b] != 0) {
                long bits = CodePageTables.lookupFlags[b];
                // Secondary flags, minus their bit 0, are merged in when countEverything is set,
                // or when includeGb18030 is set and the class's secondary bit 0 is set.
                if (countEverything || includeGb18030 && ((CodePageTables.secondaryLookupFlags[b] & 0xFFFFFFFFL) & 1) != 0) {
                    bits |= ((CodePageTables.secondaryLookupFlags[b] & 0xFFFFFFFFL) & 0xFFFFFFFEL);
                }
                // each set bit position is the index of a code page that can encode this character class
                long mask = bits & 0xF7FE000L;
                if ((mask & 0xFFFFFFFFL) != 0) {
                    int bit = 0;
                    for (; (mask & 0xFFFFFFFFL) != 0; mask = (mask & 0xFFFFFFFFL) >> 1) {
                        if ((mask & 0xFFFFFFFFL & 1L) != 0) {
                            this.scores[bit] += this.counts[b];
                        }
                        bit++;
                    }
                }
                total += this.counts[b];
            }
        }
        // highest scoring ANSI code page wins; ties go to 1252
        int maxScore = 0, maxIndex = 0;
        // 260038656 equals 0xF7FE000. Each entry's bit is cleared after it is visited, so the loop
        // ends after entry 27, with b running from 0 to 27.
        long mask = 260038656;
        for (int b = 0; (mask & 0xFFFFFFFFL) != 0; mask &= ~(CodePageTables.codePages[b].bit & 0xFFFFFFFFL), b++) {
            if ((CodePageTables.codePages[b].multiByte) && this.scores[b] > maxScore) {
                maxScore = this.scores[b];
                maxIndex = b;
            } else if (this.scores[b] == maxScore && (CodePageTables.codePages[b].codePage & 0xFFFF) == 1252) {
                maxIndex = b;
            }
        }
        return CodePageTables.codePages[maxIndex].codePage & 0xFFFF;
    }

    private static long buildFlags() {
        long flags = 0;
        for (int i = 0; i < CodePageTables.codePages.length; i++) {
            CodePageInfo[] cpi_out = new CodePageInfo[1];
            boolean available = CodePageInfo.tryGetCodePageInfo(CodePageTables.codePages[i].codePage & 0xFFFF,
                    cpi_out) && cpi_out[0].isAvailable();
            CodePageInfo cpi = cpi_out[0];
            if (available) {
                flags |= CodePageTables.codePages[i].bit;
            }
        }
        return flags;
    }

    /**
     * Copies array references, not their contents, so a duplicate shares counts and scores with
     * its source.
     */
    public void copyTo(CodePageDetector dest) {
        dest.counts = this.counts;
        dest.scores = this.scores;
    }

    /**
     * Creates a duplicate.
     */
    public CodePageDetector duplicate() {
        CodePageDetector result = new CodePageDetector();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    private boolean contentEquals(CodePageDetector other) {
        boolean result = true;
        result = result && com.aspose.email.internal.b.NullSafeEquality.areEqual(other.counts, this.counts);
        result = result && com.aspose.email.internal.b.NullSafeEquality.areEqual(other.scores, this.scores);
        return result;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (Arrays.hashCode(this.scores));
        result = prime * result + (Arrays.hashCode(this.counts));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (com.aspose.email.internal.b.NullSafeEquality.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.email.internal.b.NullSafeEquality.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof CodePageDetector)) {
            return false;
        }
        return contentEquals((CodePageDetector) obj);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object dest) {
        copyTo((CodePageDetector) dest);
    }
}
