/*
 * Dispatches one storage-processed event to each handler in the owner event's invocation list, in
 * list order, with the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

/**
 * Forwards the event to every handler registered on the owner.
 */
class StorageProcessedMulticastHandler extends StorageProcessedEventHandler {
    StorageProcessedMulticastHandler(com.aspose.email.system.Event<StorageProcessedEventHandler> owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, StorageProcessedEventArgs e) {
        // The invocation list is read when invoke runs, so it reflects the handlers registered at
        // that moment; an exception from one handler stops the later ones.
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            StorageProcessedEventHandler handler = (StorageProcessedEventHandler) iterator.next();
            handler.invoke(sender, e);
        }
    }

    final com.aspose.email.system.Event<StorageProcessedEventHandler> owner;
}
