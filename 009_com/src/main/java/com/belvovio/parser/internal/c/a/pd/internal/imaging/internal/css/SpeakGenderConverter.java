/*
 * Converts voice-gender keywords to SpeakGenderValue constants and back for the EnumConverter
 * interface. parse locates the normalized text in a static keyword table kept in alphabetical
 * order, while format uses the constant's numeric code in a different order. The two switches are
 * therefore separate mappings. The overrides cast their arguments and forward, with tryParseValue
 * as the generic parse entry.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.cssvalues.SpeakGenderValue;

class SpeakGenderConverter extends EnumConverter {
    /**
     * Index 0 is "child", so a text that normalizes to "child" yields SpeakGenderValue.CHILD.
     */
    private static final KeywordTable keywords = new KeywordTable("child", "female", "male");

    /**
     * Code 0 gives "male", the last table entry, and code 2 gives "child". Any other code throws
     * ArgumentException2.
     */
    public String format(SpeakGenderValue value) {
        switch (value.getValue()) {
            case 0:
                return "male";
            case 1:
                return "female";
            case 2:
                return "child";
            default:
                throw new ArgumentException2("value");
        }
    }

    // On a match the parsed value is stored in result[0].
    public boolean parse(String value, SpeakGenderValue[] result) {
        // An index outside 0 to 2 returns false and writes nothing.
        switch (keywords.indexOf(Strings.normalize(value))) {
            case 0:
                result[0] = SpeakGenderValue.CHILD;
                return true;
            case 1:
                result[0] = SpeakGenderValue.FEMALE;
                return true;
            case 2:
                result[0] = SpeakGenderValue.MALE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumBase value) {
        return format((SpeakGenderValue) value);
    }

    /**
     * The generic array must be a SpeakGenderValue[] at runtime, or the cast throws
     * ClassCastException.
     */
    @Override
    public boolean tryParseValue(String value, Object[] result) {
        return parse(value, (SpeakGenderValue[]) result);
    }

    @Override
    public String formatObject(Object value) {
        return format((SpeakGenderValue) value);
    }
}
