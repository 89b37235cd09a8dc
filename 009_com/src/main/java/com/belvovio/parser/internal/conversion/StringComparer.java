/*
 * Base for string comparers that act both as a Comparator and as an EqualityComparer. The
 * Object-typed equals and hashCode use the string hooks when NumericConverter.asType turns the
 * arguments into strings. Otherwise they fall back to Object.equals and Object.hashCode.
 * Subclasses supply compareStrings, stringsEqual and hashString. Four shared instances are built
 * when the class loads: culture-based and ordinal comparers, each with and without case.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.core.platform.dotnet.runtime.globalization.CultureData;
import com.belvovio.parser.internal.core.platform.dotnet.runtime.types.NumericConverter;
import com.belvovio.parser.internal.core.platform.dotnet.system.collections.generic.EqualityComparer;
import com.belvovio.parser.internal.core.platform.dotnet.system.exceptions.ArgumentNullException;

import java.util.Comparator;

public abstract class StringComparer
        implements EqualityComparer, Comparator {

    /**
     * Both culture comparers use the invariant culture. createIgnoreCase differs: it takes the
     * culture current at the time of the call and builds a new comparer each time.
     */
    static StringComparer cultureIgnoreCase = new CultureStringComparer(CultureData.getInvariantCulture(), true);
    static StringComparer cultureSensitive = new CultureStringComparer(CultureData.getInvariantCulture(), false);
    static StringComparer ordinalIgnoreCase = new CaseAwareStringComparer(true);
    static StringComparer ordinal = new CaseAwareStringComparer(false);

    protected StringComparer() {
    }

    public static StringComparer createIgnoreCase() {
        return new CultureStringComparer(CultureData.getCurrentCulture(), true);
    }

    public static StringComparer getCultureSensitive() {
        return cultureSensitive;
    }

    public static StringComparer getCultureIgnoreCase() {
        return cultureIgnoreCase;
    }

    public static StringComparer getOrdinalIgnoreCase() {
        return ordinalIgnoreCase;
    }

    @Override
    public boolean equals(Object x, Object y) {
        // The identity check comes first, so two nulls are equal, while a null and a non-null are
        // not. The stringsEqual rules apply only when both arguments convert to String; for
        // example, a String against an Integer falls through to x.equals(y).
        if (x == y) {
            return true;
        }
        if (x == null || y == null) {
            return false;
        }
        String xString = NumericConverter.asType(x, String.class);
        if (xString != null) {
            String yString = NumericConverter.asType(y, String.class);
            if (yString != null) {
                return stringsEqual(xString, yString);
            }
        }
        return x.equals(y);
    }

    public abstract boolean stringsEqual(String x, String y);

    @Override
    public int hashCode(Object obj) {
        // A null argument is rejected rather than hashed, unlike equals, which accepts nulls.
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }
        String objString = NumericConverter.asType(obj, String.class);
        if (objString != null) {
            return hashString(objString);
        }
        return obj.hashCode();
    }

    public abstract int hashString(String x);

    @Override
    public int compare(Object o1, Object o2) {
        // Non-String arguments fail here with ClassCastException, unlike equals and hashCode,
        // which fall back for them.
        return compareStrings((String) o1, (String) o2);
    }

    @Override
    public int hashCodeT(Object x) {
        return hashString((String) x);
    }

    @Override
    public boolean equalsT(Object x, Object y) {
        return stringsEqual((String) x, (String) y);
    }

    public abstract int compareStrings(String x, String y);
}
