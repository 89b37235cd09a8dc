package com.aspose.email;

import com.aspose.email.system.Event;

/**
 * <p>
 * Represents the ItemMoved event of a folder
 * </p>
 */
class ItemMovedEvent extends Event
{
	final FolderInfo folder;

	/**
	 * Initializes a new instance of this class and installs its forwarder on the folder.
	 */
	ItemMovedEvent(FolderInfo folder)
	{
		this.folder = folder;
		(folder).itemMovedHandler = new ItemMovedEventForwarder(this);
	}
}
