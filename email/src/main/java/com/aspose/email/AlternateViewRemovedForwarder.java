/*
 * Lets one call reach every handler currently in a wrapped event's invocation list, in list order,
 * passing each the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class AlternateViewRemovedForwarder extends EventHandler {
    final Event<EventHandler<AlternateViewRemovedEventArgs>> delegate;

    AlternateViewRemovedForwarder(Event<EventHandler<AlternateViewRemovedEventArgs>> alternateViewCollection$2) {
        this.delegate = alternateViewCollection$2;
    }

    public void dispatch(Object sender, AlternateViewRemovedEventArgs e) {
        Iterator it = this.delegate.invocationList.iterator();
        while (it.hasNext()) {
            ((EventHandler) it.next()).invoke(sender, e);
        }
    }

    /**
     * The cast means callers must pass AlternateViewRemovedEventArgs; any other EventArgs raises
     * ClassCastException.
     */
    @Override
    public void invoke(Object sender, EventArgs e) {
        dispatch(sender, (AlternateViewRemovedEventArgs) e);
    }
}
