/*
 * Event handler that relays each invocation to every handler in its CommandChangedEvent's
 * invocation list, in iteration order, with the same sender and args.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class InvocationForwarder extends EventHandler {
    final CommandChangedEvent owner;

    InvocationForwarder(CommandChangedEvent event) {
        super();
        owner = event;
    }

    @Override
    public void invoke(Object sender, EventArgs args) {
        // A handler that throws stops the handlers after it, and the exception reaches the caller.
        for (Iterator iterator = (owner.invocationList).iterator(); (iterator)
                .hasNext();) {
            EventHandler current = (EventHandler) (iterator).next();
            current.invoke(sender, args);
        }
    }
}
