/*
 * An event handler that relays each call to every handler in the owning event's invocation list,
 * in iteration order, with the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class MessageAddedForwarder extends MessageAddedEventHandler {

    final FolderMessageAddedEvent owner;

    MessageAddedForwarder(FolderMessageAddedEvent owner) {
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
