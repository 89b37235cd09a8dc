/*
 * Handler that relays each item-moved event to the storage's handleItemMoved, passing sender and
 * arguments unchanged.
 */
package com.aspose.email;

class ItemMovedRelay extends ItemMovedEventHandler
{
    final PersonalStorage storage;
    
    ItemMovedRelay(PersonalStorage s)
    {
        super();
        this.storage = s;
    }
    
    @Override
    public void invoke(Object object, ItemMovedEventArgs itemMovedEventArgs)
    {
        storage.handleItemMoved(object, itemMovedEventArgs);
    }
}
