/*
 * Event that keeps its EWSClient and, when built, sets the client's notes folder delegate to a
 * ServerNotificationRelay10 holding this event.
 */
package com.aspose.email;

class NotesFolderServerNotificationsEvent extends com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>>
{

    NotesFolderServerNotificationsEvent(EWSClient client)
    {
        super();
        this.client = client;
        this.client.NotesFolderServerNotificationsDelegate = new ServerNotificationRelay10(this);
    }
    final EWSClient client;
}
