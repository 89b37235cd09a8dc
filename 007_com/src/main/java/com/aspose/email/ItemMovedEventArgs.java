/*
 * Carries the data for an item-moved event: the item's entry ID string, its property collection
 * and an optional destination folder. An instance can be built from a MessageInfo, a FolderInfo or
 * raw values. The public constructors pass null as the destination.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

public class ItemMovedEventArgs extends EventArgs
{
	private final MapiPropertyCollection itemProperties;
	private final String entryId;
	private final FolderInfo destinationFolder;

	ItemMovedEventArgs(MessageInfo itemInfo, FolderInfo destinationFolder)
	{
		this.destinationFolder = destinationFolder;
		this.entryId = itemInfo.getEntryIdString();
			this.itemProperties = itemInfo.getProperties();
	}

	ItemMovedEventArgs(FolderInfo itemInfo, FolderInfo destinationFolder)
	{
		this.destinationFolder = destinationFolder;
		this.entryId = itemInfo.getEntryIdString();
		this.itemProperties = itemInfo.getProperties();
	}

	ItemMovedEventArgs(String entryId, MapiPropertyCollection itemProperties, FolderInfo destinationFolder)
	{
		this.destinationFolder = destinationFolder;
		this.entryId = entryId;
		this.itemProperties = itemProperties;
	}

	/**
	 * The destination stays null here, so getDestinationFolder returns null for events built this
	 * way.
	 */
	public ItemMovedEventArgs(MessageInfo itemInfo) 
	{
		this(itemInfo, null);
	}

	public ItemMovedEventArgs(FolderInfo itemInfo)
	{
		this(itemInfo, null);
	}

	public ItemMovedEventArgs(String entryId, MapiPropertyCollection itemProperties)
	{
		this(entryId,itemProperties,null);
	}

	public MapiPropertyCollection getItemProperties() { return itemProperties; }

	public String getEntryId() { return entryId; }

	public FolderInfo getDestinationFolder() { return destinationFolder; }

	/**
	 * True if either of two property keys is present. isFolder tests a different key, so both or
	 * neither may be true.
	 */
	public boolean isMessage()
	{
		return itemProperties.containsKey(1703966L)
				|| itemProperties.containsKey(1703967L);
	}	

	public boolean isFolder()
	{
		return itemProperties.containsKey(906625035L);
	}
}
