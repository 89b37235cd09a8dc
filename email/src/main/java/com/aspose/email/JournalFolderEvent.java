package com.aspose.email;

import com.aspose.email.system.Event;

/**
 Event for server notifications on the journal folder.
*/
class JournalFolderEvent extends Event
{
	final EWSClient client; 
	JournalFolderEvent(EWSClient client)
	{ 
		this.client = client;
		client.JournalFolderServerNotificationsDelegate = new JournalFolderEventHandler(this);
	}
}
