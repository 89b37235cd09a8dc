/*
 * Maps keyword attribute values to integer indexes through a dictionary that the subclass
 * supplies. Parsing looks the text up, and uses the initial value's index for null text and for
 * unknown keys. Serializing walks the dictionary for the first key whose index equals the current
 * value. If no key matches, it falls back to SvgProperty's converter-based formatting.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes.svg;

import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.Collections.Generic.KeyValueEntry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.shaded.lib.pd.internal.operators.ValueConverter;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;

import java.util.Iterator;

public abstract class SvgEnumProperty extends SvgProperty {
    protected SvgEnumProperty(SvgElement element, String namespace, String name) {
        super(element, namespace, name);
    }

    protected abstract Dictionary<String, Integer> getValueMap();

    public Integer getValueIndex(String value) {
        if (value == null) {
            value = getInitialValue();
        }
        // Example: with the map {a:0, b:1} and initial value "a", input "b" gives 1, while input
        // "c" or null gives 0.
        return getValueMap().containsKey(value) ? getValueMap().get_Item(value) : getValueMap().get_Item(getInitialValue());
    }

    @Override
    protected String serializeValue(ConversionContext context) {
        Iterator<KeyValueEntry<String, Integer>> iterator = getValueMap().entryIterator();
        try {
            while(iterator.hasNext()) {
                KeyValueEntry<String, Integer> pair = iterator.next();
                // If several keys share an index, the first one the iterator yields is written.
                if (pair.getValue().equals(this.getValue())) {
                    return pair.getKey();
                }
            }
        } finally {
            // The iterator is disposed whether the loop returns a key or runs to the end.
            if(ValueConverter.isInstance(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
        return super.serializeValue(context.copy());
    }

    @Override
    public Object parseValue(String text) {
        return getValueIndex(text);
    }
}
