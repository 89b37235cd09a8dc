/*
 * Converts the list marker position keyword to an integer code and back. "inside" parses to 1, and
 * any other text parses to 0, which formats as "outside".
 */
package com.aspose.css.defaults;

import com.aspose.css.util.Preconditions;
import com.aspose.slides.runtime.convert.StringUtils;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ListMarkerPositionConverter implements ValueConverter
{
    private static final DrawingElementNames POSITION_KEYWORDS = new DrawingElementNames("inside");

    @Override
    public Object parse(String val)
    {
        Preconditions.requireNotEmpty(val, "value");

        // The value is lower-cased with the invariant culture and trimmed first, so " Inside "
        // also yields 1.
        switch (POSITION_KEYWORDS.indexOf(StringUtils.trim(StringUtils.toLower(val,
                CultureInfo.getInvariantCulture()))))
        {
            case 0:
                return 1;

            default:
                return 0;
        }
    }


    @Override
    public String format(Object val)
    {
        // The cast and unboxing throw for a null or non-Integer argument.
        switch ((Integer) val)
        {
            case 1:
                return "inside";

            default:
                return "outside";
        }
    }
}
