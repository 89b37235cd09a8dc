/*
 * Helpers for CSV-style text: quoting, escaping and null-safe conversion to string. escape and
 * unescape each pass the string through a fixed chain of replacements, and null input returns
 * null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class CsvUtil {
    public static final String DEFAULT_TEXT = beg.a(new byte[]{});

    /**
     * A null argument gets a fixed default string instead of being formatted.
     */
    public static String formatObject(Object obj) {
        if (obj != null) {
            return StringHelper.format(beg.a(new byte[]{}), new Object[]{obj});
        }
        return beg.a(new byte[]{});
    }

    public static String unquote(String str) {
        // Only a string of at least two characters that starts and ends with a double quote is cut
        // down; anything else, null included, comes back unchanged.
        if (str != null && str.length() >= 2 && str.charAt(0) == '\"' && str.charAt(str.length() - 1) == '\"') {
            return StringHelper.substring(str, 1, str.length() - 2);
        }
        return str;
    }

    public static String escape(String str) {
        if (str == null) {
            return null;
        }

        // Each replacement works on the result of the previous one, so the order of the chain
        // decides what the later steps see.
        return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(str,
                beg.a(new byte[]{}), beg.a(new byte[]{})), ";", beg.a(new byte[]{})),
                ",", beg.a(new byte[]{})), "\n", beg.a(new byte[]{})), "\"",
                beg.a(new byte[]{}));
    }

    public static String unescape(String str) {
        if (str == null) {
            return null;
        }

        return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(str,
                beg.a(new byte[]{}), "\""), beg.a(new byte[]{}), "\n"),
                beg.a(new byte[]{}), "\n"), beg.a(new byte[]{}), ","),
                beg.a(new byte[]{}), ";"), beg.a(new byte[]{}),
                beg.a(new byte[]{}));
    }

    public static String toNonNullString(Object obj) {
        return obj == null ? "" : obj.toString();
    }
}
