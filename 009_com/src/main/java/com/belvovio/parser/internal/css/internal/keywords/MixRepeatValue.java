/*
 * Two-way mapping between the keywords mix and repeat and the codes 0 and 1, where the code is
 * each word's list position. Any other code or word throws ArgumentException3.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class MixRepeatValue extends KeywordConverter {
    private final static AttributeNames keywords = new AttributeNames("mix", "repeat");

    @Override
    public String toKeyword(int value) {
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "mix";
            case 1:
                return "repeat";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        // A true return always means result[0] holds 0 or 1. Nothing is written when the text is
        // not one of the two words.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            default:
                throw new ArgumentException3("token");
            case 0:
                result[0] = 0;
                return true;
            case 1:
                result[0] = 1;
                return true;
        }
    }
}
