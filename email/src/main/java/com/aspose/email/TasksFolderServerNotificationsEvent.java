/*
 * Event that keeps its EWSClient and, when built, sets the client's tasks folder delegate to a
 * ServerNotificationRelay3 holding this event.
 */
package com.aspose.email;

class TasksFolderServerNotificationsEvent extends com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>>
{

    TasksFolderServerNotificationsEvent(EWSClient client)
    {
        super();
        this.client = client;
        this.client.TasksFolderServerNotificationsDelegate = new ServerNotificationRelay3(this);
    }
    final EWSClient client;
}
