/*
 * Maps the background-attachment keywords scroll and fixed onto BackgroundAttachment constants and
 * back. Parsing looks the normalized text up in a static keyword table and switches on the
 * position. Formatting switches on getValue(). The overrides inherited from EnumConverter only
 * cast and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.styles.BackgroundAttachment;

class BackgroundAttachmentConverter extends EnumConverter
{
    /**
     * parse treats position 0 as SCROLL and position 1 as FIXED, so this order must match its
     * switch.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "scroll",
        "fixed");
    
    public String format(BackgroundAttachment value)
    {
        // A number other than 0 or 1 throws ArgumentException2; for example, 0 returns "scroll".
        switch(value.getValue())
        {
        case 0:
            return "scroll";
        case 1:
            return "fixed";
        default:
            throw new ArgumentException2("value");
        }
    }
    
    /**
     * For example, "fixed" is found at 1, values[0] becomes FIXED and the method returns true. On
     * a miss the method returns false and values[0] is not touched.
     */
    public boolean parse(String text, BackgroundAttachment[] values)
    {
        switch(keywords.indexOf(Strings.normalize(text)))
        {
        case 0:
            values[0] = BackgroundAttachment.SCROLL;
            return true;
        case 1:
            values[0] = BackgroundAttachment.FIXED;
            return true;
        }
        return false;
    }

    @Override
    public String format(EnumValue value)
    {
        return format((BackgroundAttachment)value);
    }

    @Override
    public boolean parse(String text, Object[] values)
    {
        return parse(text, (BackgroundAttachment[])values);
    }

    @Override
    public String formatObject(Object value)
    {
        // Any argument that is not a BackgroundAttachment throws ClassCastException at this cast.
        return format((BackgroundAttachment)value);
    }
}
