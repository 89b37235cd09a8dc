/*
 * Answers first-match searches with ImageTagMatch results, which can step on through the input via
 * nextMatch. It uses a Pattern this class compiles itself with the flags Regex.toJavaFlags keeps.
 * containsPattern and the replace names go to the inherited Regex helpers, which compile a plain
 * Regex on each call.
 */
package com.aspose.email.internal.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A regular expression (see {@link Regex}) whose matches are {@link ImageTagMatch}es, with the other names its
 * callers use for the static helpers.
 */
public class ImageTagPattern extends Regex {
    private final Pattern compiled;

    public ImageTagPattern(String pattern) {
        this(pattern, 0);
    }

    public ImageTagPattern(String pattern, int options) {
        super(pattern, options);
        // Regex's constructor has already compiled the same text and thrown on a null pattern;
        // match reads only this copy.
        this.compiled = Pattern.compile(pattern, toJavaFlags(options));
    }

    @Override
    public ImageTagMatch match(String input) {
        return match(input, 0);
    }

    @Override
    public ImageTagMatch match(String input, int startIndex) {
        Matcher m = compiled.matcher(input);
        // find(startIndex) throws IndexOutOfBoundsException outside 0..input length. A miss gives
        // a fresh unsuccessful ImageTagMatch rather than a shared one. A hit copies the matcher's
        // state at once, and nextMatch later works from a matcher of its own.
        return m.find(startIndex) ? new ImageTagMatch(m, input) : new ImageTagMatch();
    }

    public static ImageTagMatch match(String input, String pattern) {
        return new ImageTagPattern(pattern).match(input);
    }

    public static ImageTagMatch match(String input, String pattern, int options) {
        return new ImageTagPattern(pattern, options).match(input);
    }

    public static ImageTagMatch matchPattern(String input, String pattern) {
        return match(input, pattern);
    }

    /** Whether the pattern matches somewhere in the input. */
    public static boolean containsPattern(String input, String pattern) {
        return isMatch(input, pattern);
    }

    public static String replaceMatches(String input, String pattern, String replacement) {
        return replace(input, pattern, replacement);
    }

    public static String replacePattern(String input, String pattern, String replacement, int options) {
        return replace(input, pattern, replacement, options);
    }
}
