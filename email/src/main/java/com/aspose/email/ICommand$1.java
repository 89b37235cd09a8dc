package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class ICommand$1 extends Event<EventHandler> {
    final ICommand command;

    ICommand$1(final ICommand command) {
        super();
        // Assigned first because the next statement reads it; a null command throws there.
        this.command = command;
        ((ICommand) this.command).event = new InvocationForwarder(this);
    }
}
