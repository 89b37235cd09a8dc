/*
 * Matches elements whose attribute value equals the selector's value exactly, the CSS = form.
 */
package com.aspose.handlers.css.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.slides.runtime.convert.StringExtensions;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class AttributeEqualsSelector extends AttributeSelector {
    public AttributeEqualsSelector(String namespaceUri, String name, String value)
    {
        super(namespaceUri, name, value);
    }

    @Override
    public String toCss()
    {
        return StringExtensions.concatObjects(ValueConverter.cloneValue('['), getAttributeName(), "=\"", getValue(), "\"]");
    }

    @Override
    public boolean isMatch(ElementImpl element, String pseudo)
    {
        // Unlike the contains and ends-with forms, there is no check that rejects an empty wanted
        // value, so it is compared like any other.
        if (!hasAttribute(element))
        {
            return false;
        }

        String attrval = this.getAttributeValue(element);
        return StringExtensions.equals(getValue(), attrval);
    }
}
