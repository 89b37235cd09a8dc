/*
 * Relays an event to each handler held by its owning CalendarFolderServerNotificationsEvent, in
 * the order owner.invocationList iterates. invoke narrows the general m argument to
 * ServerNotificationEventArgs before dispatching.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.m;
import com.belvovio.parser.internal.c.a.e.system.n;

import java.util.Iterator;

// Forwards a server notification to every delegate in the owner's invocation list
class NotificationInvoker4 extends n
{
    final CalendarFolderServerNotificationsEvent owner;
    
    NotificationInvoker4(CalendarFolderServerNotificationsEvent owner)
    {
        super();
        this.owner = owner;
    }
    
    public void dispatch(Object sender, ServerNotificationEventArgs e)
    {
        // The list is read at each dispatch, so later changes on the owner take effect next time;
        // a handler that throws stops the ones after it.
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
        {
            n d = (n) iterator.next();
            d.invoke(sender, e);
        }
    }
    
    @Override
    public void invoke(Object sender, m e)
    {
        // Throws ClassCastException if e is not a ServerNotificationEventArgs.
        dispatch(sender, (ServerNotificationEventArgs)e);
    }
}
