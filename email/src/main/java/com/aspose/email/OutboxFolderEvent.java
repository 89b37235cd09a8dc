package com.aspose.email;

import com.aspose.email.system.Event;

/**
 Event for server notifications on the outbox folder.
*/
class OutboxFolderEvent extends Event
{ 
	final EWSClient client; 
	OutboxFolderEvent(EWSClient client)
	{ 
		this.client = client;
		client.OutboxFolderServerNotificationsDelegate = new OutboxFolderEventHandler(this);
	}
}
