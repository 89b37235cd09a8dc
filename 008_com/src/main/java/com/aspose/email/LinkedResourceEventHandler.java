package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class LinkedResourceEventHandler extends EventHandler {
    LinkedResourceEventHandler(LinkedResourceCollection$1 owner) {
        this.collection = owner;
    }

    final LinkedResourceCollection$1 collection;

    @Override
    public void invoke(Object sender, EventArgs args) {
        invokeAll(sender, (LinkedResourceRemovedEventArgs) args);
    }

    // Forwards the event to every handler in the owner's invocation list.
    public void invokeAll(Object sender, LinkedResourceRemovedEventArgs e) {
        for (Iterator iterator = this.collection.invocationList.iterator(); iterator.hasNext();) {
            EventHandler handler = (EventHandler) iterator.next();
            handler.invoke(sender, e);
        }
    }
}
