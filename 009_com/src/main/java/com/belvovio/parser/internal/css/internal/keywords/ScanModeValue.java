/*
 * Converts the two scan keywords to codes, progressive as 0 and interlace as 1, and back. The
 * lookup list holds them in the opposite order, so parseKeyword swaps the index before storing it.
 * Unknown input throws ArgumentException3.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class ScanModeValue extends KeywordConverter {
    // lookup order differs from the numbering of the values
    private final static AttributeNames keywords = new AttributeNames("interlace", "progressive");

    @Override
    public String toKeyword(int value) {
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "progressive";
            case 1:
                return "interlace";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        // "interlace" is found at index 0 and stored as 1, and "progressive" at index 1 is stored
        // as 0, matching toKeyword.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            default:
                throw new ArgumentException3("value");
            case 0:
                result[0] = 1;
                return true;
            case 1:
                result[0] = 0;
                return true;
        }
    }
}
