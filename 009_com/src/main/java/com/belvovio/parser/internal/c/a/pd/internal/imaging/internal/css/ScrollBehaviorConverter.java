/*
 * Converts ScrollBehavior values to and from four keywords. toKeyword maps the value's numeric
 * code to text and rejects unknown codes with ArgumentException2. parseKeyword normalizes the
 * input, uses its position in the static table to choose a constant and reports success through
 * its boolean result. The overrides only cast and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.styles.ScrollBehavior;

/**
 * ScrollBehavior converter.
 */
class ScrollBehaviorConverter extends EnumConverter {

    /**
     * parseKeyword's case numbers follow this order, from "scrollbar" at 0 to "marquee" at 3, so
     * any reordering here must be matched there.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "scrollbar",
            "panner",
            "move",
            "marquee"
    );

    /**
     * For example, code 2 returns "move". Codes outside 0 to 3 throw ArgumentException2, and a
     * null value fails at getValue().
     */
    public String toKeyword(ScrollBehavior value) {
        switch (value.getValue()) {
            case 0:
                return "scrollbar";
            case 1:
                return "panner";
            case 2:
                return "move";
            case 3:
                return "marquee";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * The caller supplies a one-slot (or larger) array. For example, "panner" resolves to index 1
     * and stores ScrollBehavior.PANNER. Any other index returns false without writing.
     */
    public boolean parseKeyword(String text, ScrollBehavior[] result) {
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = ScrollBehavior.SCROLLBAR;
                return true;
            case 1:
                result[0] = ScrollBehavior.PANNER;
                return true;
            case 2:
                result[0] = ScrollBehavior.MOVE;
                return true;
            case 3:
                result[0] = ScrollBehavior.MARQUEE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((ScrollBehavior) value);
    }

    /**
     * The cast fails with ClassCastException unless values is a ScrollBehavior[].
     */
    @Override
    public boolean tryParse(String text, Object[] values) {
        return parseKeyword(text, (ScrollBehavior[]) values);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((ScrollBehavior) value);
    }
}
