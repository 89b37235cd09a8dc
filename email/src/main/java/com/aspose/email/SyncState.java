package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 <p>Represents the state of an EWS folder synchronization: the folder, what is synchronized
 (a <code>SyncFolderType</code> value), the server's item and folder sync states and the item ids to ignore.</p>
*/
public class SyncState
{
	private String folderUri;
	private int syncType = SyncFolderType.Items;
	private String itemsSyncState;
	private String foldersSyncState;
	private final List<String> ignoredItemIds = new List<String>();

	/** 
	 Creates a state that synchronizes from the start.
	*/
	public SyncState()
	{
	}

	/** 
	 Creates a state that synchronizes the items of the given folder from the start.
	 
	 @param folderUri The folder uri.
	*/
	public SyncState(String folderUri)
	{
		this.folderUri = folderUri;
	}

	public final String getFolderUri()
	{
		return folderUri;
	}

	public final void setFolderUri(String value)
	{
		folderUri = value;
	}

	/** 
	 Gets what is synchronized (a <code>SyncFolderType</code> value).
	*/
	public final int getSyncType()
	{
		return syncType;
	}

	public final void setSyncType(int value)
	{
		syncType = value;
	}

	/** 
	 Gets the items sync state returned by the server; null or empty synchronizes from the start.
	*/
	public final String getItemsSyncState()
	{
		return itemsSyncState;
	}

	public final void setItemsSyncState(String value)
	{
		itemsSyncState = value;
	}

	/** 
	 Gets the folders sync state returned by the server; null or empty synchronizes from the start.
	*/
	public final String getFoldersSyncState()
	{
		return foldersSyncState;
	}

	public final void setFoldersSyncState(String value)
	{
		foldersSyncState = value;
	}

	/** 
	 Gets the ids of the items to leave out of the synchronization.
	*/
	public final List<String> getIgnoredItemIds()
	{
		return ignoredItemIds;
	}
}
