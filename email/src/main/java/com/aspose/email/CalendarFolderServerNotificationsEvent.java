/*
 * Event that keeps its EWSClient and, when built, sets the client's calendar folder delegate to a
 * ServerNotificationRelay4 holding this event.
 */
package com.aspose.email;

class CalendarFolderServerNotificationsEvent extends com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>>
{

    CalendarFolderServerNotificationsEvent(EWSClient client)
    {
        super();
        this.client = client;
        this.client.CalendarFolderServerNotificationsDelegate = new ServerNotificationRelay4(this);
    }
    final EWSClient client;
}
