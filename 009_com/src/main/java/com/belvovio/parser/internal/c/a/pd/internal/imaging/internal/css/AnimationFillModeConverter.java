/*
 * Converts the animation-fill-mode keywords none, forwards, backwards and both to
 * AnimationFillMode constants and back. A string is normalized, located in the static keyword
 * table and switched on by its position. A constant is switched on by its getValue() number. The
 * generic overrides downcast their arguments and call the typed methods, so an argument of the
 * wrong runtime type surfaces as ClassCastException.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.styles.AnimationFillMode;

class AnimationFillModeConverter extends EnumConverter
{
    /**
     * The index in this list is the case label parse uses: 0 is "none" and 3 is "both".
     */
    private static final KeywordTable keywords = new KeywordTable(
        "none",
        "forwards",
        "backwards",
        "both");
    
    public String format(AnimationFillMode value)
    {
        // A null value throws NullPointerException here, and a value number outside 0 to 3 throws
        // ArgumentException2.
        switch(value.getValue())
        {
        case 0:
            return "none";
        case 1:
            return "forwards";
        case 2:
            return "backwards";
        case 3:
            return "both";
        default:
            throw new ArgumentException2("value");
        }
    }
    
    /**
     * For example, "backwards" is found at position 2, so values[0] becomes BACKWARDS and the
     * method returns true. An unknown word returns false and leaves values alone.
     */
    public boolean parse(String text, AnimationFillMode[] values)
    {
        switch(keywords.indexOf(Strings.normalize(text)))
        {
        case 0:
            values[0] = AnimationFillMode.NONE;
            return true;
        case 1:
            values[0] = AnimationFillMode.FORWARDS;
            return true;
        case 2:
            values[0] = AnimationFillMode.BACKWARDS;
            return true;
        case 3:
            values[0] = AnimationFillMode.BOTH;
            return true;
        }
        return false;
    }

    @Override
    public String format(EnumValue value)
    {
        return format((AnimationFillMode)value);
    }

    @Override
    public boolean parse(String text, Object[] values)
    {
        return parse(text, (AnimationFillMode[])values);
    }

    @Override
    public String formatObject(Object value)
    {
        return format((AnimationFillMode)value);
    }
}
