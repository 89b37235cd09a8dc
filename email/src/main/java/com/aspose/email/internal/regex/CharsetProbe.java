/*
 * Answers first-match searches with CharsetMatch results. It uses a Pattern that this class
 * compiles itself, with the flags that Regex.toJavaFlags keeps. All other searching, testing and
 * replacing is Regex's own. The extra static names only forward to match or to the inherited Regex
 * helpers, and each of those builds a plain Regex on every call.
 */
package com.aspose.email.internal.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A regular expression (see {@link Regex}) whose matches are {@link CharsetMatch}es, with the other names its
 * callers use for the static helpers.
 */
public class CharsetProbe extends Regex {
    private final Pattern compiled;

    public CharsetProbe(String pattern) {
        this(pattern, 0);
    }

    public CharsetProbe(String pattern, int options) {
        super(pattern, options);
        // Regex's constructor has already compiled the same text and rejected a null pattern, but
        // match reads only this copy.
        this.compiled = Pattern.compile(pattern, toJavaFlags(options));
    }

    @Override
    public CharsetMatch match(String input) {
        return match(input, 0);
    }

    @Override
    public CharsetMatch match(String input, int startIndex) {
        Matcher m = compiled.matcher(input);
        // find(startIndex) resets the matcher and throws IndexOutOfBoundsException when startIndex
        // is negative or past the input's length. A miss yields a CharsetMatch built with no
        // arguments.
        return m.find(startIndex) ? new CharsetMatch(m, input) : new CharsetMatch();
    }

    public static CharsetMatch match(String input, String pattern) {
        return new CharsetProbe(pattern).match(input);
    }

    public static CharsetMatch match(String input, String pattern, int options) {
        return new CharsetProbe(pattern, options).match(input);
    }

    public static CharsetMatch matchWithOptions(String input, String pattern, int options) {
        return match(input, pattern, options);
    }

    public static boolean isMatchUsing(String input, String pattern, int options) {
        return isMatch(input, pattern, options);
    }

    public static String replaceUsing(String input, String pattern, String replacement, int options) {
        return replace(input, pattern, replacement, options);
    }

    public static String replacePattern(String input, String pattern, String replacement) {
        return replace(input, pattern, replacement);
    }

    public static String replacePattern(String input, String pattern, String replacement, int options) {
        return replace(input, pattern, replacement, options);
    }
}
