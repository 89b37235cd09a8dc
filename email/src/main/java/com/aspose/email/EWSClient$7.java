package com.aspose.email;

class EWSClient$7 extends com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>>
{

    EWSClient$7(EWSClient client)
    {
        super();
        this.client = client;
        // Creating this event installs the drafts folder relay on its client.
        this.client.DraftsFolderServerNotificationsDelegate = new ServerNotificationRelay7(this);
    }
    final EWSClient client;
}
