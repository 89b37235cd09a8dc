package com.aspose.css.defaults;

import com.aspose.css.util.Preconditions;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 Represents Visibility converter.
*/
public class VisibilityConverter implements ValueConverter
{
    private static final DrawingElementNames visibilityCodec;
    
    /**
     Parses CSS value string into object.
     
     @param value Value as a string.
    */
    @Override
    public Object parse(String value)
    {
        // The input is lowercased with the current culture and then trimmed, so letter case and
        // outer whitespace do not change the lookup.
        Preconditions.checkNotNull(value, "value");
        // 0 = show; any other value is treated as hidden (1)
        switch (visibilityCodec.indexOf(StringHelper.trim((StringHelper.toLower(value, CultureInfo.getCurrent())))))
        {
            case 0:
                return 0;
            default:
                return 1;
        }
    }
    
    /**
     Convert CSS value object to string.
    */
    @Override
    public String format(Object value)
    {
        // Unboxing throws for null, and the cast throws for a non-Integer. Any number other than 0
        // formats as "hide", so parse and format round-trip only 0 and 1.
        switch ((Integer)value)
        {
            case 0:
                return "show";
            default:
                return "hide";
        }
    }
    
    static
    {
        visibilityCodec = new DrawingElementNames("show");
    }
}
