/*
 * Event that keeps its EWSClient and, when built, sets the client's contacts folder delegate to a
 * ServerNotificationRelay5 holding this event.
 */
package com.aspose.email;

class ContactsFolderServerNotificationsEvent extends com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>>
{

    ContactsFolderServerNotificationsEvent(EWSClient client)
    {
        super();
        this.client = client;
        this.client.ContactsFolderServerNotificationsDelegate = new ServerNotificationRelay5(this);
    }
    final EWSClient client;
}
