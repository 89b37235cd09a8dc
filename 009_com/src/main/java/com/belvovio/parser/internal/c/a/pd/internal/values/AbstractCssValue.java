/*
 * Base for the read-only CSS value classes. Every typed accessor and setter here throws the DOM
 * invalid access error, so a subclass answers only the accessors it overrides, such as
 * NumericValue with getFloatValue or UrlValue with getStringValue. The type code is passed
 * straight to CssValue, and getCssText and setCssText are left to subclasses.
 */
package com.belvovio.parser.internal.c.a.pd.internal.values;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.css.CssCounterValue;
import com.belvovio.parser.internal.html.dom.css.CssRectValue;
import com.belvovio.parser.internal.html.dom.css.CssRgbaValue;
import com.belvovio.parser.internal.html.dom.css.CssValue;

public abstract class AbstractCssValue extends CssValue {
    protected AbstractCssValue(int type) {
        super(type);
    }

    @Override
    public float getFloatValue(int unitType) {
        throw DomExceptions.createInvalidAccessError();
    }

    @Override
    public void setFloatValue(int unitType, float floatValue) {
        throw DomExceptions.createInvalidAccessError();
    }

    @Override
    public CssCounterValue getCounter() {
        throw DomExceptions.createInvalidAccessError();
    }

    @Override
    public CssRectValue getRect() {
        throw DomExceptions.createInvalidAccessError();
    }

    @Override
    public CssRgbaValue getRgbColor() {
        throw DomExceptions.createInvalidAccessError();
    }

    @Override
    public String getStringValue() {
        throw DomExceptions.createInvalidAccessError();
    }

    @Override
    public void setStringValue(int unitType, String stringValue) {
        throw DomExceptions.createInvalidAccessError();
    }
}
