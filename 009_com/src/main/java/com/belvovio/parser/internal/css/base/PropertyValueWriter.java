/*
 * Handlers built on this class produce no single-node result. parseValue always throws
 * NotSupportedException2, and each subclass writes properties into a PropertyHandler from
 * writeProperty, with two protected helpers to do the setting.
 */
package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.core.common.impl.css.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.GenericList;

/**
 * Represents the base class for handlers which can write properties themselves.
 */
public abstract class PropertyValueWriter extends ValueHandlerBase {
    public abstract void writeProperty(StyleContext context, PropertyHandler target, CssValue token, boolean important);

    @Override
    public Node2 parseValue(CssValue token, StyleContext context) {
        throw new NotSupportedException2("See individual properties.");
    }

    /**
     * Passes the important flag through unchanged, as setPropertyList does too.
     */
    protected void setProperty(PropertyHandler target, String propertyName, CssValue token, boolean important) {
        target.setProperty(propertyName, token, important);
    }

    protected void setPropertyList(PropertyHandler target, String propertyName, GenericList<CssValue> values, boolean important) {
        // An empty list sets nothing, so any earlier value of the property stays in place.
        // Otherwise the values are combined by ValueNodeBase.fromList, and its owner is what gets
        // set.
        if (values.size() != 0) {
            target.setProperty(propertyName, ValueNodeBase.fromList(values).getOwner(), important);
        }
    }
}
