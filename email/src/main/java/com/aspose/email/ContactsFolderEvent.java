package com.aspose.email;

import com.aspose.email.system.Event;

/**
 Event for server notifications on the contacts folder.
*/
class ContactsFolderEvent extends Event
{
	final EWSClient client; 
	ContactsFolderEvent(EWSClient client)
	{ 
		this.client = client;
		client.ContactsFolderServerNotificationsDelegate = new ContactsFolderEventHandler(this);
	}
}
