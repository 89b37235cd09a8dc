/*
 * Defines integer token codes: -1 for undefined, 0 to 46 for keyword names, 47 for identifiers, 48
 * to 53 for literal kinds, 54 to 56 for true, false and null, and 57 to 63 for punctuation.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class TokenType extends EnumBase {

    public final static int
            UNDEFINED = -1,
	IF = 0,
	FOR = 1,
	INT = 2,
	NEW = 3,
	TRY = 4,
	BYTE = 5,
	CASE = 6,
	CHAR = 7,
	ELSE = 8,
	GOTO = 9,
	LONG = 10,
	THIS = 11,
	VOID = 12,
	BREAK = 13,
	CATCH = 14,
	CLASS = 15,
	CONST = 16,
	FINAL = 17,
	FLOAT = 18,
	SHORT = 19,
	SUPER = 20,
	THROW = 21,
	WHILE = 22,
	DOUBLE = 23,
	IMPORT = 24,
	NATIVE = 25,
	PUBLIC = 26,
	RETURN = 27,
	STATIC = 28,
	SWITCH = 29,
	THROWS = 30,
	BOOLEAN = 31,
	DEFAULT = 32,
	EXTENDS = 33,
	FINALLY = 34,
	PACKAGE = 35,
	PRIVATE = 36,
	ABSTRACT = 37,
	CONTINUE = 38,
	STRICTFP = 39,
	VOLATILE = 40,
	INTERFACE = 41,
	PROTECTED = 42,
	TRANSIENT = 43,
	IMPLEMENTS = 44,
	INSTANCEOF = 45,
	SYNCHRONIZED = 46,
	IDENTIFIER = 47,
	INTEGER_LITERAL = 48,
	LONG_LITERAL = 49,
	FLOAT_LITERAL = 50,
	DOUBLE_LITERAL = 51,
	CHAR_LITERAL = 52,
	STRING_LITERAL = 53,
	TRUE = 54,
	FALSE = 55,
	NULL = 56,
	LPAREN = 57,
	RPAREN = 58,
	LBRACE = 59,
	RBRACE = 60,
	LBRACKET = 61,
	RBRACKET = 62,
	SEMICOLON = 63;

    static {
        // Registers a LayoutFactorType descriptor, whose constants also span -1 to 63, once when
        // TokenType initializes.
        register(new LayoutFactorType(TokenType.class, Integer.class));
    }

    private TokenType() {
    }
}
