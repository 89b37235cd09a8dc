/*
 * Converts border-collapse text to an int code and back: parse yields 1 for "collapse" and 0
 * otherwise, and format turns 1 into "collapse" and any other code into "separate".
 */
package com.aspose.css.defaults;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class BorderCollapse implements ValueConverter {
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames keywords = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(com.aspose.css.defaults.CssValueNames.COLLAPSE);

    @Override
    public Object parse(String value) {
        com.aspose.css.util.Preconditions.checkNotNull(value, "value");
        // Lowercasing with the invariant culture and trimming first lets " Collapse " hit index 0;
        // "separate" is not in the list, so it parses to 0 through the default case.
        switch (keywords.indexOf(StringHelper.trim(StringHelper.toLowerCase(value, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture())))) {
            case 0: {
                return (int) 1;
            }
            default: {
                return (int) 0;
            }
        }
    }

    @Override
    public String format(Object value) {
        switch ((int) value) {
            case 1: {
                return com.aspose.css.defaults.CssValueNames.COLLAPSE;
            }
            default: {
                return "separate";
            }
        }
    }
}
