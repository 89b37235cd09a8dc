/*
 * Converts the two list-marker position values to and from their keywords. toKeyword switches on
 * the value's integer code. tryParse normalizes the name and switches on its index in the keyword
 * table. The overrides cast base-class arguments and pass them to these typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.types.ListPositionValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.CssKeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.EnumValue;

class ListPositionKeywords extends EnumConverter
{
    /**
     * Here "inside" is index 0 and "outside" is index 1, the order that tryParse's cases follow.
     */
    private static final CssKeywordTable keywords = new CssKeywordTable("inside", 
        "outside");

    /**
     * Converts value to keyword
     * 
     * @param value
     *            Value to convert.
     * @return Keyword value.
     */
    public String toKeyword(ListPositionValue value)
    {
        // This switch reads the value's integer code, not the table: code 0 returns "outside" and
        // code 1 returns "inside". Any other code throws ArgumentException.
        switch (value.getValue())
        {
            case 0:
                return "outside";
            case 1:
                return "inside";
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
    public boolean tryParse(String name, ListPositionValue[] value)
    {
        // A name found at index 0 sets value[0] to INSIDE. When nothing matches, value[0] stays
        // unchanged and the method returns false.
        switch (keywords.indexOf(Strings.normalize(name)))
        {
            case 0:
                value[0] = ListPositionValue.INSIDE;
                return true;
            case 1:
                value[0] = ListPositionValue.OUTSIDE;
                return true;
        }
        return false;
    }

    @Override
    public String toKeyword(EnumValue value)
    {
        return toKeyword((ListPositionValue) value);
    }

    @Override
    public boolean tryParse(String name, Object[] value)
    {
        // The array's runtime type must be ListPositionValue[] or a subtype, otherwise this cast
        // throws ClassCastException.
        return tryParse(name, (ListPositionValue[]) value);
    }

    @Override
    public String toKeyword(Object value)
    {
        return toKeyword((ListPositionValue) value);
    }
}
