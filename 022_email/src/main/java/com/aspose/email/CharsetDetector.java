/*
 * Counts characters by class and picks a code page from those counts, or picks candidates one at a
 * time from a bit set of code pages. allocateCounts must run before any count method, because
 * counts stays null until then. Each character's counter slot is the class byte that
 * CodePageTables table 2 gives for it. detect adds each class count to every multibyte code page
 * that the class's mask marks, and returns the best-scoring one. selectCodePage works on a
 * caller-owned mask instead and takes out one bit per call.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharsetDetector extends Struct
{
    /**
     * Union of the bit flags of the codePages entries whose encoding EncodingInfo finds and
     * reports available; computed once when the class loads.
     */
    static final long supportedMask = buildSupportedMask();
    /**
     * One counter per character class, indexed by the table 2 byte; null until allocateCounts.
     */
    private int[] counts;
    /**
     * Per-code-page scores from the last detect, indexed like codePages; allocated on the first
     * detect and zeroed on later ones.
     */
    private int[] scores;

    public CharsetDetector()
    {
    }

    public final void allocateCounts()
    {
        // The array is sized by the number of class masks, so each class that has a mask gets its
        // own counter.
        counts = new int[CodePageTables.emptyMasks.length];
    }

    public final void clearCounts()
    {
        for (int i = 0; i < counts.length; i++)
        {
            counts[i] = 0;
        }
    }

    public final void countChar(char c)
    {
        // & 0xFF turns the signed table byte into a class index from 0 to 255.
        this.counts[CodePageTables.getTable2()[c] & 0xFF]++;
    }

    public final void countChars(char[] chars, int start, int length)
    {
        if (chars == null)
        {
            return;
        }
        // Pre-increment then pre-decrement runs the body exactly length times, so length 0 counts
        // nothing.
        for (++length; --length != 0; )
        {
            counts[CodePageTables.getTable2()[chars[start]] & 0xFF]++;
            start++;
        }
    }

    public final void countString(String s, int start, int length)
    {
        if (s == null)
        {
            return;
        }
        // Runs the body length times over s from start, the same way as countChars.
        for (++length; --length != 0; )
        {
            counts[CodePageTables.getTable2()[s.charAt(start)] & 0xFF]++;
            start++;
        }
    }

    /**
     * The candidate set is the low 32 bits of charsetMasks[0], and the chosen bit is cleared so
     * the next call returns another code page; 65001 comes back once no bit is left. A hint wins
     * when table 1 maps it to an entry whose bit is still set and whose code page equals the hint,
     * is 38598 for hint 28598, or is 936 for hint 54936; the hint value itself is returned.
     * Example: mask 0x2001 with no hints returns 20127 and leaves 0x2000, then returns 1252, then
     * 65001.
     */
    static int selectCodePage(long[] charsetMasks, int[] hints)
    {
        if ((charsetMasks[0] & 0xffffffffL) != 0)
        {
            if (hints != null)
            {
                for (int i = 0; i < hints.length; i++)
                {
                    // Table 1 maps a code page number, reduced modulo the table length, to a
                    // codePages index; 255 marks no entry.
                    byte index = CodePageTables.getTable1()[hints[i] % Array.boxing(CodePageTables.getTable1()).getLength()];
                    if ((index & 0xFF) != 255)
                    {
                        if ((charsetMasks[0] & 0xffffffffL & (CodePageTables.codePages[index & 0xFF].bitFlag & 0xffffffffL)) != 0)
                        {
                            if (((CodePageTables.codePages[index & 0xFF].codePage & 0xffff) == hints[i]
                                    || ((CodePageTables.codePages[index & 0xFF].codePage & 0xffff) == 38598 && hints[i] == 28598)
                                    || ((CodePageTables.codePages[index & 0xFF].codePage & 0xffff) == 936 && hints[i] == 54936)))
                            {
                                charsetMasks[0] &= ~(CodePageTables.codePages[index & 0xFF].bitFlag & 0xffffffffL);
                                return hints[i];
                            }
                        }
                    }
                }
            }
            // When no hint matches, table order decides, which picks the lowest set bit because
            // entry i holds bit 1 << i.
            int n = CodePageTables.codePages.length;
            for (int j = 0; j < n; j++)
            {
                if ((charsetMasks[0] & 0xffffffffL & (CodePageTables.codePages[j].bitFlag & 0xffffffffL)) != 0)
                {
                    charsetMasks[0] &= ~(CodePageTables.codePages[j].bitFlag & 0xffffffffL);
                    return CodePageTables.codePages[j].codePage & 0xffff;
                }
            }
        }
        return 65001;
    }

    /**
     * Each counted class adds its count to the code pages in its mask. With zeroAll, or with
     * avoidUnicode when bit 0 of the class flag is set, the class's other flag bits join the mask.
     */
    public int detect(boolean avoidUnicode, boolean zeroAll)
    {
        int totalCount = 0;
        if (scores == null)
        {
            scores = new int[CodePageTables.codePages.length + 1];
        }
        else
        {
            for (int i = 0; i < scores.length; i++)
            {
                scores[i] = 0;
            }
        }
        for (int i = 0; i < counts.length; i++)
        {
            if (counts[i] != 0)
            {
                long bitMask = CodePageTables.emptyMasks[i];
                if (zeroAll || (avoidUnicode && (CodePageTables.emptyFlags[i] & 0xffffffffL & 1) != 0))
                {
                    bitMask |= (CodePageTables.emptyFlags[i] & 0xffffffffL & 0xfffffffeL);
                }
                // 0xF7FE000 is bits 13-22 and 24-27, which are exactly the entries with multiByte
                // set (1252 through 874, and 932 through 936), so no other code page can score.
                bitMask &= 0xF7FE000L;
                if ((bitMask & 0xffffffffL) != 0)
                {
                    // Shifts the mask right while j tracks the bit position; j doubles as the
                    // codePages index because entry j holds bit 1 << j.
                    for (int j = 0; (bitMask & 0xffffffffL) != 0; bitMask = (bitMask & 0xffffffffL) >> 1)
                    {
                        if ((bitMask & 0xffffffffL & 1) != 0)
                        {
                            scores[j] += counts[i];
                        }
                        j++;
                    }
                }
                totalCount += counts[i];
            }
        }
        int maxCount = 0;
        int bestIndex = 0;
        int index = 0;
        // Walks indexes upward from 0, clearing each entry's bit from the same mask, so the loop
        // ends after index 27, the highest bit in it.
        for (long j = 0xF7FE000L; (j & 0xffffffffL) != 0; j &= ~(CodePageTables.codePages[index].bitFlag & 0xffffffffL), index++)
        {
            // Ties keep the earlier index, except that 1252 takes an equal score. With no counts
            // every score is 0 and index 13 (1252) is returned. Example: 5 at 1252 and 7 at 1251
            // give 1251, while 5 and 5 give 1252.
            if (CodePageTables.codePages[index].multiByte && scores[index] > maxCount)
            {
                maxCount = (int)scores[index];
                bestIndex = index;
            }
            else if ((scores[index] == maxCount) && ((CodePageTables.codePages[index].codePage & 0xffff) == 1252))
            {
                bestIndex = index;
            }
        }
        return CodePageTables.codePages[bestIndex].codePage & 0xffff;
    }

    private static long buildSupportedMask()
    {
        long supported = 0;
        int n = CodePageTables.codePages.length;
        for (int i = 0; i < n; i++)
        {
            EncodingInfo[] encodingInfo = {null};
            boolean tmpVar = EncodingInfo.tryGetByCodePage(CodePageTables.codePages[i].codePage & 0xffff, encodingInfo) && encodingInfo[0].isAvailable();
            EncodingInfo ei1 = encodingInfo[0];
            if (tmpVar)
            {
                supported = supported | CodePageTables.codePages[i].bitFlag;
            }
        }
        return supported;
    }

    /**
     * Copies array references, not contents, so the target shares counts and scores with this
     * object, and later counting or detection through either shows in both.
     */
    public void copyTo(CharsetDetector obj1)
    {
        obj1.counts = this.counts;
        obj1.scores = this.scores;
    }

    public CharsetDetector copy()
    {
        CharsetDetector obj2 = new CharsetDetector();
        copyTo(obj2);
        return obj2;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    /**
     * Compares both arrays by content, so equals agrees with hashCode.
     */
    private boolean contentEquals(CharsetDetector obj)
    {
        return ObjectUtils.arrayEquals(obj.counts, this.counts) && ObjectUtils.arrayEquals(obj.scores, this.scores);
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(this.scores);
        result = prime * result + Arrays.hashCode(this.counts);
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;
        if (ObjectUtils.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof CharsetDetector))
        {
            return false;
        }
        return this.contentEquals(((CharsetDetector)obj));
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object maybeTargetobj1)
    {
        copyTo(((CharsetDetector)maybeTargetobj1));
    }
}
