package com.belvovio.parser.internal.c.a.i.t.ascii85markers;

import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Provides utilities for parsing ASCII85 characters.
 */
public final class Ascii85Chars {
    public static boolean isWhitespace(char c) {
        // Only space, CR, LF, tab, NUL, form feed and backspace are skipped.
        return StringHelper.containsString(" \r\n\t\0\f\b", CharUtil.toCharString(c));
    }
}
