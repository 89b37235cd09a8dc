/*
 * Keeps message object properties keyed by their property tag; getKeyForItem rejects null items
 * with ArgumentNullException, and lookups go by tag.
 */
package com.aspose.email;

import com.aspose.email.internal.e.KeyedCollectionBase;
import com.aspose.email.internal.diagnostics.Logger2;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class MessageObjectPropertiesCollection extends KeyedCollectionBase<Long, MessageObjectProperty> {
    @Override
    protected Long getKeyForItem(MessageObjectProperty item) {
        if (item == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        } else {
            return item.getPropertyTag();
        }
    }

    /**
     * Any RuntimeException from get_Item is logged at debug level and turned into null, so callers
     * such as MessageObject.getCodepage test for null instead of catching.
     */
    public final MessageObjectProperty tryGetValue(long propertyTag) {
        try {
            return this.get_Item(propertyTag);
        } catch (RuntimeException e) {
            Logger2.debug(e.getMessage());
            return null;
        }
    }

    public void add(MessageObjectProperty item) {
        this.addItem(item);
    }
}
