package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/** 
 <p>Represents a collection of <see cref="T:Aspose.Email.Clients.Imap.ImapMessageInfo" /> objects.</p>
 
*/
public final class ImapMessageInfoCollection extends ImapMessageInfoCollectionBase implements IGenericCollection<ImapMessageInfo>, IGenericEnumerable<ImapMessageInfo>, IGenericList<ImapMessageInfo>
{
	/** 
	 Creates a new empty instance of the ImapMessageInfoCollection.
	 
	*/
	public ImapMessageInfoCollection()
	{
		super();
	}

	/** 
	 Creates a new instance of the ImapMessageInfoCollection from an existing message info collection.
	 
	 @param messageInfoEn An collection of ImapMessageInfo objects.
	*/
	public ImapMessageInfoCollection(Iterable<ImapMessageInfo> messageInfoEn)
	{
		super(EnumerableConverter.convert(messageInfoEn));
	}

	/** 
	 Adds an item to the collection.
	 
	 @param item The ImapMessageInfo object to add.
	*/
	public final void add(ImapMessageInfo item)
	{
		if (item == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}

		synchronized (getSyncRoot())
		{
			super.addItem(item);
		}
	}

	/** 
	 Adds a range of items to the collection.
	 
	 @param messageInfos A collection of ImapMessageInfo objects.
	*/
	public final void addRange(Iterable<ImapMessageInfo> messageInfos)
	{
		if (messageInfos == null)
		{
			return;
		}

		for (ImapMessageInfo msgInfo : messageInfos)
		{
			add(msgInfo);
		}
	}

	/** 
	 Removes the first occurrence of a specific object from the collection.
	 
	 @param item The object to remove from the collection.
	 @return true if item is successfully removed; otherwise false. 
	 This method also returns false if item was not found in the collection.
	*/
	public final boolean remove(ImapMessageInfo item)
	{
		if (item == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}

		int pos = indexOfItem(item);

		if (pos < 0)
		{
			return false;
		}

		synchronized (getSyncRoot())
		{
			super.removeAt(pos);
		}

		return true;
	}

	/** 
	 Removes the collection item at the specified position.
	 
	 @param index The zero-based index of the object to remove.
	*/
	@Override
	public final void removeAt(int index)
	{
		if (index < 0 || index >= size())
		{
			throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", index);
		}

		synchronized (getSyncRoot())
		{
			super.removeAt(index);
		}
	}

	/** 
	 Inserts an item into the collection at the specified position.
	 
	 @param index The zero-based index at which value will be inserted.
	 @param item The object to insert.
	*/
	public final void insert(int index, ImapMessageInfo item)
	{
		if (index < 0 || index > size())
		{
			throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", index);
		}

		synchronized (getSyncRoot())
		{
			super.insertItem(index, item);
		}
	}

	/** 
	 Returns an array of type ImapMessageInfo.
	 
	*/
	public static ImapMessageInfo[] to_(ImapMessageInfoCollection messageInfoCol)
	{
		if (messageInfoCol == null)
		{
			return null;
		}

		List<ImapMessageInfo> result = new List<ImapMessageInfo>(messageInfoCol);
		return result.toArray(new ImapMessageInfo[0]);
	}

	/** 
	 Returns an ImapMessageInfoCollection instance.
	 
	*/
	public static ImapMessageInfoCollection to_ImapMessageInfoCollection(ImapMessageInfo[] messageInfoArr)
	{
		return messageInfoArr == null ? null : new ImapMessageInfoCollection(Array.toGenericList(messageInfoArr));
	}

	/** 
	 Returns a generic list of type ImapMessageInfo.
	 
	*/
	public static List<ImapMessageInfo> to_List(ImapMessageInfoCollection messageInfoCol)
	{
		return messageInfoCol == null ? null : new List<ImapMessageInfo>(messageInfoCol);
	}

	/** 
	 Returns an ImapMessageInfoCollection instance.
	 
	*/
	public static ImapMessageInfoCollection to_ImapMessageInfoCollection(List<ImapMessageInfo> messageInfoLst)
	{
		return messageInfoLst == null ? null : new ImapMessageInfoCollection(messageInfoLst);
	}

	@Override
	public final Object getSyncRoot()
	{
		return syncRoot;
	}

	private final Object syncRoot = new Object();

	private List<ElementProcessingException> exceptions;

	public final java.util.List<ElementProcessingException> getExceptions()
	{
		return ensureExceptions();
	}

	List<ElementProcessingException> ensureExceptions()
	{
		if (exceptions == null)
		{
			exceptions = new List<ElementProcessingException>();
		}
		return exceptions;
	}
}
