/*
 * Converts speak-header values to and from "once" and "always". Text is normalized and looked up
 * in a two-entry keyword table, and the index picks the constant. Values are turned back into text
 * by switching on their integer code. The overrides route untyped calls through casts to
 * SpeakHeader.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.values.SpeakHeader;

class SpeakHeaderConverter extends EnumConverter {
    /**
     * Index 0 is "once" and index 1 is "always". tryParse's cases depend on this order.
     */
    private static final KeywordTable keywords = new KeywordTable("once", "always");

    public String toText(SpeakHeader value) {
        // Only codes 0 and 1 are accepted. Any other code throws ArgumentException2, and a null
        // value throws NullPointerException.
        switch (value.getValue()) {
            case 0:
                return "once";
            case 1:
                return "always";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String text, SpeakHeader[] result) {
        // Example: "always" gives index 1, so result[0] becomes ALWAYS and the method returns
        // true. Any other index returns false and writes nothing.
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = SpeakHeader.ONCE;
                return true;
            case 1:
                result[0] = SpeakHeader.ALWAYS;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toText((SpeakHeader) value);
    }

    @Override
    public boolean tryParseValue(String text, Object[] result) {
        // Requires an array whose runtime type is SpeakHeader[]; a plain Object[] throws
        // ClassCastException.
        return tryParse(text, (SpeakHeader[]) result);
    }

    @Override
    public String formatObject(Object value) {
        return toText((SpeakHeader) value);
    }
}
