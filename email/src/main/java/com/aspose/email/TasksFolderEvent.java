package com.aspose.email;

import com.aspose.email.system.Event;

/**
 Event for server notifications on the tasks folder.
*/
class TasksFolderEvent extends Event
{
	final EWSClient client; 
	TasksFolderEvent(EWSClient client)
	{ 
		this.client = client;
		client.TasksFolderServerNotificationsDelegate = new TasksFolderEventHandler(this);
	}
}
