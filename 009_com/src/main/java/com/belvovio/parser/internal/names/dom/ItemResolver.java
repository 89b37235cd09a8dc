package com.belvovio.parser.internal.names.dom;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.collections.IndexedAccess;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.c.a.pd.internal.jsvalues.ChartTransformMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.jsvalues.PropertyValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.ScriptBinding;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Resolves indexed items of a collection to script values.
 *
 * @param <T>  The collection type.
 * @param <TR> The item type.
 */
public class ItemResolver<T extends IndexedAccess<TR>, TR> extends ScriptBinding implements
        ChartTransformMatrix {
    /**
     * The settings.
     */
    private final BrowsingContext settings;

    /**
     * Creates a new instance of the ItemResolver class.
     *
     * @param settings The BrowsingContext instance.
     */
    public ItemResolver(final BrowsingContext settings) {
        super();
        this.settings = settings;
    }

    /**
     * Resolve the entity.
     *
     * @param entity The collection value.
     * @param key    The index key.
     * @return The resolved value.
     */
    @Override
    public PropertyValue resolve(final PropertyValue entity, final PropertyValue key) {
        int index;

        // If the key cannot give an index, the lookup falls back to a named member of the entity.
        try {
            index = key.getIndex();
        } catch (final RuntimeException e1) {
            return entity.getMember(key);
        }

        // The entity's source must be an IndexedAccess. A missing item, or an item that is not an
        // EventDispatcher, resolves to undefined.
        Object res = ((IndexedAccess) entity.getSource()).get_Item(index);

        if (res == null) {
            return getUndefined();
        }

        EventDispatcher d = ValueConverter.castTo(res, EventDispatcher.class);

        if (d == null) {
            return getUndefined();
        }

        // A matching item is wrapped with the browsing context, so script receives an element
        // value.
        return ElementWrapper.wrap(d, settings).getValue();
    }

    /**
     * This binding defines no named members.
     */
    @Override
    public void defineMembers() {
    }
}
