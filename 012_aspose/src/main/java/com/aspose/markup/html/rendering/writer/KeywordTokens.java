/*
 * Holds 43 int constants with keyword-style names, numbered 0 to 42, and attaches names to them
 * through EnumBase. The static initializer registers an AttributeNames descriptor built for this
 * class with Integer values, and it lists 43 names under the same numbers 0 to 42. The first 27
 * constants match BasicKeywordTokens in both name and value. The private constructor prevents
 * instances.
 */
package com.aspose.markup.html.rendering.writer;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class KeywordTokens extends EnumBase {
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
    /**
     * From here the constants go beyond BasicKeywordTokens, which ends at NATIVE_KEYWORD = 26.
     */
    public final static int PUBLIC_KEYWORD = 27;
    public final static int RETURN_KEYWORD = 28;
    public final static int STATIC_KEYWORD = 29;
    public final static int SWITCH_KEYWORD = 30;
    public final static int THROWS_KEYWORD = 31;
    public final static int BOOLEAN_KEYWORD = 32;
    public final static int DEFAULT_KEYWORD = 33;
    public final static int EXTENDS_KEYWORD = 34;
    public final static int FINALLY_KEYWORD = 35;
    public final static int PACKAGE_KEYWORD = 36;
    public final static int PRIVATE_KEYWORD = 37;
    public final static int ABSTRACT_KEYWORD = 38;
    public final static int CONTINUE_KEYWORD = 39;
    public final static int STRICTFP_KEYWORD = 40;
    public final static int VOLATILE_KEYWORD = 41;
    public final static int INTERFACE_KEYWORD = 42;

    static {
        // The descriptor's value type is Integer, matching the int constants. The registration
        // happens once, during class initialization.
        register(new AttributeNames(KeywordTokens.class, Integer.class));
    }

    private KeywordTokens() {
    }
}
