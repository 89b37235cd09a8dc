/*
 * Collects static factories that build CssParseException instances with formatted messages for the
 * parser's error cases, plus two helpers for hexadecimal digits. The factories only return the
 * exception, so each caller chooses whether to throw it or report it to an error handler.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvalue;

import com.belvovio.parser.internal.c.a.pd.internal.l30j.Token;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;

public class CssErrors {
    private static final long[] identifierMask = new long[]{
            0L,
            0L,
            2281701374L,
            134217726L};

    private static final long[] nameMask = new long[]{
            0L,
            67051520L,
            2281701374L,
            134217726L};

    public static boolean isHexDigit(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }

    /**
     * Expects a character that isHexDigit accepts. A digit gives c minus '0'; a letter is
     * lowercased and gives 10 plus its offset from 'a', so 'B' yields 11.
     */
    public static int hexValue(char c) {
        return c >= '0' && c <= '9' ?
                c - 0x30 :
                (10 + (Character.toLowerCase(c) - 0x61));
    }

    /**
     * Only the message is carried over, because CssParseException takes a message alone.
     */
    public static CssParseException fromException(SystemException2 exception) {
        return new CssParseException(exception.getMessage());
    }

    /**
     * The message includes the token's text together with its line and column.
     */
    public static CssParseException invalidColor(Token token) {
        return new CssParseException(StringUtils.format("Invalid color '{0}' at line {1}:{2}", token.getText(), token.getLine(), token.getColumn()));
    }

    public static CssParseException invalidIdentifier(String ident) {
        String message = StringUtils.format("Invalid identifier '{0}'.", new Object[]{ident});
        return new CssParseException(message);
    }

    /**
     * The short type code is boxed and printed as a number in the message.
     */
    public static CssParseException unsupportedLexicalUnit(short type) {
        String message = StringUtils.format("Lexical unit '{0}' is not supported.", new Object[]{type});
        return new CssParseException(message);
    }

    public static CssParseException invalidPropertyValue(String value) {
        String message = StringUtils.format("Invalid property value '{0}'.", new Object[]{value});
        return new CssParseException(message);
    }

    public static CssParseException invalidPropertyValues(String value) {
        String message = StringUtils.format("Invalid property values '{0}'.", new Object[]{value});
        return new CssParseException(message);
    }

    public static CssParseException malformedFunction(String name) {
        String message = StringUtils.format("Malformed function '{0}'.", new Object[]{name});
        return new CssParseException(message);
    }
}
