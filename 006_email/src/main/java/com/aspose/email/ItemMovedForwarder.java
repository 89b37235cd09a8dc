/*
 * Adapts the item-moved handler type to a storage: each invoke passes the sender and event
 * arguments unchanged to forwardItemMoved on the storage given at construction.
 */
package com.aspose.email;

class ItemMovedForwarder extends ItemMovedEventHandler
{
    final PersonalStorage storage;
    
    ItemMovedForwarder(PersonalStorage s)
    {
        super();
        this.storage = s;
    }
    
    @Override
    public void invoke(Object object, ItemMovedEventArgs itemMovedEventArgs)
    {
        storage.forwardItemMoved(object, itemMovedEventArgs);
    }
}
