package com.aspose.email.internal.ae;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A regular expression over java.util.regex. The option flags are those of java.util.regex.Pattern
 * (e.g. 2 case insensitive, 8 multiline, 32 dot matches all, 64 Unicode case). Replacements take
 * $1-style group references.
 */
public class PatternMatcher
{
    private final Pattern pattern;

    public PatternMatcher(String pattern)
    {
        this(pattern, 0);
    }

    public PatternMatcher(String pattern, int flags)
    {
        this.pattern = Pattern.compile(pattern, flags);
    }

    /**
     * The first match in the input.
     */
    public PatternMatch match(String input)
    {
        return new PatternMatch(pattern, input, 0);
    }

    /**
     * The input with every match replaced.
     */
    public String replace(String input, String replacement)
    {
        return pattern.matcher(input).replaceAll(replacement);
    }

    public String replaceAll(String input, String replacement)
    {
        return replace(input, replacement);
    }

    public static boolean isMatch(String input, String pattern)
    {
        return isMatch(input, pattern, 0);
    }

    /**
     * Whether the pattern is found anywhere in the input.
     */
    public static boolean isMatch(String input, String pattern, int flags)
    {
        return Pattern.compile(pattern, flags).matcher(input).find();
    }

    /**
     * Whether the pattern is found anywhere in the input (as {@link #isMatch(String, String)}).
     */
    public static boolean matches(String input, String pattern)
    {
        return isMatch(input, pattern, 0);
    }

    public static boolean matchesPattern(String input, String pattern)
    {
        return isMatch(input, pattern, 0);
    }

    public static PatternMatch match(String input, String pattern)
    {
        return new PatternMatcher(pattern).match(input);
    }

    public static String replace(String input, String pattern, String replacement)
    {
        return replace(input, pattern, replacement, 0);
    }

    public static String replace(String input, String pattern, String replacement, int flags)
    {
        Matcher m = Pattern.compile(pattern, flags).matcher(input);
        return m.replaceAll(replacement);
    }

    /**
     * The parts of the input between matches of the pattern (trailing empty parts kept).
     */
    public static String[] split(String input, String pattern)
    {
        return Pattern.compile(pattern).split(input, -1);
    }
}
