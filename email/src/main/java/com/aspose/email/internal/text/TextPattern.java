package com.aspose.email.internal.text;

import com.aspose.email.internal.regex.Regex;

/** A regular expression whose matches can be replaced (see {@link Regex}). */
public class TextPattern {

    private final Regex regex;

    public TextPattern(String pattern) {
        regex = new Regex(pattern);
    }

    /** Replaces every match in input with the replacement. */
    public String replace(String input, String replacement) {
        return regex.replace(input, replacement);
    }
}
