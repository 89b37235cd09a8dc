/*
 * Compares, equates and hashes strings through a culture's CompareInfo, passing an option flag of
 * 1 when case is ignored and 0 otherwise. Equality means compare returns 0. A hash comes from the
 * string's sort key under the same options. The Object overrides cast their arguments to String
 * and reuse these methods.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.common.runtime.system.globalization.CompareInfo;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;

final class CultureStringComparer extends SystemDefaults {
    private CompareInfo compareInfo;
    private boolean ignoreCase;

    public CultureStringComparer(CultureInfo cultureInfo, boolean ignoreCase) {
        super();
        this.compareInfo = cultureInfo.getCompareInfo();
        this.ignoreCase = ignoreCase;
    }

    @Override
    public int compareStrings(String x, String y) {
        long options = this.ignoreCase ? 1L : 0L;
        return this.compareInfo.compare(x, y, options);
    }

    @Override
    public boolean equalsStrings(String x, String y) {
        return compareStrings(x, y) == 0;
    }

    @Override
    public int hashCodeOfString(String text) {
        // Null is rejected only when hashing, while compareStrings passes null on to CompareInfo.
        if (text == null) {
            throw new ArgumentNullException("s");
        }

        long options = this.ignoreCase ? 1L : 0L;
        return this.compareInfo.getSortKey(text, options).hashCode();
    }

    /**
     * A non-String argument throws ClassCastException from the cast, and hashCodeT and equalsT
     * behave the same way.
     */
    @Override
    public int compare(Object x, Object y) {
        return compareStrings((String) x, (String) y);
    }

    @Override
    public int hashCodeT(Object obj) {
        return hashCodeOfString((String) obj);
    }

    @Override
    public boolean equalsT(Object x, Object y) {
        return equalsStrings((String) x, (String) y);
    }
}
