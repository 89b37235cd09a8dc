/*
 * Lets one EventHandler stand for the owning AttachmentCollectionChangedEvent. The owner's
 * invocationList is read afresh on every invoke, so handlers added after construction are called
 * too.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

/**
 * Forwards an invocation to every handler in the owner's invocation list.
 *
 */
class InvocationForwarder extends EventHandler {
    InvocationForwarder(AttachmentCollectionChangedEvent Owner) {this.Owner = Owner;}
    final AttachmentCollectionChangedEvent Owner;

    @Override
    public void invoke(Object sender, EventArgs e) {
        // Handlers run in iteration order with the same sender and arguments, and one that throws
        // stops the rest from being called.
        for (Iterator iterator = Owner.invocationList.iterator(); iterator.hasNext();) {
            EventHandler item = (EventHandler) iterator.next();
            item.invoke(sender, e);
        }
    }
}
