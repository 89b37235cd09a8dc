/*
 * Converts between border-style codes 0 to 4 and the names stored under a border style's S key,
 * accepting short and long spellings on input but writing only the one-letter form.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.pdf.pd.internal.util.ContentOperatorSet;

public class BorderStyleCodes {
    /**
     * Entries come in pairs, short form then long form, so an entry's position divided by two
     * gives the style code.
     */
    private static final ContentOperatorSet abbreviations = new ContentOperatorSet(
        "S",
        "solid",
        "D",
        "dash",
        "B",
        "bevelled",
        "I",
        "inset",
        "U",
        "underline"
    );

    /**
     * Codes outside 0 to 4 throw UnsupportedOperationException, which setStyle and buildAppearance
     * pass on.
     */
    public static String toString(int bsStyleCode) {
        switch (bsStyleCode) {
            case 0:
                return "S";
            case 1:
                return "D";
            case 2:
                return "B";
            case 3:
                return "I";
            case 4:
                return "U";
            default:
                throw new UnsupportedOperationException("Unknown enum element");
        }
    }

    /**
     * Anything not in the list reaches the default branch and reads as 0; "dash" sits at position
     * 3 and yields 1.
     */
    public static int fromAbbreviation(String value) {
        switch (abbreviations.indexOf(value)) {
            case 0:
            case 1:
                return 0;
            case 2:
            case 3:
                return 1;
            case 4:
            case 5:
                return 2;
            case 6:
            case 7:
                return 3;
            case 8:
            case 9:
                return 4;
            default:
                return 0;
        }
    }
}
