/*
 * Maps list style type keywords to integer codes and back, and format inverts parse for every
 * listed keyword.
 */
package com.aspose.css.defaults;

import com.aspose.css.util.Preconditions;
import com.aspose.slides.runtime.convert.StringUtils;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ListStyleTypeConverter implements ValueConverter
{
    /**
     * parse switches on a keyword's position in this list, so inserting or reordering entries
     * changes each keyword's code. The codes themselves do not follow list order.
     */
    private static final DrawingElementNames STYLE_TYPE_KEYWORDS = new DrawingElementNames("armenian",
            "circle","decimal","decimal-leading-zero","georgian","lower-alpha","lower-greek","lower-latin",
            "lower-roman","none","square","upper-alpha","upper-latin","upper-roman");

    @Override
    public Object parse(String value)
    {
        Preconditions.requireNotEmpty(value, "value");

        // Trimmed and lower-cased with the invariant culture first. For example, "Lower-Roman "
        // finds index 8 and returns 5, which format turns back into "lower-roman".
        switch (STYLE_TYPE_KEYWORDS.indexOf(StringUtils.trim(StringUtils.toLower(value,
                CultureInfo.getInvariantCulture()))))
        {
            case 0:
                return 10;

            case 1:
                return 1;

            case 2:
                return 3;

            case 3:
                return 4;

            case 4:
                return 11;

            case 5:
                return 12;

            case 6:
                return 7;

            case 7:
                return 8;

            case 8:
                return 5;

            case 9:
                return 14;

            case 10:
                return 2;

            case 11:
                return 13;

            case 12:
                return 9;

            case 13:
                return 6;

            // Any unlisted keyword, including "disc", gives 0, and format renders 0 as "disc".
            default:
                return 0;
        }
    }

    @Override
    public String format(Object value)
    {
        // Codes outside 1 to 14 also fall to "disc"; a null or non-Integer argument throws on the
        // cast.
        switch ((Integer) value)
        {
            case 10:
                return "armenian";

            case 1:
                return "circle";

            case 3:
                return "decimal";

            case 4:
                return "decimal-leading-zero";

            case 11:
                return "georgian";

            case 12:
                return "lower-alpha";

            case 7:
                return "lower-greek";

            case 8:
                return "lower-latin";

            case 5:
                return "lower-roman";

            case 14:
                return "none";

            case 2:
                return "square";

            case 13:
                return "upper-alpha";

            case 9:
                return "upper-latin";

            case 6:
                return "upper-roman";

            default:
                return "disc";
        }
    }
}
