package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgSingleValueProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgList;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.ConvertibleValue;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;

/**
 * Represents a collection of float wrappers with SVG datatypes.
 */
public class SvgFloatListAttribute extends SvgSingleValueProperty {
    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner         The owner attribute.
     * @param attributeName Name of the attribute.
     * @param defaultValue  The default value.
     */
    public SvgFloatListAttribute(SvgElement owner, String attributeName, String defaultValue) {
        super(owner, attributeName, defaultValue);
    }

    /**
     * Creates the "float" value.
     *
     * @param value     The initial value.
     * @param wrapper   The wrapper to wrap.
     */
    protected FloatProperty createFloat(Float value, Func1<Float, Float> wrapper) {
        return new FloatProperty(value, wrapper);
    }

    /**
     * Applies a float list to this wrapper.
     *
     * @param value The value to apply.
     */
    protected void applyList(GenericList<FloatProperty> value) {
        // The current list is updated in place, so its existing FloatProperty items stay in the
        // list.
        SvgList list = (SvgList)getValue();
        SvgList source = (SvgList)value;
        // When the lengths are equal, only base values are copied position by position.
        if (list.getLength() == source.getLength()) {
            for (long i = 0; i < list.getLength(); i++) {
                ((FloatProperty)list.item(i)).setBaseValue(((FloatProperty)source.item(i)).getBaseValue());
            }
        }
        else if (list.getLength() < source.getLength()) {
            // When the source is longer, shared positions are copied first and the extra source
            // items are added afterwards. With 2 current and 5 source items, indices 0 and 1 are
            // copied and items 2 to 4 are added.
            for (long i = 0; i < list.getLength(); i++) {
                ((FloatProperty)list.item(i)).setBaseValue(((FloatProperty)source.item(i)).getBaseValue());
            }

            for (long i = list.getLength(); i < source.getLength(); i++) {
                list.add(source.item(i));
            }
        }
        else {
            for (long i = 0; i < source.getLength(); i++) {
                ((FloatProperty)list.item(i)).setBaseValue(((FloatProperty)source.item(i)).getBaseValue());
            }

            // When the source is shorter, items are removed from the end. With 5 current and 2
            // source items, indices 4, 3 and 2 go.
            while (list.getLength() != source.getLength()) {
                list.removeItemAt(list.getLength() - 1);
            }
        }
    }

    @Override
    protected ConvertibleValue createValue(Object data, Func1 wrapper) {
        // data must be a Float. Any other type throws a ClassCastException here.
        return createFloat((Float) data, wrapper);
    }

    @Override
    protected void applyValueList(Object value) {
        applyList((GenericList<FloatProperty>) value);
    }
}
