/*
 * Maps four object-fit keywords, "fill", "hidden", "meet" and "slice", to codes 0 to 3 and back
 * for the KeywordConverter base. parse writes the lookup position as the code, which lines up with
 * keywordAt.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class ObjectFitKeyword extends KeywordConverter {
    private static final AttributeNames tokens = new AttributeNames("fill", "hidden", "meet", "slice");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "fill";
            case 1:
                return "hidden";
            case 2:
                return "meet";
            case 3:
                return "slice";
            default:
                // Negative codes and codes above 3 land here.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // Example: "meet" is position 2 and is stored as 2, and keywordAt(2) gives "meet". Unknown
        // text throws rather than returning false.
        switch (tokens.indexOf(StringHelper.toLowerCurrent(text))) {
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
                throw new ArgumentException("value");
        }
    }
}
