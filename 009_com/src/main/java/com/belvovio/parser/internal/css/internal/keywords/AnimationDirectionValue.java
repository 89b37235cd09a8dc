/*
 * Maps the four animation-direction keywords to the codes 0 to 3 and back, where each code is the
 * word's position in the keyword list. Both directions throw ArgumentException3 on input they do
 * not cover. So parseKeyword either stores a code in result[0] and returns true, or it does not
 * return at all.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.port.shared.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.port.shared.ms.System.StringHelper;

public class AnimationDirectionValue extends KeywordConverter {
    private final static AttributeNames keywords = new AttributeNames(
            "normal",
            "reverse",
            "alternate",
            "alternate-reverse"
    );

    @Override
    public String toKeyword(int value) {
        switch (value) {
            default:
                throw new ArgumentException3("value");
            case 0:
                return "normal";
            case 1:
                return "reverse";
            case 2:
                return "alternate";
            case 3:
                return "alternate-reverse";
        }
    }

    @Override
    public boolean parseKeyword(String text, int[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            // Text outside the list throws here instead of giving false, so a caller that wants to
            // go on and try other keywords has to catch the exception.
            default:
                throw new ArgumentException3("token");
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
