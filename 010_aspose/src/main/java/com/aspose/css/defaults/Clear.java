/*
 * Converts the clear keyword to an int code and back, with parse and format as inverses on both,
 * left and right. Parse looks the normalized text up in a fixed keyword list and remaps the list
 * index to a code, and format turns the code back into a keyword.
 */
package com.aspose.css.defaults;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class Clear implements ValueConverter {
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames keywords = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(com.aspose.css.defaults.CssValueNames.BOTH, com.aspose.css.defaults.CssValueNames.LEFT, com.aspose.css.defaults.CssValueNames.RIGHT);

    @Override
    public Object parse(String value) {
        com.aspose.css.util.Preconditions.checkNotNull(value, "value");
        // The list order differs from the codes: index 0 "both" gives 3, index 1 "left" gives 1
        // and index 2 "right" gives 2; "none" and unknown text give 0.
        switch (keywords.indexOf(StringHelper.trim(StringHelper.toLowerCase(value, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture())))) {
            case 0: {
                return (int) 3;
            }
            case 1: {
                return (int) 1;
            }
            case 2: {
                return (int) 2;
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
                return com.aspose.css.defaults.CssValueNames.LEFT;
            }
            case 2: {
                return com.aspose.css.defaults.CssValueNames.RIGHT;
            }
            case 3: {
                return com.aspose.css.defaults.CssValueNames.BOTH;
            }
            default: {
                return com.aspose.css.defaults.CssValueNames.NONE;
            }
        }
    }
}
