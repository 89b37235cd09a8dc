package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
  
 Represents a collection of ImapMessageInfo objects.

*/
public final class ImapMessageInfoCollection extends ImapMessageInfoCollectionBase implements IGenericCollection<ImapMessageInfo>, IGenericEnumerable<ImapMessageInfo>, IGenericList<ImapMessageInfo>
{
	// 
	// Fields
	// 
	private final Dictionary<Integer, ImapMessageInfo> bySequenceNumber = new Dictionary<Integer, ImapMessageInfo>();
	private final Dictionary<String, ImapMessageInfo> byUniqueId = new Dictionary<String, ImapMessageInfo>();

	/** 
	 Initializes a new instance of the ImapMessageInfoCollection class.
	*/
	public ImapMessageInfoCollection()
	{
	}

	/** 
	 Initializes a new instance of the ImapMessageInfoCollection class.
	 
	 @param messageInfoEn The message info collection.
	*/
	public ImapMessageInfoCollection(Iterable<ImapMessageInfo> messageInfoEn)
	{
		super(CollectionConverter.<ImapMessageInfo>toList(messageInfoEn));
	}

	/** 
	 Adds a new <see cref="ImapMessageInfo"/> object to the collection.
	 
	 @param item The <see cref="ImapMessageInfo"/> object to add.
	*/
	public final void add(ImapMessageInfo item)
	{
		if (item == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
		}

		synchronized (getSyncRoot())
		{
			// Add the item in uid dictionary.
			if (item.getUniqueId() != null)
			{
                if (!byUniqueId.<String>containsKey(item.getUniqueId()))
				{
                    byUniqueId.<String>addItem(item.getUniqueId(), item);
				}
				else
				{
                    byUniqueId.<String>set_Item(item.getUniqueId(), item);
				}
			}

			if (item.getSequenceNumber() != 0)
			{
                if (!bySequenceNumber.<Integer>containsKey(item.getSequenceNumber()))
				{
                    bySequenceNumber.<Integer>addItem(item.getSequenceNumber(), item);
				}
				else
				{
                    bySequenceNumber.set_Item(item.getSequenceNumber(), item);
				}
			}

			super.addItem(item);
		}
	}

	/** 
	 Adds the range.
	 
	 @param messageInfos The message infos.
	*/
	public final void addRange(Iterable<ImapMessageInfo> messageInfos)
	{
		if (messageInfos == null)
		{
			return;
		}

		for (ImapMessageInfo item : messageInfos)
		{
			this.add(item);
		}
	}

	/** 
	 Removes the specified item.
	 
	 @param item The item.
	 @return the boolean value.
	*/
	public final boolean remove(ImapMessageInfo item)
	{
		if (item == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
		}

		int index = indexOfItem(item);

		if (index >= 0)
		{
			synchronized (getSyncRoot())
			{
				super.removeAt(index);

				if (item.getUniqueId() != null)
				{
                    byUniqueId.<java.lang.String>removeItemByKey(item.getUniqueId());
				}

				if (item.getSequenceNumber() != 0)
				{
                    bySequenceNumber.<Integer>removeItemByKey(item.getSequenceNumber());
				}
			}

			return true;
		}

		return false;
	}

	/** 
	 Removes the <see cref="ImapMessageInfo"/> element at the specified
	 index.
	 
	 @param index The index of an element.
	 @exception AsposeArgumentOutOfRangeException
	           If <paramref name="index"/>is less than 0 or not less than
	           the number of elements in the list.
	*/
	@Override
	public final void removeAt(int index)
	{
		if (index < 0 || index >= this.size())
		{
			throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", Integer.valueOf(index));
		}

		synchronized (getSyncRoot())
		{
			ImapMessageInfo messageInfo = (ImapMessageInfo) this.get_Item(index);

			super.removeAt(index);

			if (messageInfo.getUniqueId() != null)
			{
                byUniqueId.<java.lang.String>removeItemByKey(messageInfo.getUniqueId());
			}

			if (messageInfo.getSequenceNumber() != 0)
			{
                bySequenceNumber.<Integer>removeItemByKey(messageInfo.getSequenceNumber());
			}
		}
	}

	/** 
	 Inserts a new <see cref="ImapMessageInfo"/> object to the collection
	 at the specified position.
	 
	 @param index The position into which the new element should be inserted.
	 @param item The <see cref="ImapMessageInfo"/>.
	 @exception AsposeArgumentOutOfRangeException
	           The specified index is less than 0 or greater than the number of elements in
	           the collection.
	*/
	public final void insert(int index, ImapMessageInfo item)
	{
		if (index < 0 || index > size())
		{
			throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", Integer.valueOf(index));
		}

		synchronized (getSyncRoot())
		{
			super.insertItem(index, item);

			// Add the item in uid dictionary.
			if (item.getUniqueId() != null)
			{
                if (!byUniqueId.<String>containsKey(item.getUniqueId()))
				{
                    byUniqueId.<String>addItem(item.getUniqueId(), item);
				}
				else
				{
                    byUniqueId.<String>set_Item(item.getUniqueId(), item);
				}
			}

			if (item.getSequenceNumber() != 0)
			{
                if (!bySequenceNumber.<Integer>containsKey(item.getSequenceNumber()))
				{
                    bySequenceNumber.<Integer>addItem(item.getSequenceNumber(), item);
				}
				else
				{
                    bySequenceNumber.set_Item(item.getSequenceNumber(), item);
				}
			}
		}
	}

	/** 
	 Converts the collection to an array.
	 
	 @param messageInfoCol The <see cref="ImapMessageInfoCollection"/> object.
	 @return The ImapMessageInfo array.
	*/
	public static ImapMessageInfo[] to_(ImapMessageInfoCollection messageInfoCol)
	{
		if (messageInfoCol == null)
		{
			return null;
		}
		else
		{
			return (new List<ImapMessageInfo>(messageInfoCol)).toArray(new ImapMessageInfo[0]);
		}
	}

	/** 
	 Converts the array to ImapMessageInfoCollection collection.
	 
	 @param messageInfoArr The source ImapMessageInfo array.
	 @return The ImapMessageInfoCollection object containing elements of source array.
	*/
	public static ImapMessageInfoCollection to_ImapMessageInfoCollection(ImapMessageInfo[] messageInfoArr)
	{
		if (messageInfoArr == null)
		{
			return null;
		}
		else
		{
			return new ImapMessageInfoCollection(Array.toGenericList(messageInfoArr));
		}
	}

	/** 
	 Converts the collection to List&lt;ImapMessageInfo&gt; object.
	 
	 @param messageInfoCol The <see cref="ImapMessageInfoCollection"/> object.
	 @return The List&lt;ImapMessageInfo&gt;.
	*/
	public static List<ImapMessageInfo> to_List(ImapMessageInfoCollection messageInfoCol)
	{
		if (messageInfoCol == null)
		{
			return null;
		}
		else
		{
			return new List<ImapMessageInfo>(messageInfoCol);
		}
	}

	/** 
	 Converts the List&lt;ImapMessageInfo&gt; to <see cref="ImapMessageInfoCollection"/> object.
	 
	 @param messageInfoLst The List&lt;ImapMessageInfo&gt; object.
	 @return The <see cref="ImapMessageInfoCollection"/> object.
	*/
	public static ImapMessageInfoCollection to_ImapMessageInfoCollection(List<ImapMessageInfo> messageInfoLst)
	{
		if (messageInfoLst == null)
		{
			return null;
		}
		else
		{
			return new ImapMessageInfoCollection(messageInfoLst);
		}
	}

	/** 
	 Gets the synchronization root.
	*/
	@Override
	public final Object getSyncRoot()
	{
		return lockObject;
	}

	private final Object lockObject = new Object();

	private List<ElementProcessingException> exceptions;
	/** 
	 Gets the exceptions that occurred while processing elements.
	*/
	public final java.util.List<ElementProcessingException> getExceptions()
	{
		return getExceptionList();
	}

    List<ElementProcessingException> getExceptionList() {
        if(exceptions == null)
            exceptions = new List<ElementProcessingException>();
        return exceptions;
    }
}
