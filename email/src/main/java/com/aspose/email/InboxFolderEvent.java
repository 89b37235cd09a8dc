package com.aspose.email;

import com.aspose.email.system.Event;

/**
 Event for server notifications on the inbox folder.
*/
class InboxFolderEvent extends Event
{
	final EWSClient client; 
	InboxFolderEvent(EWSClient client)
	{ 
		this.client = client;
		client.InboxFolderServerNotificationsDelegate = new InboxFolderEventHandler(this);
	}
}
