package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents a collection of the ImapMessageInfo objects in IMAP4 client component.
 **/
public final class ImapMessageInfoCollection extends com.aspose.email.system.collections.objectmodel.Collection<ImapMessageInfo> implements IGenericCollection<ImapMessageInfo>, IGenericEnumerable<ImapMessageInfo>, IGenericList<ImapMessageInfo>
{
	private List<ElementProcessingException> exceptions;

    /**
     * Initializes a new instance of the {@link ImapMessageInfoCollection} class.
     **/
    public ImapMessageInfoCollection()
    {
    }

    /**
     * Initializes a new instance of the ImapMessageInfoCollection class by the specified iterable.
     *
     * @param messageInfoEn  is an iterable containing the elements that are copied to the collection
     **/
    public ImapMessageInfoCollection(Iterable<ImapMessageInfo> messageInfoEn)
    {
		super(IterableConverter.toList(messageInfoEn));
    }

    /**
     * Adds a ImapMessageInfo object to the collection.
     *
     * @param item Link to the ImapMessageInfo instance.
     **/
    public final void add(ImapMessageInfo item)
    {
        if (item == null)
        {
            throw new com.aspose.email.AsposeArgumentNullException("Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[] {}));
        }
        synchronized (getSyncRoot())
        {
            super.addItem(item);
        }
    }

    /**
     * Adds items of {@link ImapMessageInfo} to the collection.
     *
     * @param messageInfos  is the source collection of ImapMessageInfo instances.
     **/
    public final void addRange(Iterable<ImapMessageInfo> messageInfos)
    {
        if (messageInfos == null)
            return;
        for (ImapMessageInfo mi : messageInfos)
        {
            add(mi);
        }
    }

    /**
     * Removes the first occurrence of the instance from the collection.
     *
     * @param item  is the instance to delete
     * @return <code>true</code> if the instance was removed; otherwise, <code>false</code>.
     **/
    public final boolean remove(ImapMessageInfo item)
    {
        if (item == null)
        {
            throw new com.aspose.email.AsposeArgumentNullException("Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[] {}));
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
     * Removes the ImapMessageInfo element at the specified index.
     *
     * @param index Index to remove.
     **/
    @Override
    public final void removeAt(int index)
    {
        if ((index >= 0) && (index < size()))
        {
            synchronized (getSyncRoot())
            {
                super.removeAt(index);
            }
        }
        else
        {
            throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", index);
        }
    }

    /**
     * Insert a item instance into the collection at the specified position.
     *
     * @param index Zero-based index at which item should be inserted Value must be greater than -1 and less than or equal to Count.
     * @param item  IMAP message information
     **/
    public final void insert(int index, ImapMessageInfo item)
    {
        if ((index < 0) || (index > size()))
        {
            throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", index);
        }
        synchronized (getSyncRoot())
        {
            super.insertItem(index, item);
        }
    }

    /**
     * Convert ImapMessageInfoCollection object to ImapMessageInfo[] array.
     *
     * @param messageInfoCol  ImapMessageInfoCollection object.
     * @return ImapMessageInfo[] value.
     **/
    public static ImapMessageInfo[] to_(com.aspose.email.ImapMessageInfoCollection messageInfoCol)
    {
        if (messageInfoCol == null)
            return null;
        return new List<ImapMessageInfo>(messageInfoCol).toArray(new ImapMessageInfo[0]);
    }

    /**
     * Convert ImapMessageInfo[] array value to ImapMessageInfoCollection object.
     *
     * @param messageInfoArr  ImapMessageInfo[] array.
     * @return ImapMessageInfoCollection value.
     **/
    public static com.aspose.email.ImapMessageInfoCollection to_ImapMessageInfoCollection(ImapMessageInfo[] messageInfoArr)
    {
        if (messageInfoArr == null)
            return null;
        return new com.aspose.email.ImapMessageInfoCollection(Array.toGenericList(messageInfoArr));
    }

    /**
     * Convert ImapMessageInfoCollection object to List<ImapMessageInfo>.
     *
     * @param messageInfoCol  ImapMessageInfoCollection object.
     * @return List<ImapMessageInfo> value.
     **/
    public static List<ImapMessageInfo> to_List(com.aspose.email.ImapMessageInfoCollection messageInfoCol)
    {
        if (messageInfoCol == null)
            return null;
        return new List<ImapMessageInfo>(messageInfoCol);
    }

    /**
     * Convert List<ImapMessageInfo> object to ImapMessageInfoCollection object.
     * @param messageInfoLst List<ImapMessageInfo> object value.
     * @return ImapMessageInfoCollection value.
     **/
    public static com.aspose.email.ImapMessageInfoCollection to_ImapMessageInfoCollection(List<ImapMessageInfo> messageInfoLst)
    {
        if (messageInfoLst == null)
            return null;
        return new com.aspose.email.ImapMessageInfoCollection(messageInfoLst);
    }

	private final Object syncRoot = new Object();

	@Override
	public final Object getSyncRoot()
	{
		return syncRoot;
	}

	public final java.util.List<ElementProcessingException> getExceptions()
	{
		return getExceptionList();
	}

	List<ElementProcessingException> getExceptionList()
	{
		if (this.exceptions == null)
		{
			this.exceptions = new List<ElementProcessingException>();
		}
		return this.exceptions;
	}

}
