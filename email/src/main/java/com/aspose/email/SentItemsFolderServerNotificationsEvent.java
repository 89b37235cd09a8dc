package com.aspose.email;

class SentItemsFolderServerNotificationsEvent extends com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>>
{

    SentItemsFolderServerNotificationsEvent(EWSClient client)
    {
        super();
        this.client = client;
        // Creating this event installs the sent items folder relay on its client.
        this.client.SentItemsFolderServerNotificationsDelegate = new ServerNotificationRelaySecondary(this);
    }
    final EWSClient client;
}
