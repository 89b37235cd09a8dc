/*
 * Event for the idle command whose constructor wires a MonitoringEventForwarder over this event
 * into the command's invokeHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class MonitoringEventImpl extends Event<EventHandler>
{
    MonitoringEventImpl(ImapIdleCommand command)
    {
        super();
        this.owner = command;
        this.owner.invokeHandler = new MonitoringEventForwarder(this);
    }

    private final ImapIdleCommand owner;
}
