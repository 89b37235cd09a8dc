package com.aspose.email.internal.ae;

import java.util.regex.Pattern;

/**
 * A regular expression over java.util.regex whose searches give {@link ParseResult}s. The option
 * flags are those of java.util.regex.Pattern (e.g. 2 case insensitive, 8 multiline, 64 Unicode
 * case). Replacements take $1-style group references.
 */
public class Pattern2
{
    private final Pattern pattern;

    public Pattern2(String pattern)
    {
        this(pattern, 0);
    }

    public Pattern2(String pattern, int flags)
    {
        this.pattern = Pattern.compile(pattern, flags);
    }

    public ParseResult match(String input)
    {
        return new ParseResult(pattern, input, 0);
    }

    /**
     * The first match at or after the start position.
     */
    public ParseResult matchFrom(String input, int start)
    {
        return new ParseResult(pattern, input, start);
    }

    public boolean isMatch(String input)
    {
        return pattern.matcher(input).find();
    }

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

    public static boolean isMatch(String input, String pattern, int flags)
    {
        return Pattern.compile(pattern, flags).matcher(input).find();
    }

    /**
     * Whether the pattern matches the input from its start (not necessarily to its end).
     */
    public static boolean matchesAt(String input, String pattern, int flags)
    {
        return Pattern.compile(pattern, flags).matcher(input).lookingAt();
    }

    public static ParseResult match(String input, String pattern)
    {
        return parse(input, pattern, 0);
    }

    public static ParseResult parse(String input, String pattern, int flags)
    {
        return new Pattern2(pattern, flags).match(input);
    }

    public static ParseResult a(String input, String pattern, int flags)
    {
        return parse(input, pattern, flags);
    }

    public static ParseResult b(String input, String pattern)
    {
        return parse(input, pattern, 0);
    }

    public static String replace(String input, String pattern, String replacement)
    {
        return Pattern.compile(pattern).matcher(input).replaceAll(replacement);
    }

    /**
     * The parts of the input between matches of the pattern (trailing empty parts kept).
     */
    public static String[] split(String input, String pattern)
    {
        return Pattern.compile(pattern).split(input, -1);
    }

    public static String[] a(String input, String pattern)
    {
        return split(input, pattern);
    }
}
