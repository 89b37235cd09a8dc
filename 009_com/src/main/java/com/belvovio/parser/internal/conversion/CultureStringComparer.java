/*
 * StringComparer whose ordering, equality and hashing all go through the CompareInfo of one
 * Culture. The ignoreCase flag is turned into option value 1 or 0 for every compare and sort-key
 * call. Equality is defined as a comparison result of zero, and hashes come from the culture's
 * sort key for the same options. The Object-typed overrides cast their arguments to String and
 * forward to the string methods.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.platform.compat.runtime.impl.globalization.Culture;
import com.belvovio.parser.internal.platform.compat.runtime.impl.globalization.CompareInfo;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

final class CultureStringComparer extends StringComparer {
    private CompareInfo compareInfo;
    private boolean ignoreCase;

    /**
     * The CompareInfo is read once here, so culture must be non-null; later changes to the
     * culture's settings are not seen.
     */
    public CultureStringComparer(Culture culture, boolean ignoreCase) {
        this.compareInfo = culture.compareInfo();
        this.ignoreCase = ignoreCase;
    }

    @Override
    public int compareStrings(String str1, String str2) {
        return compareInfo.compare(str1, str2, ignoreCase ? 1L : 0L);
    }

    @Override
    public boolean stringsEqual(String str1, String str2) {
        return compareStrings(str1, str2) == 0;
    }

    @Override
    public int hashString(String str) {
        // A null string is rejected, reported under the parameter name "s".
        if (str  == null) throw new ArgumentNullException2("s");
        return compareInfo.getSortKey(str, ignoreCase ? 1L : 0L).hashCode();
    }

    @Override
    public int compare(Object x, Object y) {
        // A non-String argument fails with a ClassCastException from the cast.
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
