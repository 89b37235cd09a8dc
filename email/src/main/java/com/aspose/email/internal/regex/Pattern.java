package com.aspose.email.internal.regex;

/**
 * A regular expression under the name some callers use; options, replacement strings and matching are Regex's.
 */
public class Pattern {
    private final Regex regex;

    public Pattern(String pattern, int options) {
        this.regex = new Regex(pattern, options);
    }

    /**
     * True when the pattern matches somewhere in input.
     */
    public boolean isMatch(String input) {
        return regex.isMatch(input);
    }

    public static boolean isMatch(String input, String pattern) {
        return Regex.isMatch(input, pattern);
    }

    public static boolean isMatch(String input, String pattern, int options) {
        return Regex.isMatch(input, pattern, options);
    }

    /**
     * True when the pattern matches somewhere in input (as isMatch).
     */
    public static boolean matches(String input, String pattern) {
        return Regex.isMatch(input, pattern);
    }

    public static String replace(String input, String pattern, String replacement) {
        return Regex.replace(input, pattern, replacement);
    }

    public static String replace(String input, String pattern, String replacement, int options) {
        return Regex.replace(input, pattern, replacement, options);
    }
}
