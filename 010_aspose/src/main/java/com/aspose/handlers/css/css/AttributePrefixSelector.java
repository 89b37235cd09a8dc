/*
 * Matches elements whose attribute value starts with the selector's value, and serialises as
 * [name^="value"].
 */
package com.aspose.handlers.css.css;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class AttributePrefixSelector extends AttributeSelector {
    public AttributePrefixSelector(String prefix, String name, String selectorText) {
        super(prefix, name, selectorText);
    }

    @Override
    public String toCss() {
        return StringHelper.concatAll(ValueConverter.cloneValue('['), getAttributeName(), "^=\"", getValue(), "\"]");
    }

    @Override
    public boolean matches(com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl element, String sheet) {
        // There are three early exits: the attribute is missing, the selector value is null or
        // empty, or the element's value is empty. So [lang^=""] matches nothing, while value en
        // matches en-US but not fr.
        if (!hasAttribute(element)) {
            return false;
        }
        if (StringHelper.isNullOrEmpty(getValue())) {
            return false;
        }
        String v = getAttributeValue(element);
        if (v.length() == 0) {
            return false;
        }
        return StringHelper.startsWith(v, getValue());
    }
}
