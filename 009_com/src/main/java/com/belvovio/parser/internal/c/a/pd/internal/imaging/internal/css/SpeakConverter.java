/*
 * Translates speak values to and from the keywords "none", "normal" and "spell-out". Parsing goes
 * through normalization and a keyword-table index lookup, then a switch picks the constant.
 * Formatting switches on the value's integer code. The overrides cast generic arguments to the
 * Speak types and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.values.Speak;

class SpeakConverter extends EnumConverter {
    /**
     * Order matters: index 0 here must stay "none", because tryParse maps index 0 to Speak.NONE.
     */
    private static final KeywordTable keywords = new KeywordTable("none", "normal", "spell-out");

    public String toText(Speak value) {
        // A null value throws NullPointerException on getValue. Codes beyond 0–2 throw
        // ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "normal";
            case 2:
                return "spell-out";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String text, Speak[] result) {
        // Example: "spell-out" gives index 2, so result[0] becomes SPELL_OUT. Unmatched text
        // returns false and leaves result[0] as it was. An empty array would throw only when a
        // match is written.
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = Speak.NONE;
                return true;
            case 1:
                result[0] = Speak.NORMAL;
                return true;
            case 2:
                result[0] = Speak.SPELL_OUT;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toText((Speak) value);
    }

    @Override
    public boolean tryParseValue(String text, Object[] result) {
        // The result array must really be a Speak[], or the cast throws ClassCastException.
        return tryParse(text, (Speak[]) result);
    }

    @Override
    public String formatObject(Object value) {
        return toText((Speak) value);
    }
}
