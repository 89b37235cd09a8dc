/*
 * Event tied to one command, which construction points at this event through a new invoker.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class CommandEvent extends Event<EventHandler> {
    private final ICommand owner;

    CommandEvent(ICommand owner) {
        this.owner = owner;
        // Overwrites the command's invoker, so a later CommandEvent for the same command replaces
        // this binding.
        owner.invoker = new EventInvoker(this);
    }
}
