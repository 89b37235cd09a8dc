/*
 * Holds 27 int constants with keyword-style names, numbered 0 to 26, and attaches names to them
 * through EnumBase. The static initializer registers a TagNames descriptor built for this class
 * with Integer values, and its 27 entries use the same numbers 0 to 26. The private constructor
 * leaves the class with static members only.
 */
package com.aspose.markup.html.rendering.writer;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class BasicKeywordTokens extends EnumBase {
    /**
     * Values are consecutive from 0. Each name and number here is the same as in the first 27
     * constants of KeywordTokens.
     */
    public final static int DO_KEYWORD = 0;
    public final static int IF_KEYWORD = 1;
    public final static int FOR_KEYWORD = 2;
    public final static int INT_KEYWORD = 3;
    public final static int NEW_KEYWORD = 4;
    public final static int TRY_KEYWORD = 5;
    public final static int BYTE_KEYWORD = 6;
    public final static int CASE_KEYWORD = 7;
    public final static int CHAR_KEYWORD = 8;
    public final static int ELSE_KEYWORD = 9;
    public final static int GOTO_KEYWORD = 10;
    public final static int LONG_KEYWORD = 11;
    public final static int THIS_KEYWORD = 12;
    public final static int VOID_KEYWORD = 13;
    public final static int BREAK_KEYWORD = 14;
    public final static int CATCH_KEYWORD = 15;
    public final static int CLASS_KEYWORD = 16;
    public final static int CONST_KEYWORD = 17;
    public final static int FINAL_KEYWORD = 18;
    public final static int FLOAT_KEYWORD = 19;
    public final static int SHORT_KEYWORD = 20;
    public final static int SUPER_KEYWORD = 21;
    public final static int THROW_KEYWORD = 22;
    public final static int WHILE_KEYWORD = 23;
    public final static int DOUBLE_KEYWORD = 24;
    public final static int IMPORT_KEYWORD = 25;
    public final static int NATIVE_KEYWORD = 26;

    static {
        // Runs once, when the class is initialized.
        register(new TagNames(BasicKeywordTokens.class, Integer.class));
    }

    private BasicKeywordTokens() {
    }
}
