/*
 * Compares, tests equality of and hashes strings either by ordinal order or ignoring case, as
 * fixed at construction. The Object-based compare, equals and hashCode cast their arguments to
 * String and delegate to the string methods, so a non-String argument fails with a
 * ClassCastException.
 */
package com.aspose.email.internal.util;

import com.aspose.email.system.exceptions.ArgumentNullException;

final class CaseAwareStringComparer extends ComparerBase {
    private boolean ignoreCase;

    public CaseAwareStringComparer(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    @Override
    public int compareStrings(String x, String y) {
        if (ignoreCase) {
            return x.compareToIgnoreCase(y);
        } else {
            return x.compareTo(y);
        }
    }

    @Override
    public boolean equalStrings(String x, String y) {
        if (ignoreCase) {
            return compareStrings(x, y) == 0;
        } else {
            return StringUtils.equals(x, y);
        }
    }

    @Override
    public int hashString(String value) {
        if (value == null) {
            // Null is rejected here even though the compare and equality methods take no such
            // step.
            throw new ArgumentNullException(MessageResources.decode(""));
        }
        if (ignoreCase) {
            // Each code point is folded to upper and then lower case before the usual 31-based
            // hash, so "Ab" and "aB" both give 31*97+98 = 3105, matching what case-insensitive
            // equality treats as equal.
            return value.codePoints().map(c -> Character.toLowerCase(Character.toUpperCase(c))).reduce(0, (h, c) -> 31 * h + c);
        }
        return value.hashCode();
    }

    @Override
    public int compare(Object x, Object y) {
        return compareStrings((String) x, (String) y);
    }

    @Override
    public int hashCode(Object value) {
        return hashString((String) value);
    }

    @Override
    public boolean equals(Object x, Object y) {
        return equalStrings((String) x, (String) y);
    }
}
