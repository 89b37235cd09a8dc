package com.aspose.email;

class EWSClient$5 extends com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>>
{

    EWSClient$5(EWSClient client)
    {
        super();
        this.client = client;
        // Creating this event installs the contacts folder relay on its client.
        this.client.ContactsFolderServerNotificationsDelegate = new ServerNotificationRelay5(this);
    }
    final EWSClient client;
}
