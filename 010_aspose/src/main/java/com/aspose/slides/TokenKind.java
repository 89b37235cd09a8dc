/*
 * Declares int constants 0 to 47 named after Java keywords, grouped by keyword length and
 * alphabetical within each length, plus TOKEN_OTHER as 48. For example, 0 and 1 are do and if, and
 * 47 is synchronized. A static initializer registers the class with a PatternFillType instance
 * pairing it with Integer, and the private constructor keeps it from being instantiated.
 */
package com.aspose.slides;

final /*internal*/ class TokenKind extends com.aspose.slides.p6a2feef8.convert.EnumBase {
    /**
     * Two-letter keywords take 0 and 1, three-letter 2 to 5, four-letter 6 to 13, five-letter 14
     * to 23 and six-letter 24 to 31.
     */
    public final static int TOKEN_DO = 0;
    public final static int TOKEN_IF = 1;
    public final static int TOKEN_FOR = 2;
    public final static int TOKEN_INT = 3;
    public final static int TOKEN_NEW = 4;
    public final static int TOKEN_TRY = 5;
    public final static int TOKEN_BYTE = 6;
    public final static int TOKEN_CASE = 7;
    public final static int TOKEN_CHAR = 8;
    public final static int TOKEN_ELSE = 9;
    public final static int TOKEN_GOTO = 10;
    public final static int TOKEN_LONG = 11;
    public final static int TOKEN_THIS = 12;
    public final static int TOKEN_VOID = 13;
    public final static int TOKEN_BREAK = 14;
    public final static int TOKEN_CATCH = 15;
    public final static int TOKEN_CLASS = 16;
    public final static int TOKEN_CONST = 17;
    public final static int TOKEN_FINAL = 18;
    public final static int TOKEN_FLOAT = 19;
    public final static int TOKEN_SHORT = 20;
    public final static int TOKEN_SUPER = 21;
    public final static int TOKEN_THROW = 22;
    public final static int TOKEN_WHILE = 23;
    public final static int TOKEN_DOUBLE = 24;
    public final static int TOKEN_IMPORT = 25;
    public final static int TOKEN_NATIVE = 26;
    public final static int TOKEN_PUBLIC = 27;
    public final static int TOKEN_RETURN = 28;
    public final static int TOKEN_STATIC = 29;
    public final static int TOKEN_SWITCH = 30;
    public final static int TOKEN_THROWS = 31;
    /**
     * Seven-letter keywords take 32 to 37, eight-letter 38 to 41, nine-letter 42 to 44, ten-letter
     * 45 and 46, and synchronized 47.
     */
    public final static int TOKEN_BOOLEAN = 32;
    public final static int TOKEN_DEFAULT = 33;
    public final static int TOKEN_EXTENDS = 34;
    public final static int TOKEN_FINALLY = 35;
    public final static int TOKEN_PACKAGE = 36;
    public final static int TOKEN_PRIVATE = 37;
    public final static int TOKEN_ABSTRACT = 38;
    public final static int TOKEN_CONTINUE = 39;
    public final static int TOKEN_STRICTFP = 40;
    public final static int TOKEN_VOLATILE = 41;
    public final static int TOKEN_INTERFACE = 42;
    public final static int TOKEN_PROTECTED = 43;
    public final static int TOKEN_TRANSIENT = 44;
    public final static int TOKEN_IMPLEMENTS = 45;
    public final static int TOKEN_INSTANCEOF = 46;
    public final static int TOKEN_SYNCHRONIZED = 47;
    /**
     * 48 is the first value past every keyword constant.
     */
    public final static int TOKEN_OTHER = 48;
    static {
        register(new PatternFillType(TokenKind.class, Integer.class));
    }

    private TokenKind() {
    }
}
