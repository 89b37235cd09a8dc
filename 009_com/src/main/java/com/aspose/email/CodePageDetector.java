/*
 * Tallies characters into per-class counters and turns the tallies into a code page choice.
 * resetCounts must run before countChar, countChars, countString or clearCounts, because it
 * allocates the counters. Each counted char is mapped through CodePageTables.charClasses to a
 * class slot. chooseCodePage expands each non-empty class into candidate bits from
 * CodePageTables.bitMasks, plus extraMasks when asked, sums counts per table entry and picks the
 * best multi-byte entry. takeCodePage separately pulls code pages one at a time out of a
 * caller-held bit mask.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.g;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.c.a.e.system.w;

import java.util.Arrays;

/**
 * Counts characters by class and picks the code page that covers them best.
 */
class CodePageDetector extends w {
    /**
     * One bit per codePageTable entry whose code page yields a codec from CharsetCodec.tryGetCodec
     * that also reports isSupported; computed once when the class initializes.
     */
    static final long supportedBits = computeSupportedMask();
    /**
     * Count per character class; null until resetCounts runs.
     */
    private int[] charCounts;
    /**
     * Per-entry sums built by chooseCodePage, indexed like codePageTable with one spare slot;
     * allocated on first use and zeroed on reuse.
     */
    private int[] scratchCounts;

    public CodePageDetector() {
    }

    /**
     * Installs a fresh zeroed array with one slot per bitMasks entry, so a copy that shares the
     * old array keeps its counts.
     */
    public final void resetCounts() {
        charCounts = new int[CodePageTables.bitMasks.length];
    }

    /**
     * Zeroes in place, unlike resetCounts, so copies sharing the array are reset too; fails with
     * NullPointerException if resetCounts never ran.
     */
    public final void clearCounts() {
        for (int i = 0; i < charCounts.length; i++) {
            charCounts[i] = 0;
        }
    }

    public final void countChar(char ch) {
        // The & 255 reads the class byte as unsigned, giving a slot from 0 to 255.
        charCounts[CodePageTables.charClasses()[ch] & 255]++;
    }

    public final void countChars(char[] data, int start, int count) {
        if (data == null) {
            return;
        }
        // Incrementing count once and then testing --count runs the body exactly count times:
        // count 3 visits start, start+1 and start+2, and count 0 visits none.
        for (count++; --count != 0; start++) {
            charCounts[CodePageTables.charClasses()[(int) data[start]] & 255]++;
        }
    }

    public final void countString(String text, int start, int count) {
        if (text == null) {
            return;
        }
        // Same counting loop as countChars, over the string's chars.
        for (count++; --count != 0; start++) {
            charCounts[CodePageTables.charClasses()[(int) text.charAt(start)] & 255]++;
        }
    }

    /**
     * codeMask is a one-element in/out holder: each call removes the bit of the code page it
     * returns, so repeated calls hand out different pages until 65001 signals none are left.
     */
    static int takeCodePage(long[] codeMask, int[] preference) {
        if ((codeMask[0] & 4294967295L) == 0L) {
            return 65001;
        }
        if (preference != null) {
            for (int i = 0; i < preference.length; i++) {
                byte codeIdx = CodePageTables.codePageIndexes()
                        [preference[i] % b.bG(CodePageTables.codePageIndexes()).getLength()];
                // A preference is taken only if it has an entry (255 marks none), that entry's bit
                // is still in codeMask, and the entry's page matches; entry 38598 also answers
                // 28598, and entry 936 answers 54936.
                if ((codeIdx & 255) != 255 && (codeMask[0] & 4294967295L & (CodePageTables.codePageTable[codeIdx
                        & 255].bitMask & 4294967295L)) != 0L && ((CodePageTables.codePageTable[codeIdx & 255].codePage
                                & 65535) == preference[i] || (CodePageTables.codePageTable[codeIdx & 255].codePage
                                        & 65535) == 38598 && preference[i] == 28598
                                        || (CodePageTables.codePageTable[codeIdx & 255].codePage
                                                & 65535) == 936 && preference[i] == 54936)) {
                    // The preference itself is returned, so asking for 28598 yields 28598 even
                    // though entry 38598 matched.
                    codeMask[0] &= ~(CodePageTables.codePageTable[codeIdx & 255].bitMask & 4294967295L);
                    return preference[i];
                }
            }
        }
        // The fallback takes the lowest remaining entry in table order: with bits 2 and 8192 left,
        // one call returns 28591 and leaves 8192, the next returns 1252, the next 65001.
        for (int i = 0; i < CodePageTables.codePageTable.length; i++) {
            if ((codeMask[0] & 4294967295L & (CodePageTables.codePageTable[i].bitMask & 4294967295L)) != 0L) {
                codeMask[0] &= ~(CodePageTables.codePageTable[i].bitMask & 4294967295L);
                return CodePageTables.codePageTable[i].codePage & 65535;
            }
        }
        return 65001;
    }

    public int chooseCodePage(boolean checkC1Bytes, boolean forceGuess) {
        int total = 0;
        if (scratchCounts == null) {
            scratchCounts = new int[CodePageTables.codePageTable.length + 1];
        } else {
            for (int i = 0; i < scratchCounts.length; i++) {
                scratchCounts[i] = 0;
            }
        }
        for (int i = 0; i < charCounts.length; i++) {
            if (charCounts[i] == 0) {
                continue;
            }
            long mask = CodePageTables.bitMasks[i];
            // With forceGuess, or with checkC1Bytes when bit 0 of the class's extra mask is set,
            // the extra mask's other bits join the candidates; bit 0 serves only as that flag.
            if (forceGuess || (checkC1Bytes
                    && (CodePageTables.extraMasks[i] & 4294967295L & 1L) != 0L)) {
                mask |= CodePageTables.extraMasks[i] & 4294967295L & 4294967294L;
            }
            // Only the code pages of table entries 13..27 are counted per bit
            if ((mask & 260038656L) != 0L) {
                int bit = 0;
                long shifted = mask & 260038656L;
                // shifted keeps absolute bit positions, so bit equals the table index being
                // checked: a set bit 13 adds this class's count to scratchCounts[13].
                for (; (shifted & 4294967295L) != 0L; shifted = (shifted & 4294967295L) >> 1) {
                    if ((shifted & 4294967295L & 1L) != 0L) {
                        scratchCounts[bit] += charCounts[i];
                    }
                    bit++;
                }
            }
            total += charCounts[i];
        }
        int bestBits = 0;
        int best = 0;
        long supported = 260038656L;
        // Each pass clears entry i's bit from supported, so the scan ends at the entry holding the
        // constant's top bit; only isMultiByte entries can win on a larger sum.
        for (int i = 0; (supported & 4294967295L) != 0L; i++) {
            if (CodePageTables.codePageTable[i].isMultiByte
                    && scratchCounts[i] > bestBits) {
                bestBits = scratchCounts[i];
                best = i;
            } else if (scratchCounts[i] == bestBits && (CodePageTables.codePageTable[i].codePage
                    & 65535) == 1252) {
                best = i;
            }
            supported &= ~(CodePageTables.codePageTable[i].bitMask & 4294967295L);
        }
        return CodePageTables.codePageTable[best].codePage & 65535;
    }

    private static long computeSupportedMask() {
        long mask = 0L;
        for (int i = 0; i < CodePageTables.codePageTable.length; i++) {
            // A fresh one-element holder per entry receives the codec found by tryGetCodec.
            CharsetCodec[] probe = { null };
            boolean available = CharsetCodec
                    .tryGetCodec(CodePageTables.codePageTable[i].codePage & 65535, probe)
                    && probe[0].isSupported();
            if (available) {
                mask |= CodePageTables.codePageTable[i].bitMask;
            }
        }
        return mask;
    }

    /**
     * Hands over the array references, not copies, so both detectors then update the same counts.
     */
    public void copyStateTo(CodePageDetector result) {
        result.charCounts = charCounts;
        result.scratchCounts = scratchCounts;
    }

    public CodePageDetector copy() {
        CodePageDetector copy = new CodePageDetector();
        copyStateTo(copy);
        return ((CodePageDetector) copy);
    }

    @Override
    public java.lang.Object clone() {
        return (java.lang.Object) this.copy();
    }

    private boolean isStateEqual(CodePageDetector other) {
        if (!g.a(other.charCounts, charCounts)) {
            return false;
        }
        if (!g.a(other.scratchCounts, scratchCounts)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Arrays.hashCode hashes by content, matching equality that compares the count arrays.
        result = 31 * result + Arrays.hashCode(scratchCounts);
        result = 31 * result + Arrays.hashCode(charCounts);
        return result;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        assert obj != null;

        if (g.b(null, obj)) {
            return false;
        }
        if (g.b(this, obj)) {
            return true;
        }
        if (!(obj instanceof CodePageDetector)) {
            return false;
        }
        return isStateEqual((CodePageDetector) obj);
    }

    @Override
    public java.lang.Object Clone() {
        return (java.lang.Object) this.copy();
    }

    @Override
    public void CloneTo(java.lang.Object result) {
        copyStateTo((CodePageDetector) result);
    }
}
