/*
 * Counts how often each character class occurs in text and uses those counts to choose a code page
 * that can encode it. Each character is mapped through EncodingTable.getAltData() to an unsigned
 * class byte whose counter is incremented. selectBestCodePage then adds each class count to every
 * code page whose bit is in that class's masks, and picks the top scorer. allocate must run before
 * counting, reset or selection, because counts starts out null.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CodePageHistogram extends Struct {
    private int[] counts;
    private int[] bitScores;

    public CodePageHistogram() {
    }

    public final void allocate() {
        counts = new int[EncodingTable.emptyLongs.length];
    }

    public final void reset() {
        for (int i = 0; i < counts.length; i++) {
            counts[i] = 0;
        }
    }

    public final void countChar(char ch) {
        counts[EncodingTable.getAltData()[ch] & 255]++;
    }

    public final void countChars(char[] chars, int offset, int length) {
        if (chars == null) {
            return;
        }

        // Incrementing first and then testing --length counts exactly length characters: for
        // length 3 the test sees 3, 2 and 1, then stops at 0. Length 0 counts nothing, and length
        // must not be negative.
        length++;
        while (--length != 0) {
            counts[EncodingTable.getAltData()[chars[offset]] & 255]++;
            offset++;
        }
    }

    public final void countString(String s, int offset, int length) {
        if (s == null) {
            return;
        }

        length++;
        while (--length != 0) {
            counts[EncodingTable.getAltData()[s.charAt(offset)] & 255]++;
            offset++;
        }
    }

    /**
     * Takes the next code page out of mask[0], a one-element in/out array. The chosen entry's bit
     * is cleared there, so repeated calls walk through the remaining entries. Entries from
     * preferred are tried first, in order, and then the codePages order. 65001 is returned when
     * the low 32 bits hold no bit of any entry.
     */
    static int pickCodePage(long[] mask, int[] preferred) {
        if ((mask[0] & 4294967295L) != 0) {
            if (preferred != null) {
                for (int i = 0; i < preferred.length; i++) {
                    byte index = EncodingTable.getData()[preferred[i] % (Array.boxing(EncodingTable.getData()).getLength())];
                    // An entry also matches when its code page is 38598 and 28598 was asked for,
                    // or 936 and 54936 was asked for. The number from preferred, not the entry's
                    // own, is returned.
                    if ((index & 255) != 255 && (mask[0] & 4294967295L & (EncodingTable.codePages[index & 255].bit & 4294967295L)) != 0
                            && ((EncodingTable.codePages[index & 255].codePage & 0xffff) == preferred[i]
                            || (EncodingTable.codePages[index & 255].codePage & 0xffff) == 38598 && preferred[i] == 28598
                            || (EncodingTable.codePages[index & 255].codePage & 0xffff) == 936 && preferred[i] == 54936)) {
                        mask[0] &= ~(EncodingTable.codePages[index & 255].bit & 4294967295L);
                        return (Integer) preferred[i];
                    }
                }
            }

            for (int i = 0; i < EncodingTable.codePages.length; i++) {
                if ((mask[0] & 4294967295L & (EncodingTable.codePages[i].bit & 4294967295L)) != 0) {
                    mask[0] &= ~(EncodingTable.codePages[i].bit & 4294967295L);
                    return EncodingTable.codePages[i].codePage & 0xffff;
                }
            }
        }

        return 65001;
    }

    public int selectBestCodePage(boolean considerInternet, boolean forceAll) {
        int bestScore = 0;
        int result = 0;
        int total = 0;
        int count;

        if (bitScores == null) {
            bitScores = new int[EncodingTable.codePages.length + 1];
        } else {
            for (int i = 0; i < bitScores.length; i++) {
                bitScores[i] = 0;
            }
        }

        for (int i = 0; i < counts.length; i++) {
            if (counts[i] == 0) {
                continue;
            }

            long mask = EncodingTable.emptyLongs[i];
            // Extra bits from emptyLongList are merged when forceAll is set, or when
            // considerInternet is set and that entry has bit 0 set. Bit 0 serves only as that flag
            // and is masked off.
            if (forceAll || considerInternet && ((EncodingTable.emptyLongList[i] & 4294967295L) & 1L) != 0) {
                mask |= (EncodingTable.emptyLongList[i] & 4294967295L) & 4294967294L;
            }

            // Keep only the bits that stand for candidate code pages.
            mask &= 260038656L;
            if ((mask & 4294967295L) != 0) {
                int codePage = 0;
                count = counts[i];
                // Bit position j adds the class count to bitScores[j]. For example, count 5 with
                // bits 0 and 2 set adds 5 to slots 0 and 2. The loop ends once shifting has
                // emptied the mask.
                while ((mask & 4294967295L) != 0) {
                    if ((mask & 4294967295L & 1L) != 0) {
                        bitScores[codePage] = bitScores[codePage] + count;
                    }

                    codePage++;
                    mask = (mask & 4294967295L) >> 1;
                }
            }

            total += counts[i];
        }

        int codePage = 0;

        // Walks codePages in order, clearing each entry's bit from the candidate mask, and stops
        // once every candidate bit is gone.
        for (long mask = 260038656L; (mask & 4294967295L) != 0; mask &= ~(EncodingTable.codePages[codePage++].bit & 4294967295L)) {
            // Only a preferred entry can raise the best score, and only when its score is strictly
            // higher, so among equal scores the earlier entry stays. result stays 0 when nothing
            // scores.
            if (EncodingTable.codePages[codePage].preferred && bitScores[codePage] > bestScore) {
                bestScore = bitScores[codePage];
                result = codePage;
            } else if (bitScores[codePage] == bestScore && (
                    (EncodingTable.codePages[codePage].codePage & 0xffff) == 1252)) {
                // An entry for 1252 takes any tie with the current best, a best of 0 included,
                // whether or not it is preferred.
                result = codePage;
            }
        }

        return EncodingTable.codePages[result].codePage & 0xffff;
    }

    /**
     * Holds the bits of every codePages entry whose CodePageInfo is registered and usable,
     * computed once at class initialization. Computing it tries to create each of those encodings.
     */
    static final long supportedMask = computeSupportedMask();

    private static long computeSupportedMask() {
        long result = 0;
        for (int i = 0; i < EncodingTable.codePages.length; i++) {
            // Only add the codepages that we have the capability to handle.
            CodePageInfo[] found = {null};
            boolean usable =
                    CodePageInfo.tryGetByCodePage(EncodingTable.codePages[i].codePage & 0xffff, found) && found[0]
                            .isUsable();
            if (usable) {
                result |= EncodingTable.codePages[i].bit;
            }
        }

        return result;
    }

    /**
     * Copy this @CodePageHistogram to a another object
     */
    public void copyTo(CodePageHistogram to) {
        // The copy shares both arrays with this object, so counts added through either one show in
        // both.
        to.counts = this.counts;
        to.bitScores = this.bitScores;
    }

    public CodePageHistogram copy() {
        CodePageHistogram to = new CodePageHistogram();
        copyTo(to);
        return to;
    }

    private boolean contentEquals(final CodePageHistogram o) {
        return ArrayComparer.arrayEquals(o.counts, this.counts) && ArrayComparer.arrayEquals(o.bitScores, this.bitScores);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(bitScores);
        result = prime * result + Arrays.hashCode(counts);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;

        if (ArrayComparer.referenceEquals(null, obj))
            return false;
        if (ArrayComparer.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof CodePageHistogram))
            return false;
        return contentEquals((CodePageHistogram) obj);
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        copyTo((CodePageHistogram) obj);
    }

}
