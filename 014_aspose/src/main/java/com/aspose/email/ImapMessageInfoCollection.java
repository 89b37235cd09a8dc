package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents a collection of MessageInfo objects.
 */
public final class ImapMessageInfoCollection
        extends
        ImapMessageInfoCollectionBase
        implements
        IGenericCollection<ImapMessageInfo>, IGenericEnumerable<ImapMessageInfo>, IGenericList<ImapMessageInfo>
{
	private final Object syncLock = new Object();

	/**
	 * Initializes a new instance of the ImapMessageInfoCollection class.
	 */
	public ImapMessageInfoCollection()
	{
	}

	/**
	 * Initializes a new instance of the ImapMessageInfoCollection class.
	 *
	 * @param messageInfoEn A sequence of ImapMessageInfo objects
	 */
	public ImapMessageInfoCollection(Iterable<ImapMessageInfo> messageInfoEn)
	{
		super(IterableHelper.toList(messageInfoEn));
	}

	/**
	 * Adds a new ImapMessageInfo object to the collection.
	 *
	 * @param item The new collection item.
	 */
	public final void add(ImapMessageInfo item)
	{
		if (item == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decodeString(new byte[]{}));
		}

		synchronized (getSyncRoot())
		{
			super.addItem(item);
		}
	}

	/**
	 * Adds the specified ImapMessageInfo objects to the collection.
	 *
	 * @param messageInfos A sequence of ImapMessageInfo objects.
	 */
	public final void addRange(Iterable<ImapMessageInfo> messageInfos)
	{
		if (messageInfos == null)
		{
			return;
		}

		for (ImapMessageInfo messageInfo : messageInfos)
		{
			add(messageInfo);
		}
	}


	/**
	 * Removes the specified item.
	 *
	 * @param item The collection item
	 * @return System.Boolean.
	 */
	public final boolean remove(ImapMessageInfo item)
	{
		if (item == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decodeString(new byte[]{}));
		}

		int index = indexOfItem(item);
		if (index < 0)
		{
			return false;
		}

		synchronized (getSyncRoot())
		{
			super.removeAt(index);
		}
		return true;
	}

	/**
	 * Removes the item at the specified position.
	 *
	 * @param index Index of the collection item.
	 */
	@Override
	public final void removeAt(int index)
	{
		if ((index >= 0 && index < size()))
		{
			synchronized (getSyncRoot())
			{
				super.removeAt(index);
			}
			return;
		}

		throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", index);
	}

	/**
	 * Inserts a new collection item at the specified position.
	 *
	 * @param index Item index.
	 * @param item The new collection item.
	 */
	public final void insert(int index, ImapMessageInfo item)
	{
		if ((index >= 0 && index <= size()))
		{
			synchronized (getSyncRoot())
			{
				super.insertItem(index, item);
			}
			return;
		}

		throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", index);
	}

	public static ImapMessageInfo[] to_(ImapMessageInfoCollection messageInfoCol)
	{
		if (messageInfoCol == null)
		{
			return null;
		}

		List<ImapMessageInfo> messageInfoLst = new List<ImapMessageInfo>(messageInfoCol);
		return messageInfoLst.toArray(new ImapMessageInfo[0]);
	}

	public static ImapMessageInfoCollection to_ImapMessageInfoCollection(ImapMessageInfo[] messageInfoArr)
	{
		if (messageInfoArr == null)
		{
			return null;
		}

		return new ImapMessageInfoCollection(Array.toGenericList(messageInfoArr));
	}

	public static List<ImapMessageInfo> to_List(ImapMessageInfoCollection messageInfoCol)
	{
		if (messageInfoCol == null)
		{
			return null;
		}

		return new List<ImapMessageInfo>(messageInfoCol);
	}

	public static ImapMessageInfoCollection to_ImapMessageInfoCollection(List<ImapMessageInfo> messageInfoLst)
	{
		if (messageInfoLst == null)
		{
			return null;
		}

		return new ImapMessageInfoCollection(messageInfoLst);
	}

	/**
	 * Gets the SyncRoot object of the list
	 * @return Object
     */
	@Override
	public final Object getSyncRoot()
	{
		return this.syncLock;
	}

	private List<ElementProcessingException> exceptionList;

	/**
	 * Returns a list of exceptions in relation to the list
	 * @return List
     */
	public final java.util.List<ElementProcessingException> getExceptions()
	{
		return getOrCreateExceptions();
	}

	List<ElementProcessingException> getOrCreateExceptions()
	{
		if (exceptionList == null)
		{
			exceptionList = new List<ElementProcessingException>();
		}
		return exceptionList;
	}
}
