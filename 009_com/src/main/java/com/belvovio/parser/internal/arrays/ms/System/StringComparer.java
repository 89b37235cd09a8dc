/*
 * Base for string comparers that serve both as a java.util.Comparator and as an IEqualityComparer.
 * Subclasses supply compare, stringEquals and hashCodeOf. The object-level equals and hashCode
 * convert their arguments to String and delegate to those methods, or fall back to the objects'
 * own methods. Four shared instances are built when the class loads: culture-based and ordinal,
 * each with and without ignoring case.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.compat.arrays.ms.System.Collections.Generic.IEqualityComparer;
import com.belvovio.parser.internal.compat.arrays.ms.System.Globalization.CultureInfo;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.util.Comparator;

public abstract class StringComparer implements IEqualityComparer, Comparator<String> {

    /**
     * Both culture comparers use the invariant culture and differ only in the boolean flag.
     */
    static StringComparer cultureIgnoreCase = new CultureStringComparer(CultureInfo.getInvariantCulture(), true);
    static StringComparer culture = new CultureStringComparer(CultureInfo.getInvariantCulture(), false);
    static StringComparer ordinalIgnoreCase = new OrdinalStringComparer(true);
    static StringComparer ordinal = new OrdinalStringComparer(false);

    protected StringComparer() {
    }

    /**
     * The only public accessor here for the four shared instances.
     */
    public static StringComparer getOrdinalIgnoreCase() {
        return ordinalIgnoreCase;
    }

    @Override
    public boolean equals(Object x, Object y) {
        // Handles the same reference, including two nulls, before any conversion. A single null is
        // unequal.
        if (x == y)
            return true;

        if (x == null || y == null)
            return false;

        // Uses stringEquals only when both arguments convert to String. In every other case the
        // result is x.equals(y).
        String s1 = TypeCast.<String>asType(x, String.class);
        if (s1 != null) {
            String s2 = TypeCast.<String>asType(y, String.class);
            if (s2 != null)
                return stringEquals(s1, s2);
        }
        return x.equals(y);
    }

    @Override
    public int hashCode(Object obj) {
        // Unlike equals, this method rejects null and throws ArgumentNullException.
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }

        String str = TypeCast.<String>asType(obj, String.class);
        if (str != null) {
            return hashCodeOf(str);
        }
        return obj.hashCode();
    }

    public abstract int compare(String str, String str2);

    public abstract boolean stringEquals(String str, String str2);

    /**
     * Must return equal hashes for any two strings that stringEquals reports as equal, or hash
     * tables using this comparer will miss entries.
     */
    public abstract int hashCodeOf(String str);

    @Override
    public int hashCodeT(Object x0) {
        // Casts to String, so a non-string argument throws ClassCastException.
        return hashCodeOf((String) x0);
    }

    @Override
    public boolean equalsT(Object x0, Object x1) {
        return stringEquals((String) x0, (String) x1);
    }
}
