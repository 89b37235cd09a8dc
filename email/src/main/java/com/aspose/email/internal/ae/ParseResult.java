package com.aspose.email.internal.ae;

import java.util.regex.Pattern;

/**
 * The result of one search of a {@link Pattern2}: a {@link PatternMatch} whose short names a(), b()
 * and d() are the index, the length and the success of the match.
 */
public class ParseResult extends PatternMatch
{
    ParseResult(Pattern pattern, String input, int from)
    {
        super(pattern, input, from);
    }

    public boolean isMatch()
    {
        return isSuccess();
    }

    public boolean d()
    {
        return isSuccess();
    }

    public int a()
    {
        return getIndex();
    }

    public int b()
    {
        return getLength();
    }
}
