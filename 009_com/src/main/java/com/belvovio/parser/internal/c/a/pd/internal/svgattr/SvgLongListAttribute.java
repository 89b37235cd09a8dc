package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgSingleValueProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgList;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.ConvertibleValue;
import com.belvovio.parser.internal.html.dom.svg.datatypes.LongProperty;

/**
 * Represents a long list wrapper with SVG datatypes.
 */
public class SvgLongListAttribute extends SvgSingleValueProperty {
    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner         The owner attribute.
     * @param attributeName Name of the attribute.
     * @param defaultValue  The default value.
     */
    public SvgLongListAttribute(SvgElement owner, String attributeName, String defaultValue) {
        super(owner, attributeName, defaultValue);
    }

    /**
     * Creates the "long" value.
     *
     * @param value     The initial value.
     * @param wrapper   The wrapper to wrap.
     */
    protected LongProperty createLong(Long value, Func1<Long, Long> wrapper) {
        return new LongProperty(value, wrapper);
    }

    /**
     * Applies a long list to this wrapper.
     *
     * @param value The value to apply.
     */
    protected void applyList(GenericList<LongProperty> value) {
        // The current list is updated in place, so its existing LongProperty items stay in the
        // list.
        SvgList list = (SvgList)getValue();
        SvgList source = (SvgList)value;
        // When the lengths are equal, only base values are copied position by position.
        if (list.getLength() == source.getLength()) {
            for (long i = 0; i < list.getLength(); i++) {
                ((LongProperty)list.item(i)).setBaseValue(((LongProperty)source.item(i)).getBaseValue());
            }
        }
        else if (list.getLength() < source.getLength()) {
            // When the source is longer, shared positions are copied first and the extra source
            // items are added afterwards. With 1 current and 3 source items, index 0 is copied and
            // items 1 and 2 are added.
            for (long i = 0; i < list.getLength(); i++) {
                ((LongProperty)list.item(i)).setBaseValue(((LongProperty)source.item(i)).getBaseValue());
            }

            for (long i = list.getLength(); i < source.getLength(); i++) {
                list.add(source.item(i));
            }
        }
        else {
            for (long i = 0; i < source.getLength(); i++) {
                ((LongProperty)list.item(i)).setBaseValue(((LongProperty)source.item(i)).getBaseValue());
            }

            // When the source is shorter, items are removed from the end until the lengths match.
            // With 4 current and 1 source item, indices 3, 2 and 1 go.
            while (list.getLength() != source.getLength()) {
                list.removeItemAt(list.getLength() - 1);
            }
        }
    }

    @Override
    protected ConvertibleValue createValue(Object data, Func1 wrapper) {
        // data must be a Long. Any other type throws a ClassCastException here.
        return createLong((Long) data, wrapper);
    }

    @Override
    protected void applyValueList(Object value) {
        applyList((GenericList<LongProperty>) value);
    }
}
