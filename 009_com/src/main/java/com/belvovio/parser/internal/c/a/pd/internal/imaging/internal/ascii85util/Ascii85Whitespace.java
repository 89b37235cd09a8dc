package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.ascii85util;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.CharCodeHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings;

public final class Ascii85Whitespace {

    /**
     * Only space, CR, LF, tab, NUL, form feed and backspace are skipped. Any other character is
     * read as a digit.
     */
    public static boolean isWhitespace(char ch) {
        return Strings.contains(" \r\n\t\0\f\b", CharCodeHelper.toString(ch));
    }
}
