/*
 * Converts between the keywords hide and show and Visibility2 constants. Parsing goes by the
 * position of the normalized text in a static keyword table, and formatting goes by getValue().
 * The generic overrides cast and forward.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.styles.Visibility2;

class VisibilityConverter2 extends EnumConverter
{
    /**
     * Here "hide" is at position 0 and "show" at 1, while format maps value number 0 to "show".
     * The two switches key on different numbers, so each must be kept in step with its own source.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "hide",
        "show");
    
    public String format(Visibility2 value)
    {
        // 0 returns "show" and 1 returns "hide"; any other number throws ArgumentException2.
        switch(value.getValue())
        {
        case 0:
            return "show";
        case 1:
            return "hide";
        default:
            throw new ArgumentException2("value");
        }
    }
    
    public boolean parse(String text, Visibility2[] values)
    {
        // For example, "hide" is found at 0 and stores HIDE. A miss returns false without writing
        // values[0].
        switch(keywords.indexOf(Strings.normalize(text)))
        {
        case 0:
            values[0] = Visibility2.HIDE;
            return true;
        case 1:
            values[0] = Visibility2.SHOW;
            return true;
        }
        return false;
    }

    @Override
    public String format(EnumValue value)
    {
        return format((Visibility2)value);
    }

    @Override
    public boolean parse(String text, Object[] values)
    {
        return parse(text, (Visibility2[])values);
    }

    @Override
    public String formatObject(Object value)
    {
        // A non-Visibility2 argument throws ClassCastException at this cast.
        return format((Visibility2)value);
    }
}
