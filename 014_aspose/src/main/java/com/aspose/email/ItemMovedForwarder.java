/*
 * Fans one item-moved notification out to every handler in the owning event's invocation list, in
 * list order, passing each the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class ItemMovedForwarder extends ItemMovedEventHandler
{
    
    final PersonalStorage.ItemMovedEvent owner;
    ItemMovedForwarder(final PersonalStorage.ItemMovedEvent owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void invoke(Object sender, ItemMovedEventArgs e)
    {
        for (Iterator iterator = this.owner.invocationList.iterator(); iterator.hasNext();)
        {
            ItemMovedEventHandler itemMoved = (ItemMovedEventHandler) iterator.next();
            // Handlers run one after another on the caller's thread; if one throws, the handlers
            // after it are not called.
            itemMoved.invoke(sender, e);
        }
    }
}
