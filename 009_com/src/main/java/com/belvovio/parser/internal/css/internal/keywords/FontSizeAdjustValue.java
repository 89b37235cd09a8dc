/*
 * Translates the four font-size-adjust keywords into the codes 0 to 3 and back, where each code is
 * the word's position in the keyword list. Unknown codes and unknown text both raise
 * ArgumentException3, so a true return from parseKeyword always comes with result[0] set.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class FontSizeAdjustValue extends KeywordConverter {
    private final static AttributeNames keywords = new AttributeNames("auto", "font-size", "text-size", "max-size");

    @Override
    public String toKeyword(int value) {
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "auto";
            case 1:
                return "font-size";
            case 2:
                return "text-size";
            case 3:
                return "max-size";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        // Unmatched text throws before any write. A result array of length zero therefore fails
        // with ArrayIndexOutOfBoundsException only after a match.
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
            case 3:
                result[0] = 3;
                return true;
        }
    }
}
