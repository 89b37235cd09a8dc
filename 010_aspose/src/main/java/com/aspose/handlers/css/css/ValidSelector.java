/*
 * Implements :valid for input elements that carry a non-empty pattern attribute, testing the value
 * attribute against that pattern as a regular expression.
 */
package com.aspose.handlers.css.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.slides.runtime.convert.StringExtensions;
import com.aspose.slides.runtime.convert.regex.convert.RegexPattern;

public class ValidSelector extends FormSelector {
    public ValidSelector()
    {
        super(PseudoClassSelector.VALID);
    }

    @Override
    public boolean isMatch(ElementImpl element, String pseudo)
    {
        // An element without a pattern, or with an empty one, never matches.
        if (!StringExtensions.matchesMode("input", element.getTagName(), (short) 5))
        {
            return false;
        }

        if (!element.hasAttribute("pattern"))
        {
            return false;
        }

        String pattern = element.getAttribute("pattern");
        if (StringExtensions.isEmpty(pattern))
        {
            return false;
        }

        if (!element.hasAttribute("value"))
        {
            // A missing or empty value counts as valid without running the pattern.
            return true;
        }

        String value = element.getAttribute("value");
        if (StringExtensions.isEmpty(value))
        {
            return true;
        }

        try
        {
            // The pattern is compiled anew on every call.
            return new RegexPattern(pattern).matcher(value).matches();
        }
        catch (RuntimeException e)
        {
            // a pattern that cannot be used does not match
            return false;
        }

    }

}
