package com.aspose.email;

import com.aspose.email.system.Event;

/**
 Event for server notifications on the notes folder.
*/
class NotesFolderEvent extends Event
{
	final EWSClient client; 
	NotesFolderEvent(EWSClient client)
	{ 
		this.client = client;
		client.NotesFolderServerNotificationsDelegate = new NotesFolderEventHandler(this);
	}
}
