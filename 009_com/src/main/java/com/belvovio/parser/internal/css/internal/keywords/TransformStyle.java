/*
 * Converts transform-style keywords to codes, flat 0 and preserve-3d 1, and back. tryParse
 * lowercases the keyword first, so "Preserve-3D" writes 1. Anything else throws ArgumentException3
 * instead of returning false, and keywordAt throws for codes other than 0 and 1.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class TransformStyle extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames(
            "flat",
            "preserve-3d");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "flat";
            case 1:
                return "preserve-3d";
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    /**
     * value needs at least one slot and is written only when a keyword matches.
     */
    @Override
    public boolean tryParse(String keyword, int[] value) {
        switch (keywords.indexOf(com.belvovio.parser.internal.components.engine.css.ms.System.StringHelper.toLowerCurrent(keyword))) {
            case 0:
                value[0] = 0;
                return true;
            case 1:
                value[0] = 1;
                return true;
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }
}
