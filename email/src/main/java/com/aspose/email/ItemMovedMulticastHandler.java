/*
 * Dispatches one item-moved event to each handler in the owner event's invocation list, in list
 * order, passing the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

/**
 * Forwards the event to every handler registered on the owner.
 */
class ItemMovedMulticastHandler extends ItemMovedEventHandler {
    ItemMovedMulticastHandler(com.aspose.email.system.Event<ItemMovedEventHandler> owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, ItemMovedEventArgs e) {
        // The list is read when invoke runs, so handlers added to the owner after this object was
        // built are still called; an exception from one handler stops the rest.
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            ItemMovedEventHandler handler = (ItemMovedEventHandler) iterator.next();
            handler.invoke(sender, e);
        }
    }

    final com.aspose.email.system.Event<ItemMovedEventHandler> owner;
}
