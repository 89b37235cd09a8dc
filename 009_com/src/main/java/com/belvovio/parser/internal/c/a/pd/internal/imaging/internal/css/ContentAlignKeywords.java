/*
 * Converts the five content-alignment values to and from their CSS keywords. toKeyword switches on
 * the value's integer code and returns a literal string. tryParse normalizes the name, finds its
 * position in the keyword table and switches on that position to pick a constant. The overrides
 * take the base-class parameter types, cast them and pass them to these typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.types.ContentAlignValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.CssKeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.EnumValue;

class ContentAlignKeywords extends EnumConverter
{
    /**
     * tryParse switches on each entry's position in this table, from "flex-start" at 0 to
     * "space-around" at 4, so reordering the entries changes which constant each case returns.
     */
    private static final CssKeywordTable keywords = new CssKeywordTable("flex-start", 
        "flex-end", 
        "center", 
        "space-between", 
        "space-around");

    /**
     * Converts value to keyword
     * 
     * @param value
     *            Value to convert.
     * @return Keyword value.
     */
    public String toKeyword(ContentAlignValue value)
    {
        switch (value.getValue())
        {
            case 0:
                return "flex-start";
            case 1:
                return "flex-end";
            case 2:
                return "center";
            case 3:
                return "space-between";
            case 4:
                return "space-around";
            // A code outside 0 to 4 throws ArgumentException; it never maps to null.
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
    public boolean tryParse(String name, ContentAlignValue[] value)
    {
        // For example, a name found at index 3 sets value[0] to SPACE_BETWEEN and returns true.
        // value[0] is written only when a case matches.
        switch (keywords.indexOf(Strings.normalize(name)))
        {
            case 0:
                value[0] = ContentAlignValue.FLEX_START;
                return true;
            case 1:
                value[0] = ContentAlignValue.FLEX_END;
                return true;
            case 2:
                value[0] = ContentAlignValue.CENTER;
                return true;
            case 3:
                value[0] = ContentAlignValue.SPACE_BETWEEN;
                return true;
            case 4:
                value[0] = ContentAlignValue.SPACE_AROUND;
                return true;
        }
        return false;
    }

    /**
     * After the cast the argument's static type is ContentAlignValue, so Java picks the typed
     * overload and this method does not call itself; any other EnumValue type throws
     * ClassCastException.
     */
    @Override
    public String toKeyword(EnumValue value)
    {
        return toKeyword((ContentAlignValue) value);
    }

    /**
     * The array itself is cast, so its runtime type must be ContentAlignValue[] or a subtype; a
     * plain Object[] throws ClassCastException.
     */
    @Override
    public boolean tryParse(String name, Object[] value)
    {
        return tryParse(name, (ContentAlignValue[]) value);
    }

    @Override
    public String toKeyword(Object value)
    {
        return toKeyword((ContentAlignValue) value);
    }
}
