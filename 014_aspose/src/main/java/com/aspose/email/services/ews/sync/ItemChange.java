package com.aspose.email.services.ews.sync;

import com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException;
import com.aspose.email.services.ews.core.service.item.Item;
import com.aspose.email.services.ews.property.complex.ItemId;
import com.aspose.email.services.ews.property.complex.ServiceId;

/**
 * Represents a change that occurred to an item in a folder synchronization.
 */
public final class ItemChange extends Change { 
    
    /**
     * Creates the identifier.
     *
     * @return a {@link com.aspose.email.services.ews.property.complex.ServiceId} object.
     */
    @Override
    public ServiceId createId() {
        // Supplies the item-specific id type for item changes.
        return new ItemId();
    }
    
    /**
     * Gets the item whose properties were affected by the change.
     *
     * @return a {@link com.aspose.email.services.ews.core.service.item.Item} object.
     */
    public Item getItem(){
        // Returns null when no service object is set, and throws ClassCastException if the object
        // is not an Item.
        return (Item)this.getServiceObject();
    }
    
    /**
     * Is read flag
     */
    private boolean isRead;
    
    /**
     * Gets a value indicating whether the item has been read.
     *
     * @return State of Is Read flag
     */
    public boolean getIsRead() {
        // False until setIsRead is called.
        return this.isRead;
    }
    
    /**
     * Sets a value indicating whether the item has been read
     *
     * @param value a boolean object.
     */
    public void setIsRead(boolean value) {
        this.isRead = value;
    }
    
    /**
     * Gets the identifier of the affected item.
     *
     * @return a {@link com.aspose.email.services.ews.property.complex.ItemId} object.
     * @throws com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException if any.
     */
    public ItemId getItemId() throws ServiceLocalException {
        // Throws ClassCastException if the resolved id is not an ItemId. Null comes back when
        // neither a service object nor an id is set.
        return (ItemId)this.getId();
    }      
}
