/*
 * Acts as a single EventHandler for the inbox-folder notification event and relays each call to
 * every handler held by the owning event.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class NotificationDispatcher8 extends EventHandler {
    final InboxFolderServerNotificationsEvent owner;

    NotificationDispatcher8(InboxFolderServerNotificationsEvent owner) {
        this.owner = owner;
    }

    /**
     * Walks the owner's invocation list in order and gives each handler the same sender and
     * arguments. An exception ends the walk early.
     */
    public void fireNotification(Object paramObject, ServerNotificationEventArgs paramServerNotificationEventArgs) {
        Iterator localIterator = this.owner.invocationList.iterator();
        while (localIterator.hasNext()) {
            EventHandler localServerNotificationEventHandler = (EventHandler) localIterator.next();
            localServerNotificationEventHandler.invoke(paramObject, paramServerNotificationEventArgs);
        }
    }

    @Override
    public void invoke(Object sender, EventArgs e) {
        // Accepts only ServerNotificationEventArgs; other EventArgs raise ClassCastException at
        // this cast.
        fireNotification(sender, (ServerNotificationEventArgs) e);
    }
}
