/*
 * A style value of kind 0 that always formats as the keyword inherit and refuses parsing by
 * throwing a DomException.
 */
package com.aspose.css.handlers.values;

import com.aspose.html.css.dom.DomException;

public class InheritValue extends com.aspose.css.StyleValue {
    public InheritValue() {
        super((short)0);
    }

    @Override
    public String format() {
        return "inherit";
    }

    @Override
    public void parse(String value) {
        throw new DomException((byte) 15);
    }
}
