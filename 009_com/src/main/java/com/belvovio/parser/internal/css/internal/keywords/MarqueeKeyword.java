/*
 * Converts three marquee keywords to codes 0 to 2 and back; parse stores the lookup position as
 * the code, which matches keywordAt's order.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class MarqueeKeyword extends KeywordConverter {
    private static final AttributeNames tokens = new AttributeNames("scroll", "slide", "alternate");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "scroll";
            case 1:
                return "slide";
            case 2:
                return "alternate";
            // Any code other than 0, 1 or 2 throws.
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        // Example: "alternate" is position 2 and yields value[0] = 2. Only the first element of
        // value is written, so the array needs at least one element.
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
            default:
                throw new ArgumentException("token");
        }
    }
}
