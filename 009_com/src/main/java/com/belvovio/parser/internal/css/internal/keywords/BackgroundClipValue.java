/*
 * Converts the three background-clip box keywords to the codes 0, 1 and 2 and back, using list
 * position as the code. toKeyword rejects any code outside 0 to 2 with ArgumentException3, and
 * parseKeyword does the same for text not in the list.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class BackgroundClipValue extends KeywordConverter {
    private final static AttributeNames keywords = new AttributeNames("border-box", "padding-box", "content-box");

    @Override
    public String toKeyword(int value) {
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "border-box";
            case 1:
                return "padding-box";
            case 2:
                return "content-box";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        // The lookup index equals the stored code. For example, "padding-box" at position 1
        // becomes result[0] = 1, and toKeyword(1) turns it back into "padding-box".
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            default:
                throw new ArgumentException3("value");
            case 0:
                result[0] = 0;
                return true;
            case 1:
                result[0] = 1;
                return true;
            case 2:
                result[0] = 2;
                return true;
        }
    }
}
