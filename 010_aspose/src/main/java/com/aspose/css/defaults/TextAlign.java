/*
 * Converts text-align text to an int code and back: parse returns 2 for "right", 1 for "center"
 * and 0 for anything else, and format maps 1 and 2 back and every other code to "left".
 */
package com.aspose.css.defaults;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class TextAlign implements ValueConverter {
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames keywords = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(com.aspose.css.defaults.CssValueNames.RIGHT, com.aspose.css.defaults.CssValueNames.CENTER);

    @Override
    public Object parse(String value) {
        com.aspose.css.util.Preconditions.checkNotNull(value, "value");
        // "left" and "justify" are not in the list, so both parse to 0 and then format as "left";
        // " CENTER " still matches after lowercasing and trimming.
        switch (keywords.indexOf(StringHelper.trim(StringHelper.toLowerCase(value, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture())))) {
            case 0: {
                return (int) 2;
            }
            case 1: {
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
                return com.aspose.css.defaults.CssValueNames.CENTER;
            }
            case 2: {
                return com.aspose.css.defaults.CssValueNames.RIGHT;
            }
            default: {
                return com.aspose.css.defaults.CssValueNames.LEFT;
            }
        }
    }
}
