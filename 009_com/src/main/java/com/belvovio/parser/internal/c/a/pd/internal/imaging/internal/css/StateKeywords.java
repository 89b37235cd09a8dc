/*
 * Converts the five state values to and from their keywords. toKeyword switches on the value's
 * integer code and returns literal strings. tryParse normalizes the name and switches on its index
 * in the keyword table. The overrides cast base-class arguments and pass them to these typed
 * methods. The class is public, so code outside this package can use it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.types.StateValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.CssKeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.EnumValue;

public class StateKeywords extends EnumConverter
{
    /**
     * tryParse's cases follow this order, from "auto" at 0 to "disabled" at 4; reordering the
     * entries changes the constants returned.
     */
    private static final CssKeywordTable keywords = new CssKeywordTable("auto", 
        "normal", 
        "active", 
        "inactive", 
        "disabled");

    /**
     * Converts value to keyword
     * 
     * @param value
     *            Value to convert.
     * @return Keyword value.
     */
    public String toKeyword(StateValue value)
    {
        // A null value throws NullPointerException here, and any code outside 0 to 4 reaches the
        // default and throws ArgumentException.
        switch (value.getValue())
        {
            case 0:
                return "auto";
            case 1:
                return "normal";
            case 2:
                return "active";
            case 3:
                return "inactive";
            case 4:
                return "disabled";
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
    public boolean tryParse(String name, StateValue[] value)
    {
        // For example, a name found at index 3 sets value[0] to INACTIVE and returns true.
        // value[0] is written only on a match.
        switch (keywords.indexOf(Strings.normalize(name)))
        {
            case 0:
                value[0] = StateValue.AUTO;
                return true;
            case 1:
                value[0] = StateValue.NORMAL;
                return true;
            case 2:
                value[0] = StateValue.ACTIVE;
                return true;
            case 3:
                value[0] = StateValue.INACTIVE;
                return true;
            case 4:
                value[0] = StateValue.DISABLED;
                return true;
        }
        // Returning false leaves value[0] untouched, so callers must check this result before
        // reading the slot.
        return false;
    }

    @Override
    public String toKeyword(EnumValue value)
    {
        return toKeyword((StateValue) value);
    }

    @Override
    public boolean tryParse(String name, Object[] value)
    {
        // The array's runtime type must be StateValue[] or a subtype, or this cast throws
        // ClassCastException.
        return tryParse(name, (StateValue[]) value);
    }

    @Override
    public String toKeyword(Object value)
    {
        return toKeyword((StateValue) value);
    }
}
