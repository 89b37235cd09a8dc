/*
 * Thin static aliases and constructors over Regex: each one calls the inherited Regex member with
 * the same arguments in the same order and returns its result unchanged. Whatever matching,
 * testing or replacing does is decided by Regex.
 */
package com.aspose.email.internal.regex;

/**
 * A Regex with the further helper names its callers use.
 */
public class RegexHelper extends Regex {
    public RegexHelper(String pattern) {
        super(pattern);
    }

    public RegexHelper(String pattern, int options) {
        super(pattern, options);
    }

    public static MatchCollection findAll(String input, String pattern) {
        return matches(input, pattern);
    }

    public static MatchCollection findAll(String input, String pattern, int options) {
        return matches(input, pattern, options);
    }

    /**
     * isMatchWithOptions and matchesWithOptions make the identical isMatch call, so they always
     * give the same answer for the same input.
     */
    public static boolean isMatchWithOptions(String input, String pattern, int options) {
        return isMatch(input, pattern, options);
    }

    /**
     * True when the pattern matches somewhere in input.
     */
    public static boolean matchesWithOptions(String input, String pattern, int options) {
        return isMatch(input, pattern, options);
    }

    /**
     * The overload without options calls replace without options, so any default options come from
     * Regex.
     */
    public static String replaceAll(String input, String pattern, String replacement) {
        return replace(input, pattern, replacement);
    }

    public static String replaceAll(String input, String pattern, String replacement, int options) {
        return replace(input, pattern, replacement, options);
    }
}
