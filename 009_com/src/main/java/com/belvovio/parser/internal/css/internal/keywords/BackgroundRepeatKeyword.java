/*
 * Maps the four background-repeat keywords to the integer codes 0 to 3 and back for the
 * KeywordConverter base. keywordAt gives the keyword for a code, and parse looks text up in the
 * token table and writes the matching code. A successful parse followed by keywordAt therefore
 * returns the keyword that was found.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class BackgroundRepeatKeyword extends KeywordConverter {
    /**
     * The token order equals keywordAt's order, so parse uses the lookup position as the code
     * unchanged.
     */
    private static final AttributeNames tokens = new AttributeNames("stretch", "repeat", "round", "space");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "stretch";
            case 1:
                return "repeat";
            case 2:
                return "round";
            case 3:
                return "space";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // parse never returns false: a match writes value[0] and returns true, and anything else
        // throws before value is touched.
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
