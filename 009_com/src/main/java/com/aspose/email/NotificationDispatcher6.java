/*
 * Delivers a notification for a DeletedItemsFolderServerNotificationsEvent to each handler held in
 * its invocationList.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.m;
import com.belvovio.parser.internal.c.a.e.system.n;

import java.util.Iterator;

class NotificationDispatcher6 extends n {
    final DeletedItemsFolderServerNotificationsEvent client;

    NotificationDispatcher6(final DeletedItemsFolderServerNotificationsEvent client) {
        super();
        this.client = client;
    }

    // Forwards the notification to every registered handler.
    public void notify(final Object sender, final ServerNotificationEventArgs args) {
        // A fresh iterator per call means handlers registered after construction are reached too.
        for (final Iterator iterator = this.client.invocationList.iterator(); iterator.hasNext();) {
            final n handler = (n) iterator.next();
            handler.invoke(sender, args);
        }
    }

    @Override
    public void invoke(final Object sender, final m args) {
        // Generic callers land here; the cast rejects any args that are not
        // ServerNotificationEventArgs.
        this.notify(sender, (ServerNotificationEventArgs) args);
    }
}
