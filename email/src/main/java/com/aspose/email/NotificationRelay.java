/*
 * Event handler that forwards one notification to every handler in the source's invocationList, in
 * list order, with the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class NotificationRelay extends EventHandler {
    final RootFolderServerNotificationsEvent source;

    NotificationRelay(RootFolderServerNotificationsEvent source) {
        super();
        this.source = source;
    }

    public void invokeHandlers(Object sender, ServerNotificationEventArgs args) {
        for (Iterator iterator = source.invocationList.iterator(); iterator.hasNext();) {
            EventHandler handler = (EventHandler) iterator.next();
            handler.invoke(sender, args);
        }
    }

    /**
     * args must be a ServerNotificationEventArgs for the cast; an exception from one handler stops
     * the ones after it.
     */
    @Override
    public void invoke(Object sender, EventArgs args) {
        invokeHandlers(sender, (ServerNotificationEventArgs) args);
    }
}
