/*
 * A Regex subclass whose static helpers mostly forward under other names to Regex's isMatch, match
 * and replace. Only startsWith does its own matching: it compiles the pattern with java.util.regex
 * on every call, after toJavaFlags translates the options. Several of these names reach the same
 * call with the same arguments, so they always agree.
 */
package com.aspose.email.internal.regex;

/**
 * A Regex with the further pattern helpers its callers name.
 */
public class CharsetConverter extends Regex {
    public CharsetConverter(String pattern) {
        super(pattern);
    }

    public CharsetConverter(String pattern, int options) {
        super(pattern, options);
    }

    /**
     * True when the pattern matches at the start of input.
     */
    public static boolean startsWith(String input, String pattern) {
        return startsWith(input, pattern, 0);
    }

    public static boolean startsWith(String input, String pattern, int options) {
        // lookingAt anchors the match at index 0 but allows text after it, so pattern "ab" is true
        // for "abc" and false for "xab".
        return java.util.regex.Pattern.compile(pattern, toJavaFlags(options)).matcher(input).lookingAt();
    }

    /**
     * contains, containsMatch and matchesPattern all forward to isMatch, so they give one result
     * for the same arguments.
     */
    public static boolean contains(String input, String pattern) {
        return isMatch(input, pattern);
    }

    public static boolean contains(String input, String pattern, int options) {
        return isMatch(input, pattern, options);
    }

    public static boolean containsMatch(String input, String pattern) {
        return isMatch(input, pattern);
    }

    public static boolean matchesPattern(String input, String pattern) {
        return isMatch(input, pattern);
    }

    public static boolean matchesPattern(String input, String pattern, int options) {
        return isMatch(input, pattern, options);
    }

    public static Match matchWithOptions(String input, String pattern, int options) {
        return match(input, pattern, options);
    }

    /**
     * replaceAll, replaceMatches and convert all forward to replace unchanged.
     */
    public static String replaceAll(String input, String pattern, String replacement) {
        return replace(input, pattern, replacement);
    }

    public static String replaceAll(String input, String pattern, String replacement, int options) {
        return replace(input, pattern, replacement, options);
    }

    public static String replaceMatches(String input, String pattern, String replacement) {
        return replace(input, pattern, replacement);
    }

    public static String convert(String input, String pattern, String replacement) {
        return replace(input, pattern, replacement);
    }
}
