package com.aspose.email.internal.text;

import com.aspose.email.internal.regex.Regex;

/** A regular expression whose matches can be replaced (see {@link Regex}). */
public class PatternReplacer {

    private final Regex regex;

    public PatternReplacer(String pattern) {
        regex = new Regex(pattern);
    }

    /** Replaces every match in input with the replacement. */
    public String replaceAll(String input, String replacement) {
        return regex.replace(input, replacement);
    }
}
