package com.aspose.email;

import com.aspose.email.system.Event;

/**
 Event for server notifications on the root folder.
*/
class RootFolderEvent extends Event
{
	final EWSClient client; 
	RootFolderEvent(EWSClient client)
	{ 
		this.client = client;
		client.RootFolderServerNotificationsDelegate = new RootFolderEventHandler(this);
	}
}
