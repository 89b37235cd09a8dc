/*
 * Relays one call to every handler in the owning event's invocation list, in iteration order,
 * passing each the same sender and arguments. An exception thrown by one handler stops the
 * handlers after it.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class RecurrenceHandlerRelay extends EventHandler
{

    final com.aspose.email.system.Event<EventHandler> owner;
    RecurrenceHandlerRelay(com.aspose.email.system.Event<EventHandler> owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void invoke(Object arg1, EventArgs arg2)
    {
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
        {
            EventHandler deleg = (EventHandler) iterator.next();
            deleg.invoke(arg1, arg2);
        }

    }


}
