/*
 * Maps the two word-wrap keywords, "normal" as 0 and "break-word" as 1, to codes and back. The
 * table and keywordAt use one order, so parse stores the lookup position.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class WordWrapKeyword extends KeywordConverter {
    private static final AttributeNames tokens = new AttributeNames("normal", "break-word");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "normal";
            case 1:
                return "break-word";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // A match returns true after writing the code; unmatched text throws with message "value",
        // so false is never returned.
        switch (tokens.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                value[0] = 0;
                return true;
            case 1:
                value[0] = 1;
                return true;
            default:
                throw new ArgumentException("value");
        }
    }
}
