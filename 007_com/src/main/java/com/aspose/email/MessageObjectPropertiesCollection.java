/*
 * Keys each MessageObjectProperty by its property tag for KeyedCollection. It also offers a lookup
 * that reports failure as null instead of throwing.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeyedCollection;
import com.aspose.email.internal.logging.Logger;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents a collection of properties. This class cannot be inherited.
 */
public final class MessageObjectPropertiesCollection extends KeyedCollection {
    /**
     * Null items are rejected when their key is computed, so adding null throws
     * ArgumentNullException.
     */
    protected final Long getKeyForItem(MessageObjectProperty property) {
        if (property == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }
        return property.getPropertyTag();
    }

    public final MessageObjectProperty tryGetValue(long propertyTag) {
        try {
            Long key = propertyTag;
            // Any RuntimeException from get_Item is logged and turned into null. getCodepage
            // relies on null to pick its default.
            return (MessageObjectProperty) get_Item(key);
        } catch (RuntimeException ex) {
            Logger.logError(ex.getMessage());
        }

        return null;
    }

    public final void add(MessageObjectProperty value) {
        addItem(value);
    }

    /**
     * Untyped override called by the base class. The cast throws for items that are not
     * properties.
     */
    @Override
    protected final Object getKeyForItem(Object item) {
        return getKeyForItem((MessageObjectProperty) item);
    }
}
