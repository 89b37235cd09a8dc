/*
 * Compares strings char by char without regard to case, and serves as the comparer for
 * case-insensitive StringKeyedDictionary instances.
 */
package com.belvovio.parser.internal.io;

import com.belvovio.parser.internal.drawing.convert.CaseConverter;

import java.util.Comparator;

/**
 * Provides method to compare string objects ordinally, ignoring case.
 */
public class OrdinalIgnoreCaseComparer implements Comparator
{
    static final Comparator INSTANCE = new OrdinalIgnoreCaseComparer();

    private OrdinalIgnoreCaseComparer()
    {
    }

    @Override
    public int compare(Object x, Object y) {
        // The same reference, including two nulls, is equal; null sorts before any string.
        if (x == y)
            return 0;
        if (x == null)
            return -1;
        if (y == null)
            return 1;

        String aStr = (String) x;
        String bStr = (String) y;
        int aLength = aStr.length();
        int bLength = bStr.length();

        int aIndex = 0;
        int bIndex = 0;
        while (aIndex < aLength && bIndex < bLength) {
            int aChar = (int) aStr.charAt(aIndex++);
            int bChar = (int) bStr.charAt(bIndex++);
            // When both chars are ASCII, a-z is turned into A-Z by flipping bit 32, so 'a' (97)
            // equals 'A' (65).
            if ((aChar | bChar) <= 127) {
                if (aChar >= 97 && aChar <= 122)
                    aChar ^= 32;
                if (bChar >= 97 && bChar <= 122)
                    bChar ^= 32;
                if (aChar != bChar)
                    return aChar - bChar;
            } else if (aChar != bChar) {
                // Differing non-ASCII chars match when their invariant uppercase forms match or
                // when lowering those forms matches; otherwise the lowered difference decides.
                char aUpper = CaseConverter.toUpperInvariant((char) aChar);
                char bUpper = CaseConverter.toUpperInvariant((char) bChar);
                if (aUpper != bUpper) {
                    char aLower = CaseConverter.toLowerInvariant(aUpper);
                    char bLower = CaseConverter.toLowerInvariant(bUpper);
                    if (aLower != bLower)
                        return (int) aLower - (int) bLower;
                }
            }
        }

        // A prefix sorts first; "ab" against "ABC" gives -1.
        return aLength - bLength;
    }
}
