/*
 * Event that keeps its EWSClient and, when built, sets the client's inbox folder delegate to a
 * ServerNotificationRelay8 holding this event.
 */
package com.aspose.email;

class InboxFolderServerNotificationsEvent extends com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>>
{

    InboxFolderServerNotificationsEvent(EWSClient client)
    {
        super();
        this.client = client;
        this.client.InboxFolderServerNotificationsDelegate = new ServerNotificationRelay8(this);
    }
    final EWSClient client;
}
