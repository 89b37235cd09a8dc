/*
 * Exposes a single-valued SVG attribute as a ConvertibleValue property. The parsed value is
 * wrapped by createProperty, together with the function from createWrapper. When the attribute is
 * re-parsed, the existing property object is kept and only the new base value is passed to
 * onValueSet. onValueSet does nothing here, so subclasses override it to apply the update.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes.svg;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.ConvertibleValue;

public abstract class SvgPropertyWrapper<TProperty extends ConvertibleValue<TValue>, TValue> extends SvgAttributeProperty {

    protected SvgPropertyWrapper(SvgElement element,
                                 String namespace,
                                 String name) {
        this(element, namespace, name, 0);
    }

    protected SvgPropertyWrapper(SvgElement element,
                                 String namespace,
                                 String name,
                                 int flags) {
        super(element, namespace, name, flags);
    }

    protected SvgPropertyWrapper(SvgElement element,
                                 String namespace,
                                 String name,
                                 String fallbackName,
                                 int flags) {
        super(element, namespace, name, fallbackName, flags);
    }

    protected TProperty wrapValue(TValue value) {
        return createProperty(value, createWrapper());
    }

    protected abstract TProperty createProperty(TValue value, Func1<TValue, TValue> observer);

    protected void assignProperty(TProperty property) {
        // Only the new property's base value reaches onValueSet. The newly built wrapper object is
        // then discarded.
        onValueSet(property.getBaseValue());
    }

    protected void onValueSet(TValue value) {
        // noop
    }

    @Override
    protected Object wrapParsed(Object value) {
        // Receives the converter's result from SvgAttributeProperty.parseValue, which must already
        // be a TValue.
        return this.wrapValue((TValue)value);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setValueInternal(Object value) {
        // SvgProperty.updateFromAttribute calls this with each re-parsed property.
        this.assignProperty((TProperty) (ConvertibleValue) value);
    }
}
