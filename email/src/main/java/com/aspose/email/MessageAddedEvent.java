package com.aspose.email;

import com.aspose.email.system.Event;

/**
 * <p>
 * Represents the MessageAdded event of a message folder.
 * </p>
 */
class MessageAddedEvent extends Event
{
	final FolderInfo folder;

	/**
	 * Initializes a new instance of this class and installs its forwarder on the folder.
	 */
	MessageAddedEvent(FolderInfo folder)
	{
		this.folder = folder;
		(folder).messageAddedHandler = new MessageAddedEventForwarder(this);
	}
}
