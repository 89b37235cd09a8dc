/*
 * Represents an attribute that holds a pair of values as a two-item list. Each parsed value is
 * wrapped in its own property through createProperty and createWrapper. A one-item list gets a
 * deep clone of that item appended, so both positions can be read.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes.svg;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.shaded.lib.pd.internal.operators.ValueConverter;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.ConvertibleValue;

public abstract class SvgSingleValueProperty<TProperty extends ConvertibleValue<TValue>, TValue>
    extends SvgValueListProperty {
    protected SvgSingleValueProperty(SvgElement element, String namespace, String name) {
        super(element, namespace, name);
    }

    protected TProperty wrapValue(TValue value) {
        return createProperty(value, createWrapper());
    }

    protected abstract TProperty createProperty(TValue value, Func1<TValue, TValue> observer);

    @Override
    protected SvgList normalizeItems(SvgList items) {
        // a single value is duplicated so that the list always holds two items
        if (items.getLength() == 1L) {
            // Example: a one-item list becomes two independent copies. Lists of zero, two or more
            // items are returned unchanged.
            items.add((ConvertibleValue) ((ConvertibleValue) items.item(ValueConverter.convertInt(0, 9))).deepClone());
        }
        return items;
    }

    @Override
    protected Object createItem(Object value) {
        // SvgValueListProperty.wrapAll calls this once for each parsed item, in order.
        return this.wrapValue((TValue) value);
    }
}
