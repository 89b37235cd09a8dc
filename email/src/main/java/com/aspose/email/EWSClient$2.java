package com.aspose.email;

class EWSClient$2 extends com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>>
{

    EWSClient$2(EWSClient client)
    {
        super();
        this.client = client;
        // Despite its number, this event installs the sent items folder relay on its client.
        this.client.SentItemsFolderServerNotificationsDelegate = new ServerNotificationRelaySecondary(this);
    }
    final EWSClient client;
}
