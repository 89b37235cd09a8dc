/*
 * Ties an event to its command and hands the command a dispatcher built from this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class CommandEvent extends Event<EventHandler> {
    final ICommand owner;

    /**
     * Owner must be non-null, since its event field is dereferenced and overwritten here.
     */
    CommandEvent(ICommand owner) {
        this.owner = owner;

        //JAVA: this is invocation forwarder.
        owner.event = new CommandEventDispatcher(this);
    }
}
