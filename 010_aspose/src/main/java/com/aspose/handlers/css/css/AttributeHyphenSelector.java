/*
 * Matches the CSS |= form: the attribute value equals the selector value, or starts with it
 * followed by a hyphen, as in lang="en-US" against |="en".
 */
package com.aspose.handlers.css.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.slides.runtime.convert.StringExtensions;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class AttributeHyphenSelector extends AttributeSelector {
    public AttributeHyphenSelector(String namespaceUri, String name, String value)
    {
        super(namespaceUri, name, value);
    }

    @Override
    public String toCss()
    {
        return StringExtensions.concatObjects(ValueConverter.cloneValue('['), getAttributeName(), "|=\"", getValue(), "\"]");
    }

    @Override
    public boolean isMatch(ElementImpl element, String pseudo)
    {
        if (!hasAttribute(element))
        {
            return false;
        }

        String attrval = this.getAttributeValue(element);

        // Branches by length: a shorter value cannot match, an equal length needs exact equality,
        // and a longer value needs the prefix to match and the next character to be a hyphen.
        if (attrval.length() < getValue().length())
        {
            return false;
        }
        else if (attrval.length() == getValue().length())
        {
            return StringExtensions.equals(attrval, getValue());
        }
        else if (StringExtensions.compare(attrval.substring(0, getValue().length()), getValue()) != 0)
        {
            return false;
        }
        else if (attrval.charAt(getValue().length()) == '-')
        {
            return true;
        }
        return false;
    }
}
