/*
 * Wraps one compiled Regex for instance searches and otherwise offers static forwarders to Regex,
 * each of which compiles the pattern anew on every call. The many yes/no names differ only in
 * whether they pass options. All of them except startsWith call Regex.isMatch and so search
 * anywhere in the input; startsWith alone goes straight to java.util.regex and anchors at the
 * start.
 */
package com.aspose.email.internal.regex;

/**
 * Static regular expression helpers (options as Regex takes them); matches, matchesPattern and the
 * other yes/no helpers tell whether the pattern matches somewhere in the input.
 */
public final class PatternMatcher {
    private final Regex regex;

    public PatternMatcher(String pattern) {
        this.regex = new Regex(pattern);
    }

    public PatternMatcher(String pattern, int options) {
        this.regex = new Regex(pattern, options);
    }

    public Match match(String input) {
        return regex.match(input);
    }

    /**
     * startIndex goes to Matcher.find(int), which throws IndexOutOfBoundsException when it is
     * negative or past the input's length.
     */
    public Match matchFrom(String input, int startIndex) {
        return regex.match(input, startIndex);
    }

    public static boolean isMatch(String input, String pattern) {
        return Regex.isMatch(input, pattern);
    }

    public static boolean isMatch(String input, String pattern, int options) {
        return Regex.isMatch(input, pattern, options);
    }

    public static boolean isMatchWithOptions(String input, String pattern, int options) {
        return Regex.isMatch(input, pattern, options);
    }

    public static boolean matches(String input, String pattern) {
        return Regex.isMatch(input, pattern);
    }

    public static boolean matches(String input, String pattern, int options) {
        return Regex.isMatch(input, pattern, options);
    }

    public static boolean matchesPattern(String input, String pattern) {
        return Regex.isMatch(input, pattern);
    }

    public static boolean matchesPattern(String input, String pattern, int options) {
        return Regex.isMatch(input, pattern, options);
    }

    public static boolean matchesWithOptions(String input, String pattern, int options) {
        return Regex.isMatch(input, pattern, options);
    }

    public static boolean containsMatch(String input, String pattern) {
        return Regex.isMatch(input, pattern);
    }

    /**
     * True when the pattern matches at the start of input.
     */
    public static boolean startsWith(String input, String pattern) {
        // lookingAt anchors at index 0 but need not reach the end. For input "abc", pattern "a"
        // gives true and "b" gives false, while isMatch would give true for both.
        return java.util.regex.Pattern.compile(pattern).matcher(input).lookingAt();
    }

    public static boolean startsWith(String input, String pattern, int options) {
        // Options pass through Regex.toJavaFlags, so bits outside the Pattern flags are dropped
        // just as Regex drops them; options 66 keeps case-insensitive matching.
        return java.util.regex.Pattern.compile(pattern, Regex.toJavaFlags(options)).matcher(input).lookingAt();
    }

    public static Match match(String input, String pattern) {
        return Regex.match(input, pattern);
    }

    public static Match match(String input, String pattern, int options) {
        return Regex.match(input, pattern, options);
    }

    public static Match findMatch(String input, String pattern) {
        return Regex.match(input, pattern);
    }

    public static Match findMatch(String input, String pattern, int options) {
        return Regex.match(input, pattern, options);
    }

    public static Match matchWithOptions(String input, String pattern, int options) {
        return Regex.match(input, pattern, options);
    }

    /**
     * Searches anywhere in input like the other yes/no helpers, so a match need not begin at the
     * start; startsWith is the anchored test.
     */
    public static boolean matchAt(String input, String pattern, int options) {
        return Regex.isMatch(input, pattern, options);
    }

    /**
     * The replacement uses .NET syntax and is converted by Regex.toJavaReplacement, so "$$" gives
     * a single dollar sign.
     */
    public static String replace(String input, String pattern, String replacement) {
        return Regex.replace(input, pattern, replacement);
    }

    public static String replace(String input, String pattern, String replacement, int options) {
        return Regex.replace(input, pattern, replacement, options);
    }

    public static String replacePattern(String input, String pattern, String replacement) {
        return Regex.replace(input, pattern, replacement);
    }

    public static String replaceRegex(String input, String pattern, String replacement) {
        return Regex.replace(input, pattern, replacement);
    }

    public static String replaceRegex(String input, String pattern, String replacement, int options) {
        return Regex.replace(input, pattern, replacement, options);
    }

    /**
     * Empty parts are kept, trailing ones included: "a,b," split on "," gives "a", "b" and "".
     */
    public static String[] split(String input, String pattern) {
        return Regex.split(input, pattern);
    }

    public static String[] split(String input, String pattern, int options) {
        return Regex.split(input, pattern, options);
    }
}
