package com.aspose.email;

import java.util.Iterator;

class MessageAddedForwarder extends MessageAddedEventHandler {

    final FolderInfo$1 owner;

    MessageAddedForwarder(FolderInfo$1 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, MessageAddedEventArgs e) {
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            MessageAddedEventHandler invoker = (MessageAddedEventHandler) iterator.next();
            invoker.invoke(sender, e);
        }
    }
}
