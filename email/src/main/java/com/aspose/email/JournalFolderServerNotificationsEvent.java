/*
 * Event that keeps its EWSClient and, when built, sets the client's journal folder delegate to a
 * ServerNotificationRelay9 holding this event.
 */
package com.aspose.email;

class JournalFolderServerNotificationsEvent extends com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>>
{

    JournalFolderServerNotificationsEvent(EWSClient client)
    {
        super();
        this.client = client;
        this.client.JournalFolderServerNotificationsDelegate = new ServerNotificationRelay9(this);
    }
    final EWSClient client;
}
