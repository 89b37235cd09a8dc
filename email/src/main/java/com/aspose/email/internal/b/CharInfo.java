/*
 * Gives the Unicode general category of a character as a number from 0 to 29, using a table lookup
 * instead of a switch. The static block fills a 31-slot table indexed by Java's Character.getType
 * values once at class load. getUnicodeCategory only reads that table, which nothing changes
 * afterward.
 */
package com.aspose.email.internal.b;

/**
 * Unicode facts of characters.
 */
public final class CharInfo {

    /** Java's Character.getType values, indexed, mapped to the numbering callers compare with (14 control, 15 format, 29 unassigned...). */
    private static final int[] CATEGORY_BY_JAVA_TYPE = new int[31];

    static {
        // Every slot starts at 29, so an index with no assignment below reads as not assigned.
        // Java's type 17 is one such index, because no constant uses it.
        java.util.Arrays.fill(CATEGORY_BY_JAVA_TYPE, 29);
        // Java numbers the types in its own order (ENCLOSING_MARK is 7, COMBINING_SPACING_MARK is
        // 8), so each slot is set by constant name rather than by position.
        CATEGORY_BY_JAVA_TYPE[Character.UPPERCASE_LETTER] = 0;
        CATEGORY_BY_JAVA_TYPE[Character.LOWERCASE_LETTER] = 1;
        CATEGORY_BY_JAVA_TYPE[Character.TITLECASE_LETTER] = 2;
        CATEGORY_BY_JAVA_TYPE[Character.MODIFIER_LETTER] = 3;
        CATEGORY_BY_JAVA_TYPE[Character.OTHER_LETTER] = 4;
        CATEGORY_BY_JAVA_TYPE[Character.NON_SPACING_MARK] = 5;
        CATEGORY_BY_JAVA_TYPE[Character.COMBINING_SPACING_MARK] = 6;
        CATEGORY_BY_JAVA_TYPE[Character.ENCLOSING_MARK] = 7;
        CATEGORY_BY_JAVA_TYPE[Character.DECIMAL_DIGIT_NUMBER] = 8;
        CATEGORY_BY_JAVA_TYPE[Character.LETTER_NUMBER] = 9;
        CATEGORY_BY_JAVA_TYPE[Character.OTHER_NUMBER] = 10;
        CATEGORY_BY_JAVA_TYPE[Character.SPACE_SEPARATOR] = 11;
        CATEGORY_BY_JAVA_TYPE[Character.LINE_SEPARATOR] = 12;
        CATEGORY_BY_JAVA_TYPE[Character.PARAGRAPH_SEPARATOR] = 13;
        CATEGORY_BY_JAVA_TYPE[Character.CONTROL] = 14;
        CATEGORY_BY_JAVA_TYPE[Character.FORMAT] = 15;
        CATEGORY_BY_JAVA_TYPE[Character.SURROGATE] = 16;
        CATEGORY_BY_JAVA_TYPE[Character.PRIVATE_USE] = 17;
        CATEGORY_BY_JAVA_TYPE[Character.CONNECTOR_PUNCTUATION] = 18;
        CATEGORY_BY_JAVA_TYPE[Character.DASH_PUNCTUATION] = 19;
        CATEGORY_BY_JAVA_TYPE[Character.START_PUNCTUATION] = 20;
        CATEGORY_BY_JAVA_TYPE[Character.END_PUNCTUATION] = 21;
        CATEGORY_BY_JAVA_TYPE[Character.INITIAL_QUOTE_PUNCTUATION] = 22;
        CATEGORY_BY_JAVA_TYPE[Character.FINAL_QUOTE_PUNCTUATION] = 23;
        CATEGORY_BY_JAVA_TYPE[Character.OTHER_PUNCTUATION] = 24;
        CATEGORY_BY_JAVA_TYPE[Character.MATH_SYMBOL] = 25;
        CATEGORY_BY_JAVA_TYPE[Character.CURRENCY_SYMBOL] = 26;
        CATEGORY_BY_JAVA_TYPE[Character.MODIFIER_SYMBOL] = 27;
        CATEGORY_BY_JAVA_TYPE[Character.OTHER_SYMBOL] = 28;
        // UNASSIGNED is Java's type 0. This repeats the fill value but names the mapping.
        CATEGORY_BY_JAVA_TYPE[Character.UNASSIGNED] = 29;
    }

    private CharInfo() {
    }

    /**
     * The Unicode general category of ch: 0 uppercase letter ... 14 control, 15 format, 16 surrogate,
     * 17 private use ... 28 other symbol, 29 not assigned.
     */
    public static int getUnicodeCategory(char ch) {
        // Character.getType returns 0..30, which is always a valid index. For example, 'A' has
        // type 1 (UPPERCASE_LETTER) and reads slot 1, which holds 0.
        return CATEGORY_BY_JAVA_TYPE[Character.getType(ch)];
    }
}
