package com.aspose.email;

import java.util.Iterator;

class ItemMovedForwarder2 extends ItemMovedEventHandler {

    final FolderItemMovedEvent owner;
    ItemMovedForwarder2(FolderItemMovedEvent owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, ItemMovedEventArgs e) {

        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            ItemMovedEventHandler invoker = (ItemMovedEventHandler) iterator.next();
            invoker.invoke(sender, e);
        }
    }
}
