/*
 * Passes an item-moved notification on to every handler in the owning event's invocation list, in
 * list order, with the same source and arguments.
 */
package com.aspose.email;

import java.util.ArrayList;

class ItemMovedEventForwarder extends ItemMovedEventHandler
{
    final ItemMovedEvent owner;
    
    ItemMovedEventForwarder(ItemMovedEvent owner)
    {
        super();
        this.owner = owner;
    }
    
    @Override
    public void invoke(Object source, ItemMovedEventArgs e)
    {
        for (ItemMovedEventHandler evt : (ArrayList<ItemMovedEventHandler>)owner.invocationList)
        {
            evt.invoke(source, e);
        }
    }
}
