/*
 * Exposes an attribute whose parsed value is a sequence as a list of wrapped items. wrapAll builds
 * an ItemList, fills it with createItem for each parsed value in order, and lets normalizeItems
 * adjust the result. The parse type is an exact key on type argument 1, and the serialize type is
 * an exact key on type argument 0. getFirstItem and getSecondItem read positions 0 and 1 of the
 * current value, which goes through SvgProperty.getValue and so re-parses the attribute.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes.svg;

import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.Collections.Generic.ItemEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.shaded.lib.pd.internal.operators.ValueConverter;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgList;

public abstract class SvgValueListProperty<TProperty, TValue> extends SvgAttributeProperty {

    /**
     * Both type arguments are read from the runtime class's first parameterized superclass, not
     * from this class's own parameters.
     */
    private Class itemType = getTypeArgument(0);
    private Class listType = getTypeArgument(1);

    protected SvgValueListProperty(SvgElement element, String namespace, String name) {
        this(element, namespace, name, 0);
    }

    protected SvgValueListProperty(SvgElement element,
                                   String namespace,
                                   String name,
                                   int flags) {
        super(element, namespace, name, flags);
    }

    @Override
    protected TypeKey createValueType() {
        return TypeKey.ofExact(this.listType);
    }

    @Override
    protected TypeKey createSerializeType() {
        return TypeKey.ofExact(this.itemType);
    }

    protected Enumerable<TProperty> wrapAll(Enumerable<TValue> values) {
        ItemList list = new ItemList();
        ItemEnumerator<TValue> enumerator = values.getEnumerator();
        while (enumerator.hasNext()) {
            list.add(createItem(enumerator.next()));
        }
        // The list returned by normalizeItems becomes the property value. For example,
        // SvgSingleValueProperty grows a one-item list to two.
        return normalizeItems(list);
    }

    protected abstract TProperty createItem(TValue value);

    protected abstract SvgList<TProperty> normalizeItems(SvgList<TProperty> items);

    public TProperty getFirstItem() {
        return (TProperty) ((SvgList) this.getValue()).item(ValueConverter.convertInt(0, 9));
    }

    public TProperty getSecondItem() {
        // The value must hold at least two items for this position to exist.
        return (TProperty) ((SvgList) this.getValue()).item(ValueConverter.convertInt(1, 9));
    }

    @Override
    protected Object wrapParsed(Object items) {
        return this.wrapAll((Enumerable<TValue>) items);
    }

    public class ItemList extends SvgList<TProperty> implements Cloneable {

        @Override
        public Object deepClone()
        {
            // deepClone delegates to clone(). ItemList adds no item-by-item copying of its own.
            return cloneItems();
        }

        protected Object cloneItems()
        {
            try {
                return clone();
            }
            catch (CloneNotSupportedException e) {
                // A clone failure is rethrown unchecked, because deepClone declares no checked
                // exception.
                throw new IllegalStateException(e);
            }
        }
    }
}
