package com.aspose.email;

import com.aspose.email.system.Event;

/**
 Event for server notifications on the drafts folder.
*/
class DraftsFolderEvent extends Event
{
	final EWSClient client; 
	DraftsFolderEvent(EWSClient client)
	{ 
		this.client = client;
		client.DraftsFolderServerNotificationsDelegate = new DraftsFolderEventHandler(this);
	}
}
