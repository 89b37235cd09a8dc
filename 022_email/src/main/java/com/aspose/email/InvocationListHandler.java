/*
 * Forwards each invoke call to the handlers in the owner's invocation list, one after another,
 * passing the same sender and event arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class InvocationListHandler
        extends EventHandler
{
    final MapiCalendarEventRecurrence$1 owner;

    InvocationListHandler(MapiCalendarEventRecurrence$1 owner)
    {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, EventArgs e)
    {
        for (Object handler : owner.invocationList)
            ((EventHandler) handler).invoke(sender, e);
    }
}
