package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;

/**
 * Case-insensitive string tests: whole-string equality and prefix checks go through StringHelper
 * with the culture from CultureInfoProvider, while the substring check walks String.regionMatches
 * without any culture.
 */
class StringMatchHelper {
    public static boolean containsIgnoreCase(String where, String what) {
        final boolean result;
        // Null on either side gives false rather than an exception.
        if (where == null || what == null)
            result = false;
        else
            result = containsIgnoreCaseRegion(where, what);

        return result;
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return StringHelper.compare(a, b, true /* ignoreCase */, CultureInfoProvider.getCulture()) == 0;
    }

    public static boolean equalsOrContainsIgnoreCase(String where, String what, boolean equals) {
        final boolean result;
        // With equals false this is a prefix test, not a contains test: where must start with
        // what.
        if (equals) {
            result = StringHelper.compare(where, what, true /* ignoreCase */, CultureInfoProvider.getCulture()) == 0;
        } else {
            result = StringHelper.startsWith(where, what, true /* ignoreCase */, CultureInfoProvider.getCulture());
        }

        return result;
    }

    public static boolean containsIgnoreCaseRegion(String where, String what) {
        if (where == null || what == null)
            return false;

        int wlen = what.length();
        // An empty what matches any non-null where, even an empty one.
        if (wlen == 0)
            return true;

        // Start positions run from lim down to 0, so the last possible position is tried first; if
        // what is longer than where, lim is negative and the loop never runs. Example: where
        // "abcd" and what "CD" give lim 2 and a match at i = 2 on the first pass.
        int lim = where.length() - wlen;
        for (int i = lim; i >= 0; i--) {
            final boolean matches = where.regionMatches(true /* ignoreCase */, i, what, 0, wlen);
            if (matches)
                return true;
        }

        return false;
    }
}
