package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;

/**
 Provides a collection to manage {@link ImapFolderInfo}.

 A {@link ImapFolderInfoCollection} object contains zero or more
 {@link ImapFolderInfo} objects.

 <p>The {@link ImapFolderInfoCollection} class implements the
 {@link com.aspose.email.system.collections.generic.IGenericEnumerable}
 interface to allow iterating IMAP folders in the collection.

 For more information,
 see the {@link ImapFolderInfo} class.

 @see ImapFolderInfo
 */
public final class ImapFolderInfoCollection extends ImapFolderInfoCollectionBase implements IGenericCollection<ImapFolderInfo>, IGenericEnumerable<ImapFolderInfo>, IGenericList<ImapFolderInfo>
{
	 private final Dictionary<String, ImapFolderInfo> itemsByName = new Dictionary<String, ImapFolderInfo>();

	 private final Object syncRoot = new Object();

	/**
	 Initializes a new instance of the <see cref="ImapFolderInfoCollection"/> class.
	*/
	public ImapFolderInfoCollection()
	{
	}

	/**
	 Initializes a new instance of the <see cref="ImapFolderInfoCollection"/> class.
	 @param items The folders to add.
	*/
	public ImapFolderInfoCollection (ImapFolderInfo ... items)
	{
		addRange( com.aspose.email.system.Array.toGenericList (items ));
	}

	/**
	 Adds {@link ImapFolderInfo} objects to the end of this collection.
	
	 @param values The collection whose elements should be added to the end of this collection.
	 If null, nothing is added.
	 */
	public final void addRange(IGenericEnumerable<ImapFolderInfo> values)
	{
		if (values != null)
		{
			for(java.util.Iterator<ImapFolderInfo> iterator = values.iterator(); iterator.hasNext();)
			{
				ImapFolderInfo item = iterator.next();
				add(item);
			}
		}
	}

	/**
	 Adds the specified {@link ImapFolderInfo} to this collection.
	
	 @param item The folder to add.
	*/
	public final void add(ImapFolderInfo item)
	{
		if (item == null)
		{
			throw new AsposeArgumentNullException(zbfi.a(new byte[]{}));
		}

		synchronized (getSyncRoot())
		{
			if (item.getName() != null)
			{
				if (!itemsByName.containsKey(item.getName()))
				{
					itemsByName.addItem(item.getName(), item);
				}
				else
				{
					itemsByName.set_Item(item.getName(), item);
				}
			}

			addToBase(item);
		}
	}

	/**
	 Adds an item to this collection.
	
	 @param item The object to add to this collection.
	*/
	private void addToBase(ImapFolderInfo item)
	{
		super.addItem(item);
	}

	/**
	 Removes the element at the specified index.
	
	 @param index The index of the element to remove.
	*/
	private void removeFromBase(int index)
	{
		super.removeAt(index);
	}

	/**
	 Removes the element at the specified index.
	
	 @param index The index of the element to remove.
	*/
	@Override
	public final void removeAt(int index )
	{
		if (index < 0 || index >= size())
		{
			throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range", zbfi.a(new byte[]{}));
		}

		synchronized (getSyncRoot())
		{
			ImapFolderInfo item = get_Item(index);
			removeFromBase(index);
			if (item.getName() != null)
			{
				itemsByName.removeItemByKey(item.getName());
			}
		}
	}

	/**
	 Gets an object that can be used to synchronize access to the collection.
	
	 @return An object that can be used to synchronize access to the collection.
	*/
	@Override
	public final Object getSyncRoot()
	{
		return syncRoot;
	}

}
