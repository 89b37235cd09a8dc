/*
 * Fans one item-moved event out to every handler in the owning event's invocation list, calling
 * each in list order with the same sender and arguments.
 */
package com.aspose.email;

import java.util.ArrayList;

class ItemMovedEventDispatcher extends ItemMovedEventHandler
{
    final PersonalStorageEvents events;
    
    ItemMovedEventDispatcher(PersonalStorageEvents events)
    {
        super();
        this.events = events;
    }
    
    @Override
    public void invoke(Object object, ItemMovedEventArgs itemMovedEventArgs)
    {
        for(ItemMovedEventHandler handler : (ArrayList<ItemMovedEventHandler>)this.events.invocationList)
        {
            handler.invoke(object, itemMovedEventArgs);
        }
    }
}
