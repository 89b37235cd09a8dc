/*
 * Removed event of an AlternateViewCollection; its constructor stores an
 * AlternateViewRemovedDispatcher in the owner's removedHandler, which raiseRemoved invokes.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class RemovedEvent extends Event<EventHandler<AlternateViewRemovedEventArgs>> {
    final AlternateViewCollection owner;

    RemovedEvent(AlternateViewCollection owner) {
        this.owner = owner;
        this.owner.removedHandler = new AlternateViewRemovedDispatcher(this);
    }
}
