/*
 * Converts text-transform text to an int code and back: parse looks the lowercased, trimmed text
 * up in a keyword list and remaps the index, and format reverses the mapping for codes 0 through
 * 3.
 */
package com.aspose.css.defaults;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class TextTransform implements ValueConverter {
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames keywords = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(com.aspose.css.defaults.CssValueNames.CAPITALIZE, com.aspose.css.defaults.CssValueNames.LOWERCASE, com.aspose.css.defaults.CssValueNames.UPPERCASE);

    @Override
    public Object parse(String value) {
        com.aspose.css.util.Preconditions.checkNotNull(value, "value");
        // Index 0 capitalize gives 1, index 1 lowercase gives 3 and index 2 uppercase gives 2;
        // "none" is not listed and, like unknown text, parses to 0.
        switch (keywords.indexOf(StringHelper.trim(StringHelper.toLowerCase(value, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture())))) {
            case 0: {
                return (int) 1;
            }
            case 1: {
                return (int) 3;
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
            case 0: {
                return "none";
            }
            case 1: {
                return com.aspose.css.defaults.CssValueNames.CAPITALIZE;
            }
            case 2: {
                return com.aspose.css.defaults.CssValueNames.UPPERCASE;
            }
            case 3: {
                return com.aspose.css.defaults.CssValueNames.LOWERCASE;
            }
            // Parse never returns a code outside 0 to 3, but format rejects any such code with an
            // ArgumentException.
            default: {
                throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("value");
            }
        }
    }
}
