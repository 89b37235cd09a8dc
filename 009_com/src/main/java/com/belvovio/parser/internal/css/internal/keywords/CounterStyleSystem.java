/*
 * Converts counter-style system keywords to codes 0 to 6 and back. The lookup table is
 * alphabetical, while codes follow keywordAt's order (repeating 0, numeric 1, alphabetic 2,
 * symbolic 3, additive 4, non-repeating 5, override 6), so tryParse translates each table position
 * into a code through its switch. The two switches must stay inverse to each other for a parsed
 * keyword to print back unchanged.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class CounterStyleSystem extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    /**
     * A position here is not the code; for instance "additive" sits at position 0 but has code 4.
     */
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames(
            "additive",
            "alphabetic",
            "non-repeating",
            "numeric",
            "override",
            "repeating",
            "symbolic");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "repeating";
            case 1:
                return "numeric";
            case 2:
                return "alphabetic";
            case 3:
                return "symbolic";
            case 4:
                return "additive";
            case 5:
                return "non-repeating";
            case 6:
                return "override";
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, int[] value) {
        // Trace: "Override" lowercases to "override" at position 4, which writes 6, and
        // keywordAt(6) gives "override".
        switch (keywords.indexOf(com.belvovio.parser.internal.components.engine.css.ms.System.StringHelper.toLowerCurrent(keyword))) {
            case 0:
                value[0] = 4;
                return true;
            case 1:
                value[0] = 2;
                return true;
            case 2:
                value[0] = 5;
                return true;
            case 3:
                value[0] = 1;
                return true;
            case 4:
                value[0] = 6;
                return true;
            case 5:
                value[0] = 0;
                return true;
            case 6:
                value[0] = 3;
                return true;
            default:
                // An unknown keyword throws ArgumentException3 with "token", and false is never
                // returned.
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("token");
        }
    }
}
