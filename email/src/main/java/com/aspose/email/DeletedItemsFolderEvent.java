package com.aspose.email;

import com.aspose.email.system.Event;

/**
 Event for server notifications on the deleted items folder.
*/
class DeletedItemsFolderEvent extends Event
{
	final EWSClient client; 
	DeletedItemsFolderEvent(EWSClient client)
	{ 
		this.client = client;
		client.DeletedItemsFolderServerNotificationsDelegate = new DeletedItemsFolderEventHandler(this);
	}
}
