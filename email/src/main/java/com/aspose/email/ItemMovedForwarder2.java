package com.aspose.email;

import java.util.Iterator;

class ItemMovedForwarder2 extends ItemMovedEventHandler {

    final FolderInfo$2 owner;
    ItemMovedForwarder2(FolderInfo$2 owner) {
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
