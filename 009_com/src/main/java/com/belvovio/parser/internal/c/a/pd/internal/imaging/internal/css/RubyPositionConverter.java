/*
 * Converts ruby-position enum values to and from their four keyword strings. Parsing normalizes
 * the text, finds its index in a static keyword table and maps that index to a constant.
 * Formatting switches on the value's integer code instead. The three overrides cast their generic
 * arguments and pass them to these typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.values.RubyPosition;

class RubyPositionConverter extends EnumConverter {
    /**
     * Each keyword's position is the index that tryParse switches on, so inserting or reordering
     * entries shifts which constant every case produces.
     */
    private static final KeywordTable keywords = new KeywordTable("before", "after", "inter-character", "inline");

    public String toText(RubyPosition value) {
        // The switch is on the integer code, not the constant itself. A null value throws
        // NullPointerException, and any code outside 0–3 throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "before";
            case 1:
                return "after";
            case 2:
                return "inter-character";
            case 3:
                return "inline";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String text, RubyPosition[] result) {
        // Example: text that normalizes to "inline" gives index 3, so result[0] becomes INLINE.
        // Any other index returns false and leaves result[0] as it was. result must have at least
        // one slot.
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = RubyPosition.BEFORE;
                return true;
            case 1:
                result[0] = RubyPosition.AFTER;
                return true;
            case 2:
                result[0] = RubyPosition.INTER_CHARACTER;
                return true;
            case 3:
                result[0] = RubyPosition.INLINE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toText((RubyPosition) value);
    }

    @Override
    public boolean tryParseValue(String text, Object[] result) {
        // The runtime type of result must be RubyPosition[] or a subtype, or the array cast throws
        // ClassCastException before any parsing.
        return tryParse(text, (RubyPosition[]) result);
    }

    @Override
    public String formatObject(Object value) {
        return toText((RubyPosition) value);
    }
}
