/*
 * An event handler that forwards each invocation to every handler in the owner RecurrenceEvent's
 * invocation list, in iteration order, with the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class RecurrenceChangeHandler
    extends EventHandler {

    final RecurrenceEvent owner;

    RecurrenceChangeHandler(final RecurrenceEvent owner) {
        super();

        this.owner = owner;
    }

    /**
     * Passes the event on to every handler in the owner's invocation list.
     */
    @Override
    public void invoke(Object sender, EventArgs e) {
        // The list is read at each call, so handlers added to the owner later are reached; an
        // exception from one handler stops the rest.
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            EventHandler handler = (EventHandler) iterator.next();
            handler.invoke(sender, e);
        }
    }
}
