package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * Event arguments that are passed on to {@link ItemMovedEventHandler} delegate and related to Email Items that are moved.
*/
public class ItemMovedEventArgs extends EventArgs {
	private final MapiPropertyCollection properties;
	private final String entryId;
	private final FolderInfo destinationFolder;

	/**
	 * Entry ID and properties are read from the message when the args are built. A null message
	 * throws NullPointerException.
	 */
	ItemMovedEventArgs(MessageInfo message, FolderInfo parent) {
		destinationFolder = parent;

		entryId = message.getEntryIdString();
		this.properties = message.getProperties();
	}

	ItemMovedEventArgs(FolderInfo folder, FolderInfo parent) {
		destinationFolder = parent;

		entryId = folder.getEntryIdString();
		this.properties = folder.getProperties();
	}

	/**
	 * Stores the id and properties as given, without checks.
	 */
	ItemMovedEventArgs(String id, MapiPropertyCollection props, FolderInfo parent) {
		destinationFolder = parent;
		entryId = id;
		properties = props;
	}

	/**
	 * The public constructors leave the destination folder null.
	 */
	public ItemMovedEventArgs(MessageInfo message) {
		this(message, null);
	}

	public ItemMovedEventArgs(FolderInfo folder) {
		this(folder, null);
	}

	public ItemMovedEventArgs(String id, MapiPropertyCollection props) {
		this(id, props, null);
	}

	/**
	 * returns the properties
	 * 
	 * @return the collection of extended properties associated with the item
	*/
	public MapiPropertyCollection getItemProperties() {
		return properties;
	}

	/**
	 * returns the entryId
	 * 
	 * @return the id of the item
	*/
	public String getEntryId() {
		return entryId;
	}

	/**
	 * returns the destinationFolder
	 * 
	 * @return the folder where item is moved
	*/
	public FolderInfo getDestinationFolder() {
		return destinationFolder;
	}
}
