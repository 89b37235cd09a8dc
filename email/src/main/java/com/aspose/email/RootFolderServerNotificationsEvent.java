/*
 * Event that keeps its EWSClient and, when built, sets the client's root folder delegate to a
 * ServerNotificationRelayPrimary holding this event.
 */
package com.aspose.email;

class RootFolderServerNotificationsEvent extends com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>>
{

    RootFolderServerNotificationsEvent(EWSClient client)
    {
        super();
        this.client = client;
        this.client.RootFolderServerNotificationsDelegate = new ServerNotificationRelayPrimary(this);
    }
    final EWSClient client;
}
