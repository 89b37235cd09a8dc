/*
 * Converts the system font keywords caption, icon, menu, message-box, small-caption and status-bar
 * to codes 0 to 5 and back. The table is in code order, so tryParse writes the position of the
 * lowercased keyword and keywordAt returns the entry for the same number. Unknown keywords throw
 * ArgumentException3 with "token" and unknown codes throw with "value", so neither method signals
 * failure through its return value.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class SystemFontValue extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    /**
     * A position here equals the code, so inserting an entry renumbers every later keyword.
     */
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames("caption", "icon", "menu", "message-box", "small-caption", "status-bar");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "caption";
            case 1:
                return "icon";
            case 2:
                return "menu";
            case 3:
                return "message-box";
            case 4:
                return "small-caption";
            case 5:
                return "status-bar";
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, int[] value) {
        // "Message-Box" lowercases to "message-box" at position 3 and writes 3, and keywordAt(3)
        // returns it unchanged.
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
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("token");
        }
    }
}
