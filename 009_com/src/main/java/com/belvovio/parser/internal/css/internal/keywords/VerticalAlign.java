/*
 * Converts vertical-align keywords to codes 0 to 7 and back. The lookup table and keywordAt use
 * different orders, with codes running baseline 0, sub 1, super 2, top 3, text-top 4, middle 5,
 * bottom 6, text-bottom 7, so tryParse maps each table position to its code. The two switches must
 * remain inverses for a parsed keyword to print back as itself.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class VerticalAlign extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    /**
     * Only "baseline" and "text-top" have a position equal to their code.
     */
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames(
            "baseline",
            "middle",
            "sub",
            "super",
            "text-top",
            "text-bottom",
            "top",
            "bottom");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "baseline";
            case 1:
                return "sub";
            case 2:
                return "super";
            case 3:
                return "top";
            case 4:
                return "text-top";
            case 5:
                return "middle";
            case 6:
                return "bottom";
            case 7:
                return "text-bottom";
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, int[] value) {
        // "Middle" lowercases to "middle" at position 1, which writes 5, and keywordAt(5) returns
        // "middle".
        switch (keywords.indexOf(com.belvovio.parser.internal.components.engine.css.ms.System.StringHelper.toLowerCurrent(keyword))) {
            case 0:
                value[0] = 0;
                return true;
            case 1:
                value[0] = 5;
                return true;
            case 2:
                value[0] = 1;
                return true;
            case 3:
                value[0] = 2;
                return true;
            case 4:
                value[0] = 4;
                return true;
            case 5:
                value[0] = 7;
                return true;
            case 6:
                value[0] = 3;
                return true;
            case 7:
                value[0] = 6;
                return true;
            default:
                // No match throws ArgumentException3, and false is never returned.
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }
}
