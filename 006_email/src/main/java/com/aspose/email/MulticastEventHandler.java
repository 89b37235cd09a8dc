/*
 * Event handler that passes one invocation on to every handler in a completion event's invocation
 * list.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.ArrayList;

class MulticastEventHandler extends EventHandler {

    final CommandCompletedEvent event;

    MulticastEventHandler(CommandCompletedEvent evt) {
        event = evt;
    }

    @Override
    public void invoke(Object sender, EventArgs args) {
        for (EventHandler handler : (ArrayList<EventHandler>) this.event.invocationList) {
            // Any Throwable from a handler is swallowed, so the rest of the list still runs.
            try {
                handler.invoke(sender, args);
            } catch (Throwable e) {
            }
        }
    }
}
