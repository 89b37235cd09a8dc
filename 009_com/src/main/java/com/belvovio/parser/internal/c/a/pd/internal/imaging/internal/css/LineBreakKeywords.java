/*
 * Converts the four line-break values to and from their CSS keywords. toKeyword switches on the
 * value's integer code and returns literal strings. tryParse normalizes the name and switches on
 * its index in the keyword table. The overrides cast base-class arguments and pass them to these
 * typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.types.LineBreakValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.CssKeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.EnumValue;

class LineBreakKeywords extends EnumConverter
{
    /**
     * tryParse's cases depend on this order, from "auto" at 0 to "strict" at 3.
     */
    private static final CssKeywordTable keywords = new CssKeywordTable("auto", 
        "loose", 
        "normal", 
        "strict");

    /**
     * Converts value to keyword
     * 
     * @param value
     *            Value to convert.
     * @return Keyword value.
     */
    public String toKeyword(LineBreakValue value)
    {
        switch (value.getValue())
        {
            case 0:
                return "auto";
            case 1:
                return "loose";
            case 2:
                return "normal";
            case 3:
                return "strict";
            default:
                // A code outside 0 to 3 throws ArgumentException. A null value has already thrown
                // NullPointerException at the switch.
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
    public boolean tryParse(String name, LineBreakValue[] value)
    {
        // For example, a name found at index 2 sets value[0] to NORMAL and returns true. When
        // nothing matches, value[0] is left unchanged.
        switch (keywords.indexOf(Strings.normalize(name)))
        {
            case 0:
                value[0] = LineBreakValue.AUTO;
                return true;
            case 1:
                value[0] = LineBreakValue.LOOSE;
                return true;
            case 2:
                value[0] = LineBreakValue.NORMAL;
                return true;
            case 3:
                value[0] = LineBreakValue.STRICT;
                return true;
        }
        return false;
    }

    @Override
    public String toKeyword(EnumValue value)
    {
        // After the cast the typed overload is chosen rather than this one, so there is no
        // recursion; other EnumValue types throw ClassCastException.
        return toKeyword((LineBreakValue) value);
    }

    @Override
    public boolean tryParse(String name, Object[] value)
    {
        // The array's runtime type must be LineBreakValue[] or a subtype, or this cast throws
        // ClassCastException.
        return tryParse(name, (LineBreakValue[]) value);
    }

    @Override
    public String toKeyword(Object value)
    {
        return toKeyword((LineBreakValue) value);
    }
}
