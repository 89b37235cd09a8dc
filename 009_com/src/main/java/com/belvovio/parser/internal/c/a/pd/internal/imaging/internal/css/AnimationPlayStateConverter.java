/*
 * Converts between the two animation-play-state keywords, running and paused, and
 * AnimationPlayState constants. Parsing goes by keyword-table position and formatting by
 * getValue(), and the generic overrides cast their arguments and forward them.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.styles.AnimationPlayState;

class AnimationPlayStateConverter extends EnumConverter
{
    /**
     * With only two entries, parse accepts just positions 0 and 1; anything else the table reports
     * returns false.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "running",
        "paused");
    
    public String format(AnimationPlayState value)
    {
        // 0 gives "running" and 1 gives "paused"; every other number throws ArgumentException2.
        switch(value.getValue())
        {
        case 0:
            return "running";
        case 1:
            return "paused";
        default:
            throw new ArgumentException2("value");
        }
    }
    
    /**
     * The caller supplies an array of at least one slot to receive the constant. values[0] is
     * written only when the normalized text matches a keyword.
     */
    public boolean parse(String text, AnimationPlayState[] values)
    {
        switch(keywords.indexOf(Strings.normalize(text)))
        {
        case 0:
            values[0] = AnimationPlayState.RUNNING;
            return true;
        case 1:
            values[0] = AnimationPlayState.PAUSED;
            return true;
        }
        return false;
    }

    @Override
    public String format(EnumValue value)
    {
        return format((AnimationPlayState)value);
    }

    @Override
    public boolean parse(String text, Object[] values)
    {
        // Needs a runtime AnimationPlayState[] array or a subtype of it; otherwise the cast throws
        // ClassCastException.
        return parse(text, (AnimationPlayState[])values);
    }

    @Override
    public String formatObject(Object value)
    {
        return format((AnimationPlayState)value);
    }
}
