/*
 * Changes the case of a single character through CharUtil, always passing the invariant culture
 * rather than one chosen by the caller.
 */
package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;

public final class CaseConverter {
    public static char toUpperInvariant(char value) {
        return CharUtil.toUpperWithCulture(value, CultureInfo.getInvariant());
    }

    public static char toLowerInvariant(char value) {
        return CharUtil.toLowerWithCulture(value, CultureInfo.getInvariant());
    }
}
