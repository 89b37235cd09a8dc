/*
 * Event that keeps its EWSClient and, when built, sets the client's deleted items folder delegate
 * to a ServerNotificationRelay6 holding this event.
 */
package com.aspose.email;

class DeletedItemsFolderServerNotificationsEvent extends com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>>
{

    DeletedItemsFolderServerNotificationsEvent(EWSClient client)
    {
        super();
        this.client = client;
        this.client.DeletedItemsFolderServerNotificationsDelegate = new ServerNotificationRelay6(this);
    }
    final EWSClient client;
}
