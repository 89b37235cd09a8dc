package com.aspose.email;

class EWSClient$1 extends com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>>
{

    EWSClient$1(EWSClient client)
    {
        super();
        this.client = client;
        // Creating this event installs the root folder relay on its client.
        this.client.RootFolderServerNotificationsDelegate = new ServerNotificationRelayPrimary(this);
    }
    final EWSClient client;
}
