/*
 * Event that keeps its EWSClient and, when built, sets the client's outbox folder delegate to a
 * ServerNotificationRelay11 holding this event.
 */
package com.aspose.email;

class OutboxFolderServerNotificationsEvent extends com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>>
{

    OutboxFolderServerNotificationsEvent(EWSClient client)
    {
        super();
        this.client = client;
        this.client.OutboxFolderServerNotificationsDelegate = new ServerNotificationRelay11(this);
    }
    final EWSClient client;
}
