/*
 * Matches elements whose attribute value contains the selector's value as a substring, the CSS *=
 * form, and prints it back in that bracket form.
 */
package com.aspose.handlers.css.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.slides.runtime.convert.StringExtensions;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class AttributeContainsSelector extends AttributeSelector {
    public AttributeContainsSelector(String namespaceUri, String name, String value)
    {
        super(namespaceUri, name, value);
    }
    @Override
    public String toCss()
    {
        return StringExtensions.concatObjects(ValueConverter.cloneValue('['), getAttributeName(), "*=\"", getValue(), "\"]");
    }
    @Override
    public boolean isMatch(ElementImpl element, String pseudo)
    {
        if (!hasAttribute(element))
        {
            return false;
        }

        // An empty wanted value never matches, although every string would contain it.
        if (StringExtensions.isEmpty(this.getValue()))
        {
            return false;
        }

        String val = this.getAttributeValue(element);

        // An attribute that is present but empty fails here, before the substring test.
        if (val.length() == 0)
        {
            return false;
        }

        return StringExtensions.contains(val, this.getValue());
    }
}
