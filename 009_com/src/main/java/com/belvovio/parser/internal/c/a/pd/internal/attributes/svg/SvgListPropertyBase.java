/*
 * Exposes list-valued SVG attributes. A parsed sequence of items is copied into a new list from
 * createList and wrapped by createProperty, together with the animation-aware function from
 * createWrapper. Parsing looks up the converter by an exact key on type argument 2, and formatting
 * uses type argument 0. A re-parsed value does not replace the held property: assignList clears
 * the current base list and re-adds the new items, so the same list object stays bound.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes.svg;

import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.shaded.lib.pd.internal.operators.ValueConverter;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.BooleanFlagBinding;
import com.belvovio.parser.internal.html.dom.svg.datatypes.ConvertibleValue;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgDatatype;

import java.util.Iterator;

public abstract class SvgListPropertyBase<TProperty extends ConvertibleValue<TList>, TList extends SvgList<TValue>, TValue> extends SvgAttributeProperty {

    /**
     * Reads type argument 0 of the runtime class's first parameterized superclass. It is used only
     * as the serialize type.
     */
    private Class itemType = getTypeArgument(0);
    /**
     * Reads type argument 2 of the same superclass. createValueType uses it as an exact key, so
     * the converter must be registered for that class itself.
     */
    private Class listType = getTypeArgument(2);

    protected SvgListPropertyBase(SvgElement element, String namespace, String name) {
        this(element, namespace, name, 0);
    }

    protected SvgListPropertyBase(SvgElement element, String namespace, String name, int flags) {
        super(element, namespace, name, flags);
    }

    @Override
    protected TypeKey createValueType() {
        return TypeKey.ofExact(this.listType);
    }

    @Override
    protected TypeKey createSerializeType() {
        return TypeKey.of(this.itemType);
    }

    protected TProperty wrapList(Future2<TValue> value) {
        // Every wrapped list gets a new wrapper function, which resolves values against the
        // element's owner SVG at call time.
        return createProperty(copyToList(value), createWrapper());
    }

    private TList copyToList(Future2<TValue> value) {
        TList list = createList();
        Iterator<TValue> iterator = value.genericIterator();
        try {
            while (iterator.hasNext()) {
                list.add(iterator.next());
            }
        }
        finally {if(ValueConverter.isInstance(iterator, Disposable.class)) ((Disposable) iterator).dispose();}
        return list;
    }

    protected abstract TList createList();

    protected abstract TProperty createProperty(TList value, Func1<TList, TList> observer);

    // replaces the items of the current list in place with those of the given property
    protected void assignList(TProperty property) {
        // The flag binding is created on the current base list before it is changed, and the
        // finally block disposes it once the clear and refill are done or have failed.
        BooleanFlagBinding boolFlag = new BooleanFlagBinding((SvgDatatype) ((ConvertibleValue) getValue()).getBaseValue());
        try {
            ((SvgList) ((ConvertibleValue) getValue()).getBaseValue()).clear();
            // Items are read from the incoming property's base list and appended in the order they
            // are iterated.
            for (Object item : property.getBaseValue()) {
                ((SvgList) ((ConvertibleValue) getValue()).getBaseValue()).add(item);
            }
        }
        finally {if(boolFlag != null) boolFlag.dispose();}
    }

    @Override
    protected Object wrapParsed(Object value) {
        // Receives the converter's result from SvgAttributeProperty.parseValue. That result must
        // be a Future2 of items, or the cast fails.
        return this.wrapList((Future2<TValue>) value);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setValueInternal(Object value) {
        // SvgProperty.updateFromAttribute sends each re-parsed value here. A changed attribute
        // therefore refills the existing list instead of swapping in the new property.
        this.assignList((TProperty) (ConvertibleValue) value);
    }
}
