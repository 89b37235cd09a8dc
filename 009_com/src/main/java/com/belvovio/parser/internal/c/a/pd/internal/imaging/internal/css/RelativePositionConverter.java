/*
 * Converts the relative position keywords "below", "level", "above", "higher" and "lower" to and
 * from RelativePosition values. The table order is not a high-to-low scale, but format codes 0 to
 * 4 follow it exactly, so code n and table index n name the same keyword. Unknown codes throw on
 * formatting and unmatched strings return false on parsing. The overrides cast the generic
 * EnumConverter arguments to the typed forms.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.types.RelativePosition;

class RelativePositionConverter extends EnumConverter {
    /**
     * Moving an entry changes which constant each parse case assigns, so the order must stay in
     * step with both switches.
     */
    private static final KeywordTable keywords = new KeywordTable("below",
            "level",
            "above",
            "higher",
            "lower");

    /**
     * For example, code 3 gives "higher". Codes outside 0 to 4 throw ArgumentException2, and a
     * null value fails on getValue.
     */
    public String toKeyword(RelativePosition value) {
        switch (value.getValue()) {
            case 0:
                return "below";
            case 1:
                return "level";
            case 2:
                return "above";
            case 3:
                return "higher";
            case 4:
                return "lower";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * For example, "above" is index 2 and gives ABOVE. A miss returns false and leaves outValue
     * untouched.
     */
    public boolean tryParse(String str, RelativePosition[] outValue) {
        switch (keywords.indexOf(Strings.normalize(str))) {
            case 0:
                outValue[0] = RelativePosition.BELOW;
                return true;
            case 1:
                outValue[0] = RelativePosition.LEVEL;
                return true;
            case 2:
                outValue[0] = RelativePosition.ABOVE;
                return true;
            case 3:
                outValue[0] = RelativePosition.HIGHER;
                return true;
            case 4:
                outValue[0] = RelativePosition.LOWER;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toKeyword((RelativePosition) value);
    }

    @Override
    public boolean tryParseObject(String str, Object[] outValue) {
        return tryParse(str, (RelativePosition[]) outValue);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((RelativePosition) value);
    }
}
