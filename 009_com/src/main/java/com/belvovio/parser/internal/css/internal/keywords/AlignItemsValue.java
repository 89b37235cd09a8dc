/*
 * Converts between the five align-items keywords and the integer codes 0 to 4, in the same order
 * as the keyword list. toKeyword maps a code to its text and throws ArgumentException3 for any
 * other code. parseKeyword looks the text up in the shared static list and stores the matching
 * code in result[0]. Unlike the converters here that throw, an unknown word gives false.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class AlignItemsValue extends KeywordConverter {
    /**
     * Shared by all instances. parseKeyword switches on each word's position in this list, so
     * reordering it changes which code is stored.
     */
    private final static AttributeNames keywords = new AttributeNames(
            "flex-start",
            "flex-end",
            "center",
            "baseline",
            "stretch"
    );

    @Override
    public String toKeyword(int value) {
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "flex-start";
            case 1:
                return "flex-end";
            case 2:
                return "center";
            case 3:
                return "baseline";
            case 4:
                return "stretch";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        // Returns true for a known keyword and false otherwise, and writes only result[0].
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            default:
                return false;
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
            case 4:
                result[0] = 4;
                return true;
        }
    }
}
