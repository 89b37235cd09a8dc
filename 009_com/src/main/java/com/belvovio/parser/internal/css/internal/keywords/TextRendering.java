/*
 * Converts the text-rendering keywords auto, compress, use-glyphs and no-compress to codes 0 to 3
 * and back, each code equal to its position in the lookup table. tryParse lowercases its input, so
 * "No-Compress" writes 3. Input that is not in the table throws ArgumentException3 rather than
 * returning false.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class TextRendering extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    /**
     * The entries are not alphabetical; this order is the code order and must match the switch in
     * keywordAt.
     */
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames(
            "auto",
            "compress",
            "use-glyphs",
            "no-compress");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "auto";
            case 1:
                return "compress";
            case 2:
                return "use-glyphs";
            case 3:
                return "no-compress";
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, int[] value) {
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
            default:
                // value[0] keeps its previous content when this throws.
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }
}
