/*
 * Represents the inherit keyword as a value with type code 0. Its CSS text is always inherit, and
 * that text cannot be set.
 */
package com.belvovio.parser.internal.c.a.pd.internal.values;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class InheritValue extends CssValueBase {
    public InheritValue() {
        super(0);
    }

    @Override
    public String getCssText() {
        return "inherit";
    }

    @Override
    public void setCssText(String value) {
        throw DomExceptions.createInvalidAccessError();
    }
}
