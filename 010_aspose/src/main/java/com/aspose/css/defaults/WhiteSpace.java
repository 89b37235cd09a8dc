/*
 * Converts white-space text to an int code and back: parse normalizes the text and remaps its
 * index in a five-keyword list, and format maps codes 0 through 4 back, so each listed keyword
 * round-trips to itself.
 */
package com.aspose.css.defaults;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class WhiteSpace implements ValueConverter {
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames keywords = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(com.aspose.css.defaults.CssValueNames.NORMAL, com.aspose.css.defaults.CssValueNames.NOWRAP, com.aspose.css.defaults.CssValueNames.PRE, com.aspose.css.defaults.CssValueNames.PRE_LINE, com.aspose.css.defaults.CssValueNames.PRE_WRAP);

    @Override
    public Object parse(String value) {
        com.aspose.css.util.Preconditions.checkNotNull(value, "value");
        switch (keywords.indexOf(StringHelper.trim(StringHelper.toLowerCase(value, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture())))) {
            case 0: {
                return (int) 0;
            }
            case 1: {
                return (int) 4;
            }
            case 2: {
                return (int) 1;
            }
            case 3: {
                return (int) 2;
            }
            case 4: {
                return (int) 3;
            }
            // Unknown text shares code 0 with "normal", so it formats back as "normal".
            default: {
                return (int) 0;
            }
        }
    }

    @Override
    public String format(Object value) {
        switch ((int) value) {
            case 0: {
                return com.aspose.css.defaults.CssValueNames.NORMAL;
            }
            case 1: {
                return com.aspose.css.defaults.CssValueNames.PRE;
            }
            case 2: {
                return com.aspose.css.defaults.CssValueNames.PRE_LINE;
            }
            case 3: {
                return com.aspose.css.defaults.CssValueNames.PRE_WRAP;
            }
            case 4: {
                return com.aspose.css.defaults.CssValueNames.NOWRAP;
            }
            // Codes outside 0 to 4 fall back to "normal" rather than failing.
            default: {
                return com.aspose.css.defaults.CssValueNames.NORMAL;
            }
        }
    }
}
