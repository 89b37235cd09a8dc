/*
 * Event handler that passes each linked-resource-removed event on to every handler registered on
 * the owning event, in invocation-list order, with the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class LinkedResourceEventHandler extends EventHandler {
    LinkedResourceEventHandler(com.aspose.email.system.Event<?> owner) {
        // Keeps the owning event so that invokeAll can read its current invocation list at
        // dispatch time.
        this.collection = owner;
    }

    final com.aspose.email.system.Event<?> collection;

    @Override
    public void invoke(Object sender, EventArgs args) {
        // The arguments are cast to LinkedResourceRemovedEventArgs, so any other EventArgs type
        // fails with a ClassCastException.
        invokeAll(sender, (LinkedResourceRemovedEventArgs) args);
    }

    // Forwards the event to every handler in the owner's invocation list.
    public void invokeAll(Object sender, LinkedResourceRemovedEventArgs e) {
        for (Iterator iterator = this.collection.invocationList.iterator(); iterator.hasNext();) {
            EventHandler handler = (EventHandler) iterator.next();
            // Handlers run one by one on the caller's thread; an exception from one handler stops
            // the remaining handlers.
            handler.invoke(sender, e);
        }
    }
}
