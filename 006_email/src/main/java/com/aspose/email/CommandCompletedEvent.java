/*
 * Completion event tied to one command; constructing it installs that command's completed handler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class CommandCompletedEvent extends Event {

    final CompletableCommand owner;

    CommandCompletedEvent(CompletableCommand command) {
        owner = command;
        owner.completedHandler = new SafeEventInvoker(this);
    }
}
