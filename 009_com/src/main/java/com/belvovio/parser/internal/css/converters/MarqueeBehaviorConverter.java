/*
 * Converts the marquee behaviour keywords "scroll", "slide" and "alternate" to and from
 * MarqueeBehavior constants. They are numbered 0 to 2 both when formatting and when parsing.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.impl.engine.values.MarqueeBehavior;

class MarqueeBehaviorConverter extends ArrayValueHandler<MarqueeBehavior> {

    private static final KeywordIndex keywords = new KeywordIndex(
            "scroll",
            "slide",
            "alternate");

    @Override
    public String format(MarqueeBehavior value) {
        // For example, value 1 returns "slide". Values outside 0 to 2 throw ArgumentException2
        // naming the parameter.
        switch (value.getValue()) {
            case 0:
                return "scroll";
            case 1:
                return "slide";
            case 2:
                return "alternate";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String value, MarqueeBehavior[] output) {
        // The input is lower-cased first, so "ALTERNATE" is found at index 2 and stores ALTERNATE.
        // Unmatched input returns false and writes nothing.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0:
                output[0] = MarqueeBehavior.SCROLL;
                return true;
            case 1:
                output[0] = MarqueeBehavior.SLIDE;
                return true;
            case 2:
                output[0] = MarqueeBehavior.ALTERNATE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean parse(String value, Object[] output) {
        // The cast fails with ClassCastException unless output is really a MarqueeBehavior[].
        return tryParse(value, (MarqueeBehavior[]) output);
    }
}
