/*
 * Converts vertical-align text to an int code from 0 to 7 and back: parse normalizes the text,
 * finds its index in a seven-keyword list and remaps that index, and format turns each code into
 * its keyword. Parsing and then formatting returns the normalized keyword for every listed value.
 */
package com.aspose.css.defaults;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class VerticalAlign implements ValueConverter {
    /**
     * The list is alphabetical, so indices do not equal codes; for example index 6 "top" parses to
     * 3 and index 4 "text-bottom" parses to 6.
     */
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames keywords = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(com.aspose.css.defaults.CssValueNames.BOTTOM, com.aspose.css.defaults.CssValueNames.MIDDLE, com.aspose.css.defaults.CssValueNames.SUB, com.aspose.css.defaults.CssValueNames.SUPER, com.aspose.css.defaults.CssValueNames.TEXT_BOTTOM, com.aspose.css.defaults.CssValueNames.TEXT_TOP, com.aspose.css.defaults.CssValueNames.TOP);

    @Override
    public Object parse(String value) {
        com.aspose.css.util.Preconditions.checkNotNull(value, "value");
        switch (keywords.indexOf(StringHelper.trim(StringHelper.toLowerCase(value, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture())))) {
            case 0: {
                return (int) 1;
            }
            case 1: {
                return (int) 2;
            }
            case 2: {
                return (int) 4;
            }
            case 3: {
                return (int) 5;
            }
            case 4: {
                return (int) 6;
            }
            case 5: {
                return (int) 7;
            }
            case 6: {
                return (int) 3;
            }
            default: {
                // "baseline" is not in the list, so it and any unknown text reach code 0, which
                // format writes as "baseline".
                return (int) 0;
            }
        }
    }

    @Override
    public String format(Object value) {
        // The cast unboxes value, so a null or non-Integer argument fails before any case is
        // checked.
        switch ((int) value) {
            case 0: {
                return "baseline";
            }
            case 1: {
                return com.aspose.css.defaults.CssValueNames.BOTTOM;
            }
            case 2: {
                return com.aspose.css.defaults.CssValueNames.MIDDLE;
            }
            case 3: {
                return com.aspose.css.defaults.CssValueNames.TOP;
            }
            case 4: {
                return com.aspose.css.defaults.CssValueNames.SUB;
            }
            case 5: {
                return com.aspose.css.defaults.CssValueNames.SUPER;
            }
            case 6: {
                return com.aspose.css.defaults.CssValueNames.TEXT_BOTTOM;
            }
            case 7: {
                return com.aspose.css.defaults.CssValueNames.TEXT_TOP;
            }
            // Codes outside 0 to 7 raise ArgumentException; parse never produces one.
            default: {
                throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("value");
            }
        }
    }
}
