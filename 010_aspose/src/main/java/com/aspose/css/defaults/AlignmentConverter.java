/*
 * Converts CSS alignment text to integer codes and back. parse lowercases and trims the input,
 * then looks it up in a static codec holding left and right. format turns the codes back into
 * words.
 */
package com.aspose.css.defaults;

import com.aspose.css.util.Preconditions;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 Represents Alignment converter.
*/
public class AlignmentConverter implements ValueConverter
{
    private static final DrawingElementNames alignmentCodec;
    
    /**
     Parses CSS value string into object.
     
     @param value Value as a string.
    */
    @Override
    public Object parse(String value)
    {
        // Null input is rejected before any lowercasing or trimming.
        Preconditions.checkNotNull(value, "value");
        // 1 = left, 2 = right, 0 = none
        switch (alignmentCodec.indexOf(StringHelper.trim((StringHelper.toLower(value, CultureInfo.getCurrent())))))
        {
            case 0:
                return 1;
            case 1:
                return 2;
            // Any lookup result other than 0 or 1 falls back to code 0, which format writes as
            // none.
            default:
                return 0;
        }
    }
    
    /**
     Convert CSS value object to string.
    */
    @Override
    public String format(Object value)
    {
        // The cast needs a non-null Integer. Any code other than 1 or 2 is written as none.
        switch ((Integer)value)
        {
            case 1:
                return "left";
            case 2:
                return "right";
            default:
                return "none";
        }
    }
    
    /**
     * The codec is built once, when the class loads, with left as its first name and right as its
     * second.
     */
    static
    {
        alignmentCodec = new DrawingElementNames("left", "right");
    }
}
