/*
 * Ordinal string comparer with one flag that chooses case-sensitive or case-insensitive
 * comparison, hashing and equality. The Object-typed overrides cast their arguments to String and
 * call the string methods, so both paths give the same answers.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.core.platform.dotnet.system.exceptions.ArgumentNullException;

final class CaseAwareStringComparer
        extends StringComparer {

    /**
     * Set once by the constructor, and every method below branches on it.
     */
    private boolean ignoreCase;

    public CaseAwareStringComparer(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    @Override
    public int compareStrings(String x, String y) {
        return ignoreCase ? x.compareToIgnoreCase(y) : x.compareTo(y);
    }

    @Override
    public boolean stringsEqual(String x, String y) {
        // The case-sensitive branch accepts nulls through equalsNullSafe. The ignore-case branch
        // calls compareToIgnoreCase on x, so x must not be null there.
        return ignoreCase ? compareStrings(x, y) == 0 : InternalStrings.equalsNullSafe(x, y);
    }

    @Override
    public int hashString(String x) {
        if (x == null) {
            throw new ArgumentNullException("s");
        }
        // Folding each code point as compareToIgnoreCase does makes "ABC" and "abc" hash alike, in
        // step with case-insensitive equality.
        return ignoreCase ? x.codePoints().map(c -> Character.toLowerCase(Character.toUpperCase(c))).reduce(0, (h, c) -> 31 * h + c) : x.hashCode();
    }

    @Override
    public int compare(Object x, Object y) {
        // A non-String argument fails here with ClassCastException.
        return compareStrings((String) x, (String) y);
    }

    @Override
    public int hashCodeT(Object x) {
        return hashString((String) x);
    }

    @Override
    public boolean equalsT(Object x, Object y) {
        return stringsEqual((String) x, (String) y);
    }
}
