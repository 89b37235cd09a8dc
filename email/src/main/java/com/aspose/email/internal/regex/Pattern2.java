package com.aspose.email.internal.regex;

/**
 * A Regex under the name some callers use, with their short names for matching.
 */
public class Pattern2 extends Regex {
    public Pattern2(String pattern) {
        super(pattern);
    }

    public Pattern2(String pattern, int options) {
        super(pattern, options);
    }

    /**
     * Same as match(input, pattern).
     */
    public static Match a(String input, String pattern) {
        return match(input, pattern);
    }

    public static Match a(String input, String pattern, int options) {
        return match(input, pattern, options);
    }

    /**
     * Same as match(input, pattern).
     */
    public static Match b(String input, String pattern) {
        return match(input, pattern);
    }

    public static Match b(String input, String pattern, int options) {
        return match(input, pattern, options);
    }

    /**
     * True when the pattern matches somewhere in input.
     */
    public static boolean matchesWith(String input, String pattern, int options) {
        return isMatch(input, pattern, options);
    }

    public Match matchFrom(String input, int startIndex) {
        return match(input, startIndex);
    }

    public static String replaceAll(String input, String pattern, String replacement) {
        return replace(input, pattern, replacement);
    }

    public static String replaceAll(String input, String pattern, String replacement, int options) {
        return replace(input, pattern, replacement, options);
    }
}
