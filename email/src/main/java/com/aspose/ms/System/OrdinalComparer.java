/*
 * Orders strings by UTF-16 code units, with null before any non-null value and two nulls equal.
 * The ignoreCase flag, set at construction, picks between String.compareTo and a loop that
 * upper-cases each pair of chars.
 */
package com.aspose.ms.System;

/**
 * Compares strings char by char (ordinal); with ignoreCase, both are upper-cased char by char first, as
 * CultureComparer's flag means.
 */
final class OrdinalComparer extends StringComparer
{
    private boolean ignoreCase;

    public OrdinalComparer(boolean ignoreCase)
    {
        this.ignoreCase = ignoreCase;
    }

    public final int compareStrings(String s1, String s2)
    {
        if (s1 == s2)
        {
            return 0;
        }
        if (s1 == null)
        {
            return -1;
        }
        if (s2 == null)
        {
            return 1;
        }
        if (!ignoreCase)
        {
            return s1.compareTo(s2);
        }
        int n = Math.min(s1.length(), s2.length());
        for (int i = 0; i < n; i++)
        {
            char c1 = Character.toUpperCase(s1.charAt(i));
            char c2 = Character.toUpperCase(s2.charAt(i));
            if (c1 != c2)
            {
                // Returns the gap between the upper-cased chars: "abc" against "ABD" gives 'C' -
                // 'D' = -1.
                return c1 - c2;
            }
        }
        // When one string is a prefix of the other, the shorter sorts first: "ab" against "ABC"
        // gives -1.
        return s1.length() - s2.length();
    }

    public final boolean areEqual(String s1, String s2)
    {
        return compareStrings(s1, s2) == 0;
    }
}
