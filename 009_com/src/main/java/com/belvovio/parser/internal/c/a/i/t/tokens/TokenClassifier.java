/*
 * Sorts a single token into one of five kinds and returns the codes 0-4 that TokenKind registers.
 * The tests run in a fixed order: bracketed string, number, radix number, procedure, and finally
 * name.
 */
package com.belvovio.parser.internal.c.a.i.t.tokens;

import com.belvovio.parser.internal.components.common.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.components.common.imaging.core.regex.RegexUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.DoubleChecks;
import com.belvovio.parser.internal.components.common.imaging.core.util2.StringExtensions;

public final class TokenClassifier
{
    /**
     * Order matters: a token starting with '(' or '<' is a string before any other test runs.
     * Anything that passes no test, such as << or /name, is a name. Null or empty input throws.
     */
    public static int classify(String token)
    {
        if (StringExtensions.isNullOrEmpty(token))
            throw new ArgumentException2("token");

        if (isBracketStart(token))
            return 0; // String

        if (isNumber(token))
            return 1; // Number

        if (isRadixNumber(token))
            return 2; // RadixNumber

        if (isProcedure(token))
            return 3; // Procedure

        return 4; // Name
    }

    private static boolean isBracketStart(String token)
    {
        // << is excluded here so that it falls through to the later tests and ends up as a name.
        if ("<<".equals(token))
            return false;

        char start = token.charAt(0);
        return start == '(' || start == '<';
    }

    private static boolean isNumber(String token)
    {
        double[] value = new double[]{0.0};

        // 511 is the style mask handed to the parser, together with the invariant culture
        return DoubleChecks.tryParse(token, 511, CultureInfo.getInvariant(), value);
    }

    private static boolean isRadixNumber(String token)
    {
        // Word characters, one '#', then word characters, so 16#FF matches but 16# and #FF do not.
        return RegexUtil.isMatch(token, "^\\w+#\\w+$");
    }

    private static boolean isProcedure(String token)
    {
        return token.charAt(0) == '{';
    }
}
