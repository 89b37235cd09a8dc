/*
 * Abstract string comparer that serves both as an EqualityComparer and as a java.util.Comparator.
 * Subclasses supply compareStrings, equalsStrings and hashString, and the base routes the untyped
 * interface methods to them. Four shared instances are built when the class loads: two
 * culture-based ones using the invariant culture, with and without ignoring case, and two ordinal
 * ones. createIgnoreCase instead builds a new culture comparer from the current culture on every
 * call.
 */
package com.belvovio.parser.internal.arrays.ms.System2;

import com.belvovio.parser.internal.core.api.shared.Collections.Generic.EqualityComparer;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.shared.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.core.api.shared.internal.types.TypeHelper;

import java.util.Comparator;

public abstract class StringComparer implements EqualityComparer, Comparator {
    static StringComparer invariantIgnoreCase = new CultureStringComparer(CultureProvider.getInvariantCulture(), true);
    static StringComparer invariant = new CultureStringComparer(CultureProvider.getInvariantCulture(), false);
    static StringComparer ordinalIgnoreCase = new OrdinalStringComparer(true);
    static StringComparer ordinal = new OrdinalStringComparer(false);

    protected StringComparer() {
    }

    public static StringComparer createIgnoreCase() {
        return new CultureStringComparer(CultureProvider.getCurrentCulture(), true);
    }

    public static StringComparer getInvariantIgnoreCase() {
        return invariantIgnoreCase;
    }

    public static StringComparer getOrdinal() {
        return ordinal;
    }

    public static StringComparer getOrdinalIgnoreCase() {
        return ordinalIgnoreCase;
    }

    /**
     * Identical references, including two nulls, give true, and a single null gives false. Only
     * when TypeHelper.as yields a String for both arguments does the subclass rule apply;
     * otherwise x.equals(y) decides.
     */
    @Override
    public boolean equals(Object x, Object y) {
        if (x == y) return true;
        if (x == null || y == null) return false;
        String sx = TypeHelper.as(x, String.class);
        if (sx != null) {
            String sy = TypeHelper.as(y, String.class);
            if (sy != null) return equalsStrings(sx, sy);
        }
        return x.equals(y);
    }

    @Override
    public int hashCode(Object obj) {
        // Unlike equals, a null argument here throws ArgumentNullException instead of producing a
        // value.
        if (obj == null) throw new ArgumentNullException("obj");
        String s = TypeHelper.as(obj, String.class);
        if (s != null) {
            return hashString(s);
        }
        return obj.hashCode();
    }

    public abstract int compareStrings(String x, String y);

    public abstract boolean equalsStrings(String x, String y);

    public abstract int hashString(String s);

    @Override
    public int compare(Object o, Object o1) {
        // Arguments are cast without a check, so a non-String argument throws ClassCastException,
        // while null passes through to compareStrings.
        return compareStrings((String) o, (String) o1);
    }

    @Override
    public int hashCodeT(Object o) {
        return hashString((String) o);
    }

    @Override
    public boolean equalsT(Object o, Object o1) {
        return equalsStrings((String) o, (String) o1);
    }
}
