/*
 * Compares strings by char values, optionally ignoring case, and supplies a matching equality test
 * and hash. The hash follows the same case folding as the comparison, so strings that compare
 * equal hash alike.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.ArgumentNullException;

final class OrdinalStringComparer extends StringComparer {
    /**
     * Chooses between the case-sensitive and the case-insensitive comparison. It is set only in
     * the constructor.
     */
    private boolean ignoreCase;

    public OrdinalStringComparer(boolean z) {
        this.ignoreCase = z;
    }

    @Override // com.belvovio.parser.internal.compat.arrays.ms.System.StringComparer
    public int compare(String str, String str2) {
        return this.ignoreCase ? str.compareToIgnoreCase(str2) : str.compareTo(str2);
    }

    @Override // com.belvovio.parser.internal.compat.arrays.ms.System.StringComparer
    public boolean stringEquals(String str, String str2) {
        // With ignoreCase set, a null string fails inside compare. Otherwise the comparison is
        // passed to Strings.equals.
        return this.ignoreCase ? compare(str, str2) == 0 : Strings.equals(str, str2);
    }

    @Override // com.belvovio.parser.internal.compat.arrays.ms.System.StringComparer
    public int hashCodeOf(String str) {
        // Throws ArgumentNullException for null, with "s" as the parameter name.
        if (str == null) {
            throw new ArgumentNullException("s");
        }
        // Folding each code point as the ignore-case compare does gives case-only variants such as "Ab" and "aB" the same hash.
        return this.ignoreCase ? ignoreCaseHash(str) : str.hashCode();
    }

    /**
     * Uses the String.hashCode recurrence, h = 31 * h + c, over case-folded code points. For "ab"
     * this is 31 * 97 + 98 = 3105. A supplementary character adds a single term here, where
     * String.hashCode would add two.
     */
    private static int ignoreCaseHash(String str) {
        int h = 0;
        for (int i = 0; i < str.length(); i += Character.charCount(str.codePointAt(i))) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(str.codePointAt(i)));
        }
        return h;
    }

    @Override
    public int hashCodeT(Object x0) {
        return hashCodeOf((String) x0);
    }

    @Override
    public boolean equalsT(Object x0, Object x1) {
        return stringEquals((String) x0, (String) x1);
    }
}
