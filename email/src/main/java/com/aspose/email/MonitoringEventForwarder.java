/*
 * Handler that MonitoringEventImpl installs as the idle command's invokeHandler. It calls every
 * handler in the event's invocation list, in iteration order, with the original sender and args.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class MonitoringEventForwarder extends EventHandler
{
    MonitoringEventForwarder(MonitoringEventImpl event)
    {
        super();
        this.owner = event;
    }

    @Override
    public void invoke(Object sender, EventArgs args)
    {
        for (Iterator iterator = this.owner.invocationList.iterator(); iterator.hasNext(); )
        {
            EventHandler current = (EventHandler) iterator.next();
            current.invoke(sender, args);
        }
    }

    private final MonitoringEventImpl owner;
}
