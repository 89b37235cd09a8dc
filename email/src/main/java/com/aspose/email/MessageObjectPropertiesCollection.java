/*
 * Stores message object properties in a keyed collection whose key is each property's tag, so each
 * tag is looked up directly. tryGetValue turns any runtime failure during lookup into a traced
 * message and a null result, so callers such as getCodepage test for null instead of catching
 * exceptions.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
    Collection of message object properties keyed by property tag.
*/
public final class MessageObjectPropertiesCollection extends com.aspose.email.internal.e.KeyedCollection<Long, MessageObjectProperty>
{

    /**
     * Supplies the key under which addItem stores a property; a null item throws here instead of
     * being stored.
     */
    @Override
    protected Long getKeyForItem(MessageObjectProperty item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        return (item.getPropertyTag());
    }

    public final MessageObjectProperty tryGetValue(long key)
    {
        MessageObjectProperty result = null;

        try
        {
        	// Any RuntimeException thrown by the lookup is caught below, so this method returns
        	// null instead of propagating it.
        	result = get_Item((Long)key);
        }
        catch (RuntimeException exp)
        {
            com.aspose.email.internal.g.ErrorReporter.trace(exp.getMessage());
        }

        return result;
    }
    
    public void add(MessageObjectProperty item)
    {
        // Adds the item under the key from getKeyForItem, so a null item throws
        // ArgumentNullException.
        addItem(item);
    }

}
