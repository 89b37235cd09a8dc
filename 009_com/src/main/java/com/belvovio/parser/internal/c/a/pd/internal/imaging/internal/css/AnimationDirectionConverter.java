/*
 * Translates between the four animation-direction keywords and AnimationDirection constants.
 * Parsing runs the text through Strings.normalize and a static KeywordTable lookup, then switches
 * on the position found. Formatting switches on the constant's getValue() number. The overridden
 * generic methods only cast their arguments and delegate to the typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enumeration.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.styles.AnimationDirection;

class AnimationDirectionConverter extends EnumConverter
{
    /**
     * "alternate-reverse" at position 3 is its own entry, apart from "alternate" and "reverse".
     * Because parse switches on these positions, the order of the list decides which constant each
     * keyword yields.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "normal",
        "reverse",
        "alternate",
        "alternate-reverse");
    
    public String format(AnimationDirection value)
    {
        // Numbers 0 to 3 map in table order; for example, 2 gives "alternate". 4 or any other
        // number throws ArgumentException2.
        switch(value.getValue())
        {
        case 0:
            return "normal";
        case 1:
            return "reverse";
        case 2:
            return "alternate";
        case 3:
            return "alternate-reverse";
        default:
            throw new ArgumentException2("value");
        }
    }
    
    /**
     * The return value reports success and the constant lands in values[0], which must exist. A
     * failed lookup writes nothing.
     */
    public boolean parse(String text, AnimationDirection[] values)
    {
        switch(keywords.indexOf(Strings.normalize(text)))
        {
        case 0:
            values[0] = AnimationDirection.NORMAL;
            return true;
        case 1:
            values[0] = AnimationDirection.REVERSE;
            return true;
        case 2:
            values[0] = AnimationDirection.ALTERNATE;
            return true;
        case 3:
            values[0] = AnimationDirection.ALTERNATE_REVERSE;
            return true;
        }
        return false;
    }

    @Override
    public String format(EnumValue value)
    {
        return format((AnimationDirection)value);
    }

    @Override
    public boolean parse(String text, Object[] values)
    {
        // A runtime array type other than AnimationDirection[] or a subtype makes this cast throw
        // ClassCastException.
        return parse(text, (AnimationDirection[])values);
    }

    @Override
    public String formatObject(Object value)
    {
        return format((AnimationDirection)value);
    }
}
