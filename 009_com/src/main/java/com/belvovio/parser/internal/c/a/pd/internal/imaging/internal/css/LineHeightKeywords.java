/*
 * Converts the four line-height values to and from their keywords. toKeyword switches on the
 * value's integer code and returns literal strings. tryParse normalizes the name and switches on
 * its index in the keyword table. The overrides cast base-class arguments and pass them to these
 * typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.types.LineHeightValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.CssKeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.EnumValue;

class LineHeightKeywords extends EnumConverter
{
    /**
     * tryParse's case numbers are positions in this table: "inline-line-height" is 0 and
     * "grid-height" is 3.
     */
    private static final CssKeywordTable keywords = new CssKeywordTable("inline-line-height", 
        "block-line-height", 
        "max-height", 
        "grid-height");

    /**
     * Converts value to keyword
     * 
     * @param value
     *            Value to convert.
     * @return Keyword value.
     */
    public String toKeyword(LineHeightValue value)
    {
        switch (value.getValue())
        {
            case 0:
                return "inline-line-height";
            case 1:
                return "block-line-height";
            case 2:
                return "max-height";
            case 3:
                return "grid-height";
            default:
                // A code outside 0 to 3 throws ArgumentException, and a null value throws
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
    public boolean tryParse(String name, LineHeightValue[] value)
    {
        // For example, a name found at index 1 sets value[0] to BLOCK_LINE_HEIGHT and returns
        // true. When nothing matches, value[0] is not touched.
        switch (keywords.indexOf(Strings.normalize(name)))
        {
            case 0:
                value[0] = LineHeightValue.INLINE_LINE_HEIGHT;
                return true;
            case 1:
                value[0] = LineHeightValue.BLOCK_LINE_HEIGHT;
                return true;
            case 2:
                value[0] = LineHeightValue.MAX_HEIGHT;
                return true;
            case 3:
                value[0] = LineHeightValue.GRID_HEIGHT;
                return true;
        }
        return false;
    }

    @Override
    public String toKeyword(EnumValue value)
    {
        // The cast fixes the static type to LineHeightValue, so the typed overload runs instead of
        // this method calling itself; a wrong type throws ClassCastException.
        return toKeyword((LineHeightValue) value);
    }

    @Override
    public boolean tryParse(String name, Object[] value)
    {
        // The array object must really be a LineHeightValue[] or a subtype; a plain Object[]
        // throws ClassCastException.
        return tryParse(name, (LineHeightValue[]) value);
    }

    @Override
    public String toKeyword(Object value)
    {
        return toKeyword((LineHeightValue) value);
    }
}
