/*
 * Maps LeftRightNone values to the keywords left, right and none, and parses those keywords back,
 * through the EnumConverter overrides. toKeyword orders its cases left, right, none by getValue.
 * The parse table is alphabetical, so "none" is index 1 there but value 2 in toKeyword.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.cssvalues.LeftRightNone;

class LeftRightNoneConverter extends EnumConverter {
    /**
     * Reordering these entries requires matching changes to parseKeyword's case numbers.
     */
    private final static KeywordTable keywords = new KeywordTable("left", "none", "right");

    public String toKeyword(LeftRightNone value) {
        // Example: getValue 1 yields "right"; any number outside 0 to 2 raises ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "left";
            case 1:
                return "right";
            case 2:
                return "none";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean parseKeyword(String value, LeftRightNone[] result) {
        // Example: "RIGHT" lower-cases to "right", index 2, which stores RIGHT; unknown text
        // returns false without writing result.
        switch (keywords.indexOf(Strings.toLowerInvariant(value))) {
            case 0:
                result[0] = LeftRightNone.LEFT;
                return true;
            case 1:
                result[0] = LeftRightNone.NONE;
                return true;
            case 2:
                result[0] = LeftRightNone.RIGHT;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumBase value) {
        return toKeyword((LeftRightNone) value);
    }

    /**
     * result must be a LeftRightNone[] of length one or more, or the cast or the store throws.
     */
    @Override
    public boolean tryParse(String value, Object[] result) {
        return parseKeyword(value, (LeftRightNone[]) result);
    }

    @Override
    public String formatValue(Object value) {
        return toKeyword((LeftRightNone) value);
    }
}
