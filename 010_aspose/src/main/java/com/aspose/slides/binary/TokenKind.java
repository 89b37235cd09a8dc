/*
 * Integer codes for token kinds, from colors, identifiers, strings and numbers to coordinates,
 * argument lists and integer arrays, held in a class that cannot be instantiated from outside.
 */
package com.aspose.slides.binary;

public final class TokenKind extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
    public static final int COLOR = 0;

    public static final int IDENT = 1;

    public static final int STRING = 2;

    public static final int NUMBER = 3;

    public static final int PERCENT = 4;

    public static final int LENGTH = 5;

    public static final int CHAR = 6;

    public static final int WHITESPACE = 7;

    public static final int END = 8;

    public static final int COORDINATE = 9;

    public static final int PERCENTAGE = 10;

    public static final int ARGS = 11;

    public static final int INT_ARRAY = 12;

    private TokenKind()
    {
    }

    static
    {
        // Registration runs once, when the class is initialized, and pairs the class with Integer
        // as its value type.
        register(new TokenKindInfo(TokenKind.class, Integer.class));
    }
}
