/*
 * Creating the source installs a CompletedEventInvoker as the owning operation's completedHandler,
 * so invoking that handler reaches every handler added here.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class CompletedEventSource extends Event<EventHandler>  {

    final NotifyingOperation owner;

    CompletedEventSource(NotifyingOperation owner) {
        this.owner = owner;
        owner.completedHandler = new CompletedEventInvoker(this);
    }

}
