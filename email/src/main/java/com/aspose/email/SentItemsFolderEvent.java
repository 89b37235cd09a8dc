package com.aspose.email;

import com.aspose.email.system.Event;

/**
 Event for server notifications on the sent items folder.
*/
class SentItemsFolderEvent extends Event
{

	final EWSClient client; 
	SentItemsFolderEvent(EWSClient client)
	{ 
		this.client = client;
		client.SentItemsFolderServerNotificationsDelegate = new SentItemsFolderEventHandler(this);
	}
}
