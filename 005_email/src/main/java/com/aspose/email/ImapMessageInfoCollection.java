package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

public final class ImapMessageInfoCollection extends ImapMessageInfoCollectionBase implements IGenericCollection<ImapMessageInfo>, IGenericEnumerable<ImapMessageInfo>, IGenericList<ImapMessageInfo>
{
	private final Dictionary<Integer, ImapMessageInfo> itemsBySequenceNumber = new Dictionary<Integer, ImapMessageInfo>();
	private final Dictionary<String, ImapMessageInfo> itemsByUniqueId = new Dictionary<String, ImapMessageInfo>();
	
	/// <summary>
	/// The list of exceptions which appeared during processing of messages which can not get fetched for the list of MessageInfo
	/// </summary>
	private List<ElementProcessingException> exceptionList;
	
	/// <summary>
	/// Gets an object that can be used to synchronize access to the ImapMessageInfoCollection.
	/// </summary>
	private final Object syncRoot = new Object();
	
	public ImapMessageInfoCollection()
	{}
	
	/// <summary>
	/// Initializes a new instance of the <see cref="ImapMessageInfoCollection"/> class.
	/// </summary>
	/// <param name="messageInfoEn">The enumerator of ImapMessageInfo objects.</param>
	public ImapMessageInfoCollection(Iterable<ImapMessageInfo> messageInfoEn)
	{
		super(IterableToList.<ImapMessageInfo>toList(messageInfoEn));
	}
	
	/**
	 * Adds an object to the end of the ImapMessageInfoCollection.
	 * 
	 * @param item
	 *            The ImapMessageInfo to be added to the end of the ImapMessageInfoCollection.
	 */
	public final void add(ImapMessageInfo item)
	{
		if (item == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
		}
		
		synchronized (getSyncRoot())
		{
			if (null != item.getUniqueId())
			{
				if (!itemsByUniqueId.containsKey(item.getUniqueId()))
				{
					this.itemsByUniqueId.addItem(item.getUniqueId(), item);
				}
				else
				{
					this.itemsByUniqueId.set_Item(item.getUniqueId(), item);
				}
			}
			
			if (0 != item.getSequenceNumber())
			{
				if (!itemsBySequenceNumber.containsKey(item.getSequenceNumber()))
				{
					this.itemsBySequenceNumber.addItem(item.getSequenceNumber(), item);
				}
				else
				{
					this.itemsBySequenceNumber.set_Item(item.getSequenceNumber(), item);
				}
			}
			
			super.addItem(item);
		}
	}
	
	public final void addRange(Iterable<ImapMessageInfo> messageInfos)
	{
		if (messageInfos == null)
		{
			return;
		}
		for (ImapMessageInfo messageInfo : messageInfos)
		{
			this.add(messageInfo);
		}
	}
	
	/**
	 * Removes the first occurrence of a specific object from the ImapMessageInfoCollection.
	 * 
	 * @param item
	 *            The ImapMessageInfo to be removed from the ImapMessageInfoCollection.
	 * @return Value indicating whether an item is deleted.
	 */
	public final boolean remove(ImapMessageInfo item)
	{
		if (item == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
		}
		
		int indexOfItem = this.indexOfItem(item);
		
		if (indexOfItem < 0)
		{
			return false;
		}
		
		synchronized (getSyncRoot())
		{
			super.removeAt(indexOfItem);
			if (null != item.getUniqueId())
			{
				this.itemsByUniqueId.removeItemByKey(item.getUniqueId());
			}
			
			if (0 != item.getSequenceNumber())
			{
				this.itemsBySequenceNumber.removeItemByKey(item.getSequenceNumber());
			}
		}
		
		return true;
	}
	
	/// <summary>
	/// Removes an item at the specified index.
	/// </summary>
	/// <param name="index">The index of an item to be removed.</param>
	@Override
	public final void removeAt(int index)
	{
		if (index < 0 || index >= this.size())
		{
			throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", Integer.valueOf(index));
		}
		
		synchronized (getSyncRoot())
		{
			ImapMessageInfo item = this.get_Item(index);
			super.removeAt(index);
			if (null != item.getUniqueId())
			{
				this.itemsByUniqueId.removeItemByKey(item.getUniqueId());
			}
			
			if (0 != item.getSequenceNumber())
			{
				this.itemsBySequenceNumber.removeItemByKey(item.getSequenceNumber());
			}
		}
	}
	
	/**
	 * Add Item at the specified index.
	 * 
	 * @param index
	 *            The index of an item to insert.
	 * @param item
	 *            The ImapMessageInfo to be inserted to the ImapMessageInfoCollection.
	 */
	public final void insert(int index, ImapMessageInfo item)
	{
		if (index < 0 || index > this.size())
		{
			throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", Integer.valueOf(index));
		}
		
		synchronized (getSyncRoot())
		{
			super.insertItem(index, item);
			if (null != item.getUniqueId())
			{
				if (!itemsByUniqueId.containsKey(item.getUniqueId()))
				{
					this.itemsByUniqueId.addItem(item.getUniqueId(), item);
				}
				else
				{
					this.itemsByUniqueId.set_Item(item.getUniqueId(), item);
				}
			}
			
			if (0 != item.getSequenceNumber())
			{
				if (!itemsBySequenceNumber.containsKey(item.getSequenceNumber()))
				{
					this.itemsBySequenceNumber.addItem(item.getSequenceNumber(), item);
				}
				else
				{
					this.itemsBySequenceNumber.set_Item(item.getSequenceNumber(), item);
				}
			}
		}
	}
	
	public static ImapMessageInfo[] to_(ImapMessageInfoCollection messageInfoCol)
	{
		if (messageInfoCol == null)
		{
			return null;
		}
		
		return new List<ImapMessageInfo>(messageInfoCol).toArray(new ImapMessageInfo[0]);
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
	 * Gets an object that can be used to synchronize access to the ImapMessageInfoCollection.
	 */
	@Override
	public final Object getSyncRoot()
	{
		return syncRoot;
	}
	
	/// <summary>
	/// Gets the list of messages, which can not be fetched.
	/// </summary>
	public final java.util.List<ElementProcessingException> getExceptions()
	{
		return this.getExceptionList();
	}
	
	/**
	 * Receives the list of exceptions for list of messages.
	 */
	List<ElementProcessingException> getExceptionList()
	{
		if (exceptionList == null)
		{
			exceptionList = new List<ElementProcessingException>();
		}
		return exceptionList;
	}
	
}
