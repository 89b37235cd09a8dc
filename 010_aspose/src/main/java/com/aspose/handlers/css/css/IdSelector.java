/*
 * Matches elements whose id attribute equals the selector value exactly, and serialises as #value.
 * It reports a fixed priority of 5 and a specificity of 100, whatever the value.
 */
package com.aspose.handlers.css.css;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class IdSelector extends AttributeSelector {
    private static final String ID_ATTRIBUTE = "id";
    
    public IdSelector(String prefix, String value) {
        super(prefix, ID_ATTRIBUTE, value);
    }

    @Override
    public boolean matches(com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl element, String sheet) {
        // An element without an id attribute never matches, even when the selector value is empty.
        if (!hasAttribute(element)) {
            return false;
        }
        String v = getAttributeValue(element);
        return StringHelper.areEqual(v, getValue());
    }

    @Override
    public String toCss() {
        return StringHelper.concat("#", getValue());
    }

    @Override
    public short priority() {
        return 5;
    }

    @Override
    public int specificity() {
        return 100;
    }
}
