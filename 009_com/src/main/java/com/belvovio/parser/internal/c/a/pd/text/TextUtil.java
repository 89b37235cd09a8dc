package com.belvovio.parser.internal.c.a.pd.text;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

/**
 * Utility class of text operations.
 */
public class TextUtil {
    /**
     * Replace tabs with spaces
     *
     * @param text The text to replace in.
     * @return The result.
     */
    public static String replaceTabs(String text) {
        // Each tab becomes exactly one space, so the text length is unchanged.
        return StringUtils.replace(text, "\t", " ");
    }
}
