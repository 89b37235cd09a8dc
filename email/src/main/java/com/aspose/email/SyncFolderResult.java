package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * What changed in a folder since the last synchronization: the new and changed messages, the read
 * flags that changed (item id to read state), the ids of the deleted items, and the state to pass
 * to the next synchronization.
 */
public class SyncFolderResult
{
	private final ExchangeMessageInfoCollection newItems;
	private final ExchangeMessageInfoCollection changedItems;
	private final Dictionary<String, Boolean> readFlagChanged;
	private final String[] deletedItems;
	private final String syncState;

	SyncFolderResult(ExchangeMessageInfoCollection newItems, ExchangeMessageInfoCollection changedItems,
			Dictionary<String, Boolean> readFlagChanged, String[] deletedItems, String syncState)
	{
		this.newItems = newItems;
		this.changedItems = changedItems;
		this.readFlagChanged = readFlagChanged;
		this.deletedItems = deletedItems;
		this.syncState = syncState;
	}

	/**
	 * Gets the messages created since the last synchronization.
	 */
	public ExchangeMessageInfoCollection getNewItems()
	{
		return newItems;
	}

	/**
	 * Gets the messages changed since the last synchronization.
	 */
	public ExchangeMessageInfoCollection getChangedItems()
	{
		return changedItems;
	}

	/**
	 * Gets the items whose read flag changed, by item id.
	 */
	public Dictionary<String, Boolean> getReadFlagChanged()
	{
		return readFlagChanged;
	}

	/**
	 * Gets the ids of the items deleted since the last synchronization.
	 */
	public String[] getDeletedItems()
	{
		return deletedItems;
	}

	/**
	 * Gets the synchronization state to pass to the next synchronization.
	 */
	public String getSyncState()
	{
		return syncState;
	}
}
