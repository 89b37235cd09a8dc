/*
 * Holds character tests used while scanning CSS, plus factory methods that build CssException
 * objects with formatted messages. The identifier tests look ASCII characters up in two bit masks
 * of four words each. Every factory formats a message and returns the exception without throwing
 * it, so callers write throw CssErrors.x(...).
 */
package com.aspose.pf4dd765c.css;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.text.io.parsing.ParseToken;

public class CssErrors
{
    /**
     * One bit per ASCII code, spread over four 32-bit words. Code c sits in word c >> 5 at bit c &
     * 31, so codes 0 to 31 use word 0 and codes 96 to 127 use word 3.
     */
    final static long[] identifierStartMask = new long[] { ValueConverter.toUnsignedInt(0, 9), ValueConverter.toUnsignedInt(0, 9),
            2281701374L, ValueConverter.toUnsignedInt(134217726, 9) };

    /**
     * Same layout as identifierStartMask. The two arrays differ only in word 1, so they can
     * disagree only on codes 32 to 63.
     */
    final static long[] identifierPartMask = new long[] { ValueConverter.toUnsignedInt(0, 9),
            ValueConverter.toUnsignedInt(67051520, 9), 2281701374L, ValueConverter.toUnsignedInt(134217726, 9) };

    /**
     * Accepts the ASCII digits and the letters a to f in either case; any other char, including
     * non-ASCII digits, gives false.
     */
    public static boolean isHexDigit(char c)
    {
        return ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F'));
    }

    /**
     * Precondition: c is a hex digit. '0' to '9' give 0 to 9, 'a' or 'A' gives 10 and 'f' or 'F'
     * gives 15.
     */
    public static int hexValue(char c)
    {
        // Letters are lowered before 'a' is subtracted, so 'C' gives 'c' - 'a' + 10 = 12. Nothing
        // is checked, so a char outside the precondition still yields some int instead of an
        // exception.
        return (c >= '0' && c <= '9'
                ? ((ValueConverter.toInt((char)c , 4) - ValueConverter.toInt((char)'0' , 4)))
                : ((ValueConverter.toInt(Character.toLowerCase(c) , 4) - ValueConverter.toInt((char)'a', 4) + 10)));
    }

    /**
     * Example: 'A' (65) selects word 65 >> 5 = 2 and bit 65 & 31 = 1, and it is rejected only if
     * that bit is clear.
     */
    public static boolean isIdentifierStart(char c)
    {
        // ASCII characters are looked up in the bit mask; all others are accepted.
        if (c < 0x80 && (ValueConverter.toUnsignedInt((long)ValueConverter.toLong((long)identifierStartMask[ValueConverter.toInt((int)c >> 5 , 4)] , 10)
                & (long)ValueConverter.toLong((int)1 << (ValueConverter.toInt((char)c , 4) & 31) , 9) , 11) == 0L))
        {
            return false;
        }

        return true;
    }

    /**
     * Same test as isIdentifierStart, but against identifierPartMask and written as one negated
     * expression.
     */
    public static boolean isIdentifierPart(char c)
    {
        // ASCII characters are looked up in the bit mask; all others are accepted.
        return !(c < 0x80 && (ValueConverter.toUnsignedInt(
                (long) ValueConverter.toLong(identifierPartMask[ValueConverter.toInt(
                        (int) c >> 5, 4)], 10) & (long) ValueConverter.toLong((int) 1 << (ValueConverter.toInt(
                        (char) c, 4) & 31), 9), 11) == 0L));
    }

    /**
     * Builds the exception from the message text of the given exception alone; a null argument
     * throws NullPointerException here.
     */
    public static CssException wrapException(Exception exception)
    {
        return new CssException(exception.getMessage());
    }

    public static CssException fromMessage(String message)
    {
        return new CssException(message);
    }

    /**
     * The token text, its line and its column fill placeholders {0}, {1} and {2} in that order.
     */
    public static CssException invalidColor(ParseToken token)
    {
        return new CssException(StringHelper.format("Invalid color '{0}' at line {1}:{2}", token.getText(), token.getLine(),
                token.getColumn()));
    }

    public static CssException invalidIdentifier(String identifier)
    {
        String message = StringHelper.format("Invalid identifier '{0}'.", identifier);
                return new CssException(message);
    }

    public static CssException invalidIdentifierValue(String identifier)
    {
        String message = StringHelper.format("Invalid identifier '{0}'.", identifier);
                return new CssException(message);
    }

    /**
     * Forwards the token's type and text to invalidToken.
     */
    public static CssException invalidTokenAt(ParseToken token)
    {
        return invalidToken(token.getType(), token.getText());
    }

    public static CssException invalidToken(int type, String text)
    {
        String message = StringHelper.format("Invalid token '{0}'.", text);
                return new CssException(message);
    }

    public static CssException unsupportedLexicalUnit(short type)
    {
        String message = StringHelper.format("Lexical unit '{0}' is not supported.", ValueConverter.cloneValue(type));
                return new CssException(message);
    }

    public static CssException invalidPropertyName(String name)
    {
        String message = StringHelper.format("Invalid property name '{0}'.", name);
                return new CssException(message);
    }

    public static CssException invalidPropertyValue(String value)
    {
        String message = StringHelper.format("Invalid property value '{0}'.", value);
                return new CssException(message);
    }

    public static CssException invalidPropertyValues(String value)
    {
        String message = StringHelper.format("Invalid property values '{0}'.", value);
                return new CssException(message);
    }

    public static CssException malformedFunction(String function)
    {
        String message = StringHelper.format("Malformed function '{0}'.", function);
                return new CssException(message);
    }
}
