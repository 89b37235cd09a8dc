package com.belvovio.parser.internal.css.values2;

import com.belvovio.parser.internal.css.tokens.Token;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Provides style-related exceptions.
 */
public final class ErrorFactory {
    // Bit sets of ASCII characters (32 per element) that may start or continue an identifier.
    private static final long[] NAME_START_MASK = {0L, 0L, 2281701374L, 134217726L};
    private static final long[] NAME_MASK = {0L, 67051520L, 2281701374L, 134217726L};

    /**
     * Determines wherever the specified character is a digit (0..9) or a letter (a-f or A-F).
     *
     * @param symbol a character to check.
     * @return {@code true} when the specified character is a digit (0..9) or a letter (a-f or A-F); otherwise {@code false}.
     */
    public static boolean isHexDigit(char symbol) {
        // Both letter cases pass, so 'b' and 'B' are both hex digits.
        return symbol >= '0' && symbol <= '9' ||
                symbol >= 'a' && symbol <= 'f' ||
                symbol >= 'A' && symbol <= 'F';
    }

    /**
     * Gets value of the hex digit.
     *
     * @param digit a hex digit (0..9 or a-f).
     * @return the value of the hex digit.
     */
    public static int hexValue(char digit) {
        // Letters are offset from 'a', so 'c' gives 2 + 10 = 12. The input is expected to have
        // already passed isHexDigit.
        return digit >= '0' && digit <= '9'
                ? digit - '0'
                : Character.toLowerCase(digit) - 'a' + 10;
    }

    /**
     * Creates style exception from the specified exception.
     *
     * @param error a root exception.
     * @return instance of the exception describing the error.
     */
    public static CssException fromThrowable(Throwable error) {
        // Only the message is copied. The original error is not attached as the cause.
        return new CssException(error.getMessage());
    }

    /**
     * Creates style exception with the specified error message.
     *
     * @param message an error message.
     * @return instance of the exception describing the error.
     */
    public static CssException ofMessage(String message) {
        return new CssException(message);
    }

    /**
     * Creates style exception for invalid color token.
     *
     * @param token a token.
     * @return instance of the exception describing the error.
     */
    public static CssException invalidColor(Token token) {
        // The position comes from the token itself, so the message reads like "Invalid color '#zz'
        // at line 3:14".
        return new CssException(
                StringHelper.formatWithArgs(
                        "Invalid color '{0}' at line {1}:{2}",
                        new Object[]{
                                token.getText(),
                                token.getLine(),
                                token.getColumn()}));
    }

    /**
     * Creates style exception for invalid identifier.
     *
     * @param name an identifier name.
     * @return instance of the exception describing the error.
     */
    public static CssException invalidIdentifier(String name) {
        String message = StringHelper.formatWithArgs("Invalid identifier '{0}'.", new Object[]{name});
        return new CssException(message);
    }

    /**
     * Creates style exception for invalid token.
     *
     * @param token a token.
     * @return instance of the exception describing the error.
     */
    public static CssException invalidToken(Token token) {
        // The token type is passed along, but the resulting message shows only the token text.
        return ErrorFactory.invalidTokenAt(token.getType(), token.getText());
    }

    /**
     * Creates style exception for invalid token.
     *
     * @param tokenType     the token type.
     * @param tokenCharacters the token text.
     * @return instance of the exception describing the error.
     */
    public static CssException invalidTokenAt(int tokenType, String tokenCharacters) {
        String message = StringHelper.formatWithArgs("Invalid token '{0}'.", new Object[]{tokenCharacters});
        return new CssException(message);
    }

    /**
     * Creates style exception for unsupported lexical unit.
     *
     * @param tokenId a token identifier.
     * @return instance of the exception describing the error.
     */
    public static CssException unsupportedUnit(short tokenId) {
        // The id is formatted as a number, so 7 yields "Lexical unit '7' is not supported."
        String message = StringHelper.formatWithArgs("Lexical unit '{0}' is not supported.", new Object[]{tokenId});
        return new CssException(message);
    }

    /**
     * Creates style exception for invalid property value.
     *
     * @param value a property value.
     * @return instance of the exception describing the error.
     */
    public static CssException invalidPropertyValue(String value) {
        String message = StringHelper.formatWithArgs("Invalid property value '{0}'.", new Object[]{value});
        return new CssException(message);
    }

    /**
     * Creates style exception for invalid property values.
     *
     * @param value a property values.
     * @return instance of the exception describing the error.
     */
    public static CssException invalidPropertyValues(String value) {
        // This is the plural counterpart of invalidPropertyValue. PropertyAssigner passes the
        // property name here when extra values follow the first.
        String message = StringHelper.formatWithArgs("Invalid property values '{0}'.", new Object[]{value});
        return new CssException(message);
    }

    /**
     * Creates style exception for malformed function.
     *
     * @param signature a source of the function.
     * @return instance of the exception describing the error.
     */
    public static CssException malformedFunction(String signature) {
        String message = StringHelper.formatWithArgs("Malformed function '{0}'.", new Object[]{signature});
        return new CssException(message);
    }
}
