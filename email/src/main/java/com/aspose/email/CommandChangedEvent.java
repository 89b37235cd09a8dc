/*
 * Event bound to one command, which on construction gets an InvocationForwarder of this event as
 * its event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class CommandChangedEvent extends Event<EventHandler> {
    final ICommand command;

    CommandChangedEvent(final ICommand command) {
        super();
        this.command = command;
        // A null command throws NullPointerException here.
        this.command.event = new InvocationForwarder(this);
    }
}
