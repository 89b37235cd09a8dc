/*
 * Event that keeps its EWSClient and, when built, sets the client's drafts folder delegate to a
 * ServerNotificationRelay7 holding this event.
 */
package com.aspose.email;

class DraftsFolderServerNotificationsEvent extends com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>>
{

    DraftsFolderServerNotificationsEvent(EWSClient client)
    {
        super();
        this.client = client;
        this.client.DraftsFolderServerNotificationsDelegate = new ServerNotificationRelay7(this);
    }
    final EWSClient client;
}
