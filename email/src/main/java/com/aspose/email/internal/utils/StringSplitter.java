package com.aspose.email.internal.utils;

import java.util.ArrayList;
import java.util.List;

/** Splits text at a literal separator. */
public final class StringSplitter {
    private StringSplitter() {
    }

    /**
     * Parts of the text between occurrences of the separator (no patterns), empty parts kept:
     * "a//b" split at "/" gives "a", "", "b". A null or empty separator gives the whole text.
     */
    public static String[] split(String text, String separator) {
        if (separator == null || separator.length() == 0) {
            return new String[]{text};
        }
        List<String> parts = new ArrayList<String>();
        int start = 0;
        int index;
        while ((index = text.indexOf(separator, start)) >= 0) {
            parts.add(text.substring(start, index));
            start = index + separator.length();
        }
        parts.add(text.substring(start));
        return parts.toArray(new String[parts.size()]);
    }
}
