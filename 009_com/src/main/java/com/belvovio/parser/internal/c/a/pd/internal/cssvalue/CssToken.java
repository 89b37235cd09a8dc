/*
 * Defines the CSS token type and static factories that create each kind of token with a fixed
 * short type code, plus subclasses that carry extra data. Tokens come from the factories or the
 * nested subclasses, and every factory passes a null TokenSource. Hash, ident-like and url tokens
 * use CssFlaggedToken, and number, percentage and dimension tokens use CssNumericToken, with
 * dimension adding a unit string. Unicode ranges hold start and end values. The codes are what
 * CssSelectorParser switches on and what toString turns back into names, so all three must change
 * together.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvalue;

import com.belvovio.parser.internal.c.a.pd.internal.l30j.TokenBase;
import com.belvovio.parser.internal.c.a.pd.internal.l30j.TokenSource;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NumberParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class CssToken extends TokenBase {
    private CssToken(short type, String text, int startLine, int startColumn, int endLine, int endColumn, TokenSource source) {
        super(type, text, startLine, startColumn, endLine, endColumn, source);
    }

    /**
     * Type 1; CssSelectorParser.parse consumes whitespace tokens without using them.
     */
    public static CssToken createWhitespace(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 1, text, startLine, startColumn, endLine, endColumn, null);
    }

    /**
     * Type 2, the only string type that convertToken in CssSelectorParser turns into a value.
     */
    public static CssToken createString(String text, int startLine, int startColumn, int endLine, int endColumn) {
        CssToken stringLiteral = new CssToken((short) 2, text, startLine, startColumn, endLine, endColumn, null);
        return stringLiteral;
    }

    /**
     * Type 3 is kept apart from type 2, so convertToken maps a bad string to null.
     */
    public static CssToken createBadString(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 3, text, startLine, startColumn, endLine, endColumn, null);
    }

    /**
     * Hash tokens are flagged tokens with type 4; the fully qualified name refers to the same
     * nested class the other flagged factories use.
     */
    public static CssFlaggedToken createHash(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssToken.CssFlaggedToken((short) 4, text, startLine, startColumn, endLine, endColumn, null);
    }

    /**
     * Type 5; CssSelectorParser keeps a delimiter only when its text begins with '/'.
     */
    public static CssToken createDelim(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 5, text, startLine, startColumn, endLine, endColumn, null);
    }

    /**
     * Codes do not follow factory order: suffix match is 6 and substring match is 9, while 7 and 8
     * belong to the parentheses.
     */
    public static CssToken createSuffixMatch(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 6, text, startLine, startColumn, endLine, endColumn, null);
    }

    public static CssToken createSubstringMatch(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 9, text, startLine, startColumn, endLine, endColumn, null);
    }

    /**
     * The int is narrowed to char, so only the low 16 bits survive; for example 0x1F600 becomes
     * 0xF600.
     */
    public static CssToken createDelimCode(int code, int startLine, int startColumn, int endLine, int endColumn) {
        return createDelimChar((char) code, startLine, startColumn, endLine, endColumn);
    }

    /**
     * Builds one-character text with StringUtils.repeat(c, 1) and reuses createDelim, so the
     * result is a type 5 token.
     */
    public static CssToken createDelimChar(char c, int startLine, int startColumn, int endLine, int endColumn) {
        return createDelim(StringUtils.repeat(c, 1), startLine, startColumn, endLine, endColumn);
    }

    /**
     * Type 7 takes the character as an int code; the closing paren below is type 8.
     */
    public static CssToken createOpenParen(int code, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 7, StringUtils.repeat((char) code, 1), startLine, startColumn, endLine, endColumn, null);
    }

    public static CssToken createCloseParen(int code, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 8, StringUtils.repeat((char) code, 1), startLine, startColumn, endLine, endColumn, null);
    }

    /**
     * Number (10), percentage (12) and dimension (11) tokens all get the numeric subclass, so
     * their flags start at 3 and each carries a NumberParser.
     */
    public static CssNumericToken createNumber(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssNumericToken((short) 10, text, startLine, startColumn, endLine, endColumn, null);
    }

    public static CssNumericToken createPercentage(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssNumericToken((short) 12, text, startLine, startColumn, endLine, endColumn, null);
    }

    /**
     * The unit string is not set here; getValue returns null until setValue is called.
     */
    public static CssDimensionToken createDimension(String text, int startLine, int startColumn, int endLine, int endColumn) {
        CssDimensionToken dimension = new CssDimensionToken((short) 11, text, startLine, startColumn, endLine, endColumn, null);
        return dimension;
    }

    /**
     * Type 13; CssSelectorParser.parse stops right after the first one.
     */
    public static CssToken createComma(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 13, text, startLine, startColumn, endLine, endColumn, null);
    }

    /**
     * Ident is 14, function 15, at-keyword 16, url 17 and bad-url 18, and each one creates a
     * flagged token whose flags start at 2.
     */
    public static CssFlaggedToken createIdent(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssFlaggedToken((short) 14, text, startLine, startColumn, endLine, endColumn, null);
    }

    public static CssFlaggedToken createFunction(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssFlaggedToken((short) 15, text, startLine, startColumn, endLine, endColumn, null);
    }

    public static CssFlaggedToken createAtKeyword(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssFlaggedToken((short) 16, text, startLine, startColumn, endLine, endColumn, null);
    }

    public static CssFlaggedToken createUrl(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssFlaggedToken((short) 17, text, startLine, startColumn, endLine, endColumn, null);
    }

    public static CssFlaggedToken createBadUrl(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssFlaggedToken((short) 18, text, startLine, startColumn, endLine, endColumn, null);
    }

    /**
     * CDO is 20 and CDC is 19, the reverse of their factory order.
     */
    public static CssToken createCdo(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 20, text, startLine, startColumn, endLine, endColumn, null);
    }

    public static CssToken createCdc(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 19, text, startLine, startColumn, endLine, endColumn, null);
    }

    public static CssToken createComment(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 21, text, startLine, startColumn, endLine, endColumn, null);
    }

    public static CssToken createColumn(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 22, text, startLine, startColumn, endLine, endColumn, null);
    }

    /**
     * Prefix match is 27, dash match 31 and include match 32, so the attribute-match codes are
     * spread across the range.
     */
    public static CssToken createPrefixMatch(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 27, text, startLine, startColumn, endLine, endColumn, null);
    }

    /**
     * The type code 30 is fixed inside the CssUnicodeRangeToken constructor rather than passed
     * here.
     */
    public static CssUnicodeRangeToken createUnicodeRange(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssUnicodeRangeToken(text, startLine, startColumn, endLine, endColumn, null);
    }

    public static CssToken createDashMatch(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 31, text, startLine, startColumn, endLine, endColumn, null);
    }

    public static CssToken createIncludeMatch(String text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 32, text, startLine, startColumn, endLine, endColumn, null);
    }

    /**
     * The punctuation factories from here on take a char and wrap it as one-character text: colon
     * 24, semicolon 23, brackets 25 and 26, braces 28 and 29. CssSelectorParser.parseFunction
     * expects the colon code 24 after a feature name.
     */
    public static CssToken createColon(char text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 24, StringUtils.repeat(text, 1), startLine, startColumn, endLine, endColumn, null);
    }

    public static CssToken createSemicolon(char text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 23, StringUtils.repeat(text, 1), startLine, startColumn, endLine, endColumn, null);
    }

    public static CssToken createOpenBracket(char text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 25, StringUtils.repeat(text, 1), startLine, startColumn, endLine, endColumn, null);
    }

    public static CssToken createCloseBracket(char text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 26, StringUtils.repeat(text, 1), startLine, startColumn, endLine, endColumn, null);
    }

    public static CssToken createOpenBrace(char text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 28, StringUtils.repeat(text, 1), startLine, startColumn, endLine, endColumn, null);
    }

    public static CssToken createCloseBrace(char text, int startLine, int startColumn, int endLine, int endColumn) {
        return new CssToken((short) 29, StringUtils.repeat(text, 1), startLine, startColumn, endLine, endColumn, null);
    }

    @Override
    public String toString() {
        // Stays empty for a code with no case below, so an unknown type prints as '<, line,
        // column>text'.
        String tokenName = StringUtils.EMPTY;
        switch (this.getType()) {
            case 1:
                tokenName = "whitespace-token";
                break;
            case 2:
                tokenName = "string-token";
                break;
            case 3:
                tokenName = "bad-string-token";
                break;
            case 4:
                tokenName = "hash-token";
                break;
            case 5:
                tokenName = "delim-token";
                break;
            case 7:
                tokenName = "(-token";
                break;
            case 8:
                tokenName = ")-token";
                break;
            case 10:
                tokenName = "number-token";
                break;
            case 12:
                tokenName = "percentage-token";
                break;
            case 11:
                tokenName = "dimension-token";
                break;
            case 14:
                tokenName = "ident-token";
                break;
            case 15:
                tokenName = "function-token";
                break;
            case 17:
                tokenName = "url-token";
                break;
            case 18:
                tokenName = "bad-url-token";
                break;
            case 20:
                tokenName = "CDO-token";
                break;
            case 19:
                tokenName = "CDC-token";
                break;
            case 21:
                tokenName = "comment-token";
                break;
            case 6:
                tokenName = "suffix-match-token";
                break;
            case 9:
                tokenName = "substring-match-token";
                break;
            case 27:
                tokenName = "prefix-match-token";
                break;
            case 31:
                tokenName = "dash-match-token";
                break;
            case 32:
                tokenName = "include-match-token";
                break;
            case 13:
                tokenName = "comma-token";
                break;
            case 24:
                tokenName = "colon-token";
                break;
            case 23:
                tokenName = "semicolon-token";
                break;
            case 25:
                tokenName = "[-token";
                break;
            case 26:
                tokenName = "]-token";
                break;
            case 28:
                tokenName = "{-token";
                break;
            case 29:
                tokenName = "}-token";
                break;
            case 30:
                tokenName = "unicode-range-token";
                break;
            case 16:
                tokenName = "at-keyword-token";
                break;
            case 22:
                tokenName = "column-token";
                break;
        }

        String text = this.getText();
        // Null text is replaced by '<no text>' before concatenation.
        if (text == null) {
            text = "<no text>";
        }

        return StringUtils.concat("<", tokenName, ", ", IntParser.toString(getLine()), ", ", IntParser.toString(getColumn()), ">", text);
    }

    /**
     * Token class for hash, ident, function, at-keyword, url and bad-url tokens; its flags start
     * at 2 and can be replaced through setFlags.
     */
    public static class CssFlaggedToken extends CssToken {
        private byte flags;

        public CssFlaggedToken(short type, String text, int startLine, int startColumn, int endLine, int endColumn, TokenSource source) {
            super(type, text, startLine, startColumn, endLine, endColumn, source);
            this.setFlags((byte) 2);
        }

        public void setFlags(byte value) {
            this.flags = value;
        }
    }

    /**
     * Numeric token that also holds its unit text in value, and inherits flags 3 and the
     * NumberParser from CssNumericToken.
     */
    public static class CssDimensionToken extends CssNumericToken {
        private String value;

        public CssDimensionToken(short type, String text, int startLine, int startColumn, int endLine, int endColumn, TokenSource source) {
            super(type, text, startLine, startColumn, endLine, endColumn, source);
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holds the bounds of a unicode-range token; start and end stay 0 until they are set.
     */
    public static class CssUnicodeRangeToken extends CssToken {
        private int start;
        private int end;

        public CssUnicodeRangeToken(String text, int startLine, int startColumn, int endLine, int endColumn, TokenSource source) {
            super((short) 30, text, startLine, startColumn, endLine, endColumn, source);
        }

        public void setStart(int value) {
            this.start = value;
        }

        public void setEnd(int value) {
            this.end = value;
        }
    }

    /**
     * Base for number, percentage and dimension tokens: a flags byte set to 3 by the constructor
     * and a NumberParser that starts as a new instance.
     */
    public static class CssNumericToken extends CssToken {
        /**
         * This field is separate from CssFlaggedToken.flags; each class declares its own.
         */
        private byte flags;
        private NumberParser items = new NumberParser();

        public CssNumericToken(short type, String text, int startLine, int startColumn, int endLine, int endColumn, TokenSource source) {
            super(type, text, startLine, startColumn, endLine, endColumn, source);
            this.setFlags((byte) 3);
        }

        public byte getFlags() {
            return this.flags;
        }

        public void setFlags(byte value) {
            this.flags = value;
        }

        /**
         * Both accessors go through copy(), so calling setItems with null throws
         * NullPointerException before the field changes.
         */
        public NumberParser getItems() {
            return this.items.copy();
        }

        public void setItems(NumberParser value) {
            this.items = value.copy();
        }
    }
}
