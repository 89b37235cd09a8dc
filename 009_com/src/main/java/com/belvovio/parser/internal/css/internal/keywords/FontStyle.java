/*
 * Converts font-style keywords to codes normal 0, italic 1, oblique 2 and back. The lookup table
 * is alphabetical, so tryParse swaps the first two positions: "italic" at position 0 becomes 1 and
 * "normal" at position 1 becomes 0.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class FontStyle extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames(
            "italic",
            "normal",
            "oblique");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "normal";
            case 1:
                return "italic";
            case 2:
                return "oblique";
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, int[] value) {
        // The input is lowercased first, so "Italic" also gives 1, and keywordAt(1) returns
        // "italic".
        switch (keywords.indexOf(com.belvovio.parser.internal.components.engine.css.ms.System.StringHelper.toLowerCurrent(keyword))) {
            case 0:
                value[0] = 1;
                return true;
            case 1:
                value[0] = 0;
                return true;
            case 2:
                value[0] = 2;
                return true;
            default:
                // Unmatched input throws ArgumentException3 instead of yielding false, and
                // value[0] is not written.
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }
}
