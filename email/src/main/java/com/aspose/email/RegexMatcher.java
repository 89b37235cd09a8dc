package com.aspose.email;

import java.util.regex.Pattern;

/** A compiled regular expression; the option bits are those of {@link java.util.regex.Pattern}. */
public class RegexMatcher {

    private final Pattern pattern;

    public RegexMatcher(String regex, int options) {
        this.pattern = Pattern.compile(regex, options);
    }

    /** Whether the pattern is found anywhere in the input. */
    public boolean isMatch(String input) {
        return pattern.matcher(input).find();
    }

    /** Whether the pattern is found anywhere in the input. */
    public static boolean isMatch(String input, String regex) {
        return isMatch(input, regex, 0);
    }

    /** Whether the pattern, compiled with the given options, is found anywhere in the input. */
    public static boolean isMatch(String input, String regex, int options) {
        return new RegexMatcher(regex, options).isMatch(input);
    }

    /** Whether the pattern, compiled with the given options, is found anywhere in the input. */
    public static boolean matches(String input, String regex, int options) {
        return isMatch(input, regex, options);
    }
}
