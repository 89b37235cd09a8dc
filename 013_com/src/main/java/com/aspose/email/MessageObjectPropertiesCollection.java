package com.aspose.email;

import com.aspose.email.internal.collections.KeyedItemCollection;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
*Represents MSG file's property collection.
*/
public final class MessageObjectPropertiesCollection extends KeyedItemCollection<Long, MessageObjectProperty> {
    @Override
    protected Long getKeyForItem(MessageObjectProperty item) {
        if (item == null) { throw new ArgumentNullException(StringDecoder.decode(new byte[]{})); }
		return item.getPropertyTag();
    }

    /**
     * Gets the property with corresponding tag or null if tag is not found.
     *
     * @param propertyTag The property tag.
     * @return The property.
     */
    public final MessageObjectProperty tryGetValue(long propertyTag) {
        MessageObjectProperty messageProperty = null;
        try {
            messageProperty = get_Item(Long.valueOf(propertyTag));
        } catch (RuntimeException e) {
            Logger.write(e.getMessage());
        }

        return messageProperty;
    }

	public void add(MessageObjectProperty item) { super.addItem(item);}
}
