/*
 * Converts the two shift-handling values to and from their keywords. toKeyword switches on the
 * value's integer code. tryParse normalizes the name and switches on its index in the keyword
 * table. The overrides cast base-class arguments and pass them to these typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.types.ShiftValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.CssKeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.EnumValue;

class ShiftKeywords extends EnumConverter
{
    /**
     * tryParse reads "consider-shifts" as index 0 and "disregard-shifts" as index 1.
     */
    private static final CssKeywordTable keywords = new CssKeywordTable("consider-shifts", 
        "disregard-shifts");

    /**
     * Converts value to keyword
     * 
     * @param value
     *            Value to convert.
     * @return Keyword value.
     */
    public String toKeyword(ShiftValue value)
    {
        // Only codes 0 and 1 map to a keyword; other codes throw ArgumentException, and a null
        // value throws NullPointerException.
        switch (value.getValue())
        {
            case 0:
                return "consider-shifts";
            case 1:
                return "disregard-shifts";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * Tries to parse value from keyword.
     * 
     * @param name
     *            Keyword value.
     * @param value
     *            Output value.
     * @return {@code true} if value successfully parsed; otherwise, {@code false}.
     */
    public boolean tryParse(String name, ShiftValue[] value)
    {
        // For example, a name found at index 1 sets value[0] to DISREGARD_SHIFTS and returns true.
        // When nothing matches, value[0] is not written.
        switch (keywords.indexOf(Strings.normalize(name)))
        {
            case 0:
                value[0] = ShiftValue.CONSIDER_SHIFTS;
                return true;
            case 1:
                value[0] = ShiftValue.DISREGARD_SHIFTS;
                return true;
        }
        return false;
    }

    @Override
    public String toKeyword(EnumValue value)
    {
        // After the cast the argument's static type is ShiftValue, so the typed overload runs and
        // this method does not recurse; other types throw ClassCastException.
        return toKeyword((ShiftValue) value);
    }

    @Override
    public boolean tryParse(String name, Object[] value)
    {
        return tryParse(name, (ShiftValue[]) value);
    }

    @Override
    public String toKeyword(Object value)
    {
        return toKeyword((ShiftValue) value);
    }
}
