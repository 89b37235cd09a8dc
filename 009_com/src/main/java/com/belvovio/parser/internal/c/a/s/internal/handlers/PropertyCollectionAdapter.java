/*
 * Builds a declaration block from a PropertyValues store by copying each non-null value, with its
 * importance flag, for ids from 0 up to the context's property count.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers;

import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssValue;
import com.belvovio.parser.internal.common.markup.styles.internal.properties.PropertyValues;

/**
 * Adapts a property value store to a declaration block.
 */
public class PropertyCollectionAdapter extends DeclarationBlock {
    private PropertyValues source;

    public PropertyCollectionAdapter(PropertyValues source, EndChunk context) {
        super(context);
        // source must be assigned before the loop, because the overridden setProperty calls it on
        // every write.
        this.source = source;

        int count = context.getPropertyCount();

        for (int i = 0; i < count; i++) {
            ICssValue value = source.getValue(i);
            if (value != null)
                setProperty(i, value, source.isImportant(i));
        }
    }

    @Override
    public void setProperty(int id, ICssValue value, boolean important) {
        // Every write, including those made during construction, also calls setModified(id, false)
        // on the source store.
        super.setProperty(id, value, important);
        source.setModified(id, false);
    }
}
