/*
 * Lets one EventHandler stand for several: invoke walks owner.invocationList in iteration order,
 * passing the same sender and arguments to each item.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

// forwards the event to every handler in the owner's invocation list
class MulticastEventHandler extends EventHandler {
    final MapiCalendarEventRecurrence$1 owner;

    MulticastEventHandler(MapiCalendarEventRecurrence$1 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, EventArgs e) {
        // An exception thrown by any handler ends the loop, so the handlers after it are not
        // called.
        for (Iterator it = this.owner.invocationList.iterator(); it.hasNext(); ) {
            EventHandler item = (EventHandler) it.next();
            item.invoke(sender, e);
        }
    }
}
