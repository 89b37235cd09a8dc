package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;

/** 
 Represents a collection of <see cref="ImapFolderInfo"/> objects.
*/
public final class ImapFolderInfoCollection extends ImapFolderInfoCollectionBase implements IGenericCollection<ImapFolderInfo>, IGenericEnumerable<ImapFolderInfo>, IGenericList<ImapFolderInfo>
{
	private final Object syncLock;

	/** 
	 Initializes a new instance of the ImapFolderInfoCollection class.

	*/
	public ImapFolderInfoCollection()
	{
		syncLock = new Object();
	}

	/** 
	 Initializes a new instance of the ImapFolderInfoCollection class.

	 @param folders The folders.
	*/
	public ImapFolderInfoCollection(ImapFolderInfo ... folders)
	{
		syncLock = new Object();
		addRange(Array.toGenericList(folders));
	}

	/** 
	 Add range of ImapFolderInfo items.

	 @param folders The folders.
	*/
	public final void addRange(IGenericEnumerable<ImapFolderInfo> folders)
	{
		if (folders != null)
		{
			for (ImapFolderInfo folder : folders)
			{
				this.add(folder);
			}
		}
	}

	/** 
	 Adds a folder to the collection.

	 @param item The ImapFolderInfo to add to the collection.
	*/
	public final void add(ImapFolderInfo item)
	{
		if (item == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		synchronized (getSyncRoot())
		{
			addFolder(item);
		}
	}

	private void addFolder(ImapFolderInfo item)
	{
		super.addItem(item);
	}

	private void removeFolderAt(int index)
	{
		super.removeAt(index);
	}

	/** 
	 Removes the item at the specified index.

	 @param index The index.
	*/
	@Override
	public final void removeAt(int index)
	{
		if (index < 0 || index >= size())
		{
			throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range", StringDecoder.decode(new byte[]{}));
		}

		synchronized (getSyncRoot())
		{
			removeFolderAt(index);
		}
	}

	/** 
	 Gets an object that can be used to synchronize access to the collection from multiple threads.

	 @return An object that can be used to synchronize access to the collection from multiple threads.
	*/
	@Override
	public final Object getSyncRoot()
	{
		return syncLock;
	}
}
