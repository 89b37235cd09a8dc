package com.aspose.email.internal.util;

import java.util.ArrayList;

/**
 * Splitting of text at separator characters.
 */
public final class CharsetProbe {

    private CharsetProbe() {
    }

    /**
     * The pieces of the text between any of the separator characters (empty pieces kept, as many pieces as
     * separators found plus one).
     */
    public static String[] split(String text, String separators) {
        ArrayList<String> parts = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (separators != null && separators.indexOf(text.charAt(i)) >= 0) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return parts.toArray(new String[parts.size()]);
    }
}
