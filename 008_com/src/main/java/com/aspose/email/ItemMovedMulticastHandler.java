package com.aspose.email;

import java.util.Iterator;

/**
 * Forwards the event to every handler registered on the owner.
 */
class ItemMovedMulticastHandler extends ItemMovedEventHandler {
    ItemMovedMulticastHandler(PersonalStorage$1 owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, ItemMovedEventArgs e) {
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            ItemMovedEventHandler handler = (ItemMovedEventHandler) iterator.next();
            handler.invoke(sender, e);
        }
    }

    final PersonalStorage$1 owner;
}
