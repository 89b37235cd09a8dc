/*
 * Enumeration of eight keyword tokens built on EnumValue, each pairing a public int code from 0 to
 * 7 with one shared instance.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.core.EnumValue;

public final class KeywordToken extends EnumValue<KeywordToken>
{
    public static final int IF_CODE = 0;
    public static final KeywordToken IF;
    public static final int INT_CODE = 1;
    public static final KeywordToken INT;
    public static final int TRY_CODE = 2;
    public static final KeywordToken TRY;
    public static final int CASE_CODE = 3;
    public static final KeywordToken CASE;
    public static final int ELSE_CODE = 4;
    public static final KeywordToken ELSE;
    public static final int LONG_CODE = 5;
    public static final KeywordToken LONG;
    public static final int VOID_CODE = 6;
    public static final KeywordToken VOID;
    public static final int CATCH_CODE = 7;
    public static final KeywordToken CATCH;
    static {
        {
            // All instances are created before registerValues runs, so registration sees every
            // constant; a new token needs both its CODE field and a line here.
            IF = new KeywordToken(IF_CODE);
            INT = new KeywordToken(INT_CODE);
            TRY = new KeywordToken(TRY_CODE);
            CASE = new KeywordToken(CASE_CODE);
            ELSE = new KeywordToken(ELSE_CODE);
            LONG = new KeywordToken(LONG_CODE);
            VOID = new KeywordToken(VOID_CODE);
            CATCH = new KeywordToken(CATCH_CODE);
        }
        registerValues(KeywordToken.class);
    }

    /**
     * Binds an instance to its numeric code; the codes used here are 0 to 7, one per constant.
     */
    protected KeywordToken(int code) {
        super(code);
    }

    /**
     * The public no-argument constructor passes no code to the base class.
     */
    public KeywordToken() {
    }
}
