/*
 * Converts font-variant-ligatures keywords to codes 0 to 9 and back. The lookup table lists the
 * keywords in the same order as keywordAt, so each code equals its table position and both
 * switches are identity mappings. After normal 0 and none 1 the keywords come in pairs, with each
 * "no-" form one code above its positive form.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class FontVariantLigatures extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    /**
     * Adding a keyword means appending it here and adding matching cases to both switches;
     * inserting one in the middle shifts every later code.
     */
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames(
            "normal",
            "none",
            "common-ligatures",
            "no-common-ligatures",
            "discretionary-ligatures",
            "no-discretionary-ligatures",
            "historical-ligatures",
            "no-historical-ligatures",
            "contextual",
            "no-contextual");

    /**
     * Inverse of tryParse: for example keywordAt(7) gives "no-historical-ligatures", the keyword
     * that tryParse maps to 7.
     */
    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "normal";
            case 1:
                return "none";
            case 2:
                return "common-ligatures";
            case 3:
                return "no-common-ligatures";
            case 4:
                return "discretionary-ligatures";
            case 5:
                return "no-discretionary-ligatures";
            case 6:
                return "historical-ligatures";
            case 7:
                return "no-historical-ligatures";
            case 8:
                return "contextual";
            case 9:
                return "no-contextual";
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, int[] value) {
        // The keyword is lowercased before lookup, so "Contextual" writes 8.
        switch (keywords.indexOf(com.belvovio.parser.internal.components.engine.css.ms.System.StringHelper.toLowerCurrent(keyword))) {
            case 0:
                value[0] = 0;
                return true;
            case 1:
                value[0] = 1;
                return true;
            case 2:
                value[0] = 2;
                return true;
            case 3:
                value[0] = 3;
                return true;
            case 4:
                value[0] = 4;
                return true;
            case 5:
                value[0] = 5;
                return true;
            case 6:
                value[0] = 6;
                return true;
            case 7:
                value[0] = 7;
                return true;
            case 8:
                value[0] = 8;
                return true;
            case 9:
                value[0] = 9;
                return true;
            default:
                // Unknown keywords throw ArgumentException3, and value[0] is left untouched in
                // that case.
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }
}
