/*
 * Keeps an ordered list of IMAP message infos in the base collection, plus two lookup dictionaries
 * keyed by unique id and by sequence number. add, insert, remove and removeAt update the list and
 * both dictionaries together under the collection's own lock object. An item is indexed by unique
 * id only when that id is non-null, and by sequence number only when that number is non-zero. A
 * later item with an already indexed key replaces the dictionary entry, while the list keeps both
 * items. Static converters move between the collection, arrays and List, and a lazily created list
 * gathers exceptions.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents a collection IMAP message information objects.
*/
public final class ImapMessageInfoCollection extends ImapMessageInfoCollectionBase implements IGenericCollection, IGenericEnumerable, IGenericList
{
    /**
     * Maps sequence numbers to infos; items numbered 0 are never entered.
     */
    private final Dictionary bySequenceNumber = new Dictionary();

    /**
     * Maps unique ids to infos; items with a null id are never entered.
     */
    private final Dictionary byUniqueId = new Dictionary();

    /** 
     Adds the specified msg info object to the collection.
    
    @param msgInfo
                                  The msg info object to add to the collection.
    */
    public final void add(ImapMessageInfo msgInfo)
    {
        // Null is rejected before the lock is taken, so nothing is indexed or appended.
        if (msgInfo == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[]{}));
        }

        synchronized (getSyncRoot())
        {
            // Indexing comes before appending. For example, two infos with unique id "7" leave one
            // dictionary entry (the second info) and two list items.
            if (msgInfo.getUniqueId() != null)
            {
                if (!byUniqueId.containsKey(msgInfo.getUniqueId()))
                {
                    byUniqueId.addItem(msgInfo.getUniqueId(), msgInfo);
                }
                else
                {
                    byUniqueId.set_Item(msgInfo.getUniqueId(), msgInfo);
                }
            }

            if (msgInfo.getSequenceNumber() != 0)
            {
                if (!bySequenceNumber.containsKey(msgInfo.getSequenceNumber()))
                {
                    bySequenceNumber.addItem(msgInfo.getSequenceNumber(), msgInfo);
                }
                else
                {
                    bySequenceNumber.set_Item(msgInfo.getSequenceNumber(), msgInfo);
                }
            }

            super.addItem(msgInfo);
        }
    }

    /** 
     Adds every message info of the given sequence to the collection.
    
    @param messages
    */
    public final void addRange(Iterable messages)
    {
        // A null sequence is ignored. Each element goes through add, so a null element throws and
        // the elements added before it stay.
        if (messages == null)
        {
            return;
        }

        for (ImapMessageInfo item : (Iterable<ImapMessageInfo>)messages)
        {
            add(item);
        }
    }

    /** 
     Removes the specified message from the collection.
    
    @param msgInfo
                                  The message to remove.
    @return True if the message was found and was removed from the list otherwise
                                  false.
    */
    public final boolean remove(ImapMessageInfo msgInfo)
    {
        if (msgInfo == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[]{}));
        }

        // look for the index where it is stored
	int index = indexOfItem(msgInfo);
	// The position is found before the lock is taken; a missing item returns false and leaves both
	// dictionaries untouched.
	if (index < 0)
		return false;

        synchronized (getSyncRoot())
        {
            // The list entry is removed first, then the dictionary keys taken from the same item's
            // id and number.
            super.removeAt(index);
            if (msgInfo.getUniqueId() != null)
            {
                byUniqueId.removeItemByKey(msgInfo.getUniqueId());
            }

            if (msgInfo.getSequenceNumber() != 0)
            {
                bySequenceNumber.removeItemByKey(msgInfo.getSequenceNumber());
            }
        }

	return true;
    }

    @Override
    public final void removeAt(int index)
    {
        // Valid indexes run from 0 to size() - 1.
        if (index < 0 || index >= size())
        {
            throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", Integer.valueOf(index));
        }

        synchronized (getSyncRoot())
        {
            // The info is read before removal so its keys can still be dropped from both
            // dictionaries.
            ImapMessageInfo info = (ImapMessageInfo)get_Item(index);
            super.removeAt(index);

            if (info.getUniqueId() != null)
            {
                byUniqueId.removeItemByKey(info.getUniqueId());
            }

            if (info.getSequenceNumber() != 0)
            {
                bySequenceNumber.removeItemByKey(info.getSequenceNumber());
            }
        }
    }

    /** 
     Inserts the specified msg info object into the collection.
    
    @param index
                                  The index.
    @param msgInfo
                                  The msg info object to insert.
    */
    public final void insert(int index, ImapMessageInfo msgInfo)
    {
        // index may equal size(), which appends; any larger index throws.
        if (index < 0 || index > size())
        {
            throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", Integer.valueOf(index));
        }

        synchronized (getSyncRoot())
        {
            // Unlike add, this places the item in the list before it is indexed.
            super.insertItem(index, msgInfo);
            if (msgInfo.getUniqueId() != null)
            {
                if (!byUniqueId.containsKey(msgInfo.getUniqueId()))
                {
                    byUniqueId.addItem(msgInfo.getUniqueId(), msgInfo);
                }
                else
                {
                    byUniqueId.set_Item(msgInfo.getUniqueId(), msgInfo);
                }
            }

            if (msgInfo.getSequenceNumber() != 0)
            {
                if (!bySequenceNumber.containsKey(msgInfo.getSequenceNumber()))
                {
                    bySequenceNumber.addItem(msgInfo.getSequenceNumber(), msgInfo);
                }
                else
                {
                    bySequenceNumber.set_Item(msgInfo.getSequenceNumber(), msgInfo);
                }
            }
        }
    }

    /**
     * Null maps to null; otherwise the items are copied into a new List and then into an array in
     * collection order.
     */
    public static ImapMessageInfo[] to_(ImapMessageInfoCollection X)
    {
        if (X == null)
        {
            return null;
        }

        return (ImapMessageInfo[])new List(X).toArray(new ImapMessageInfo[0]);
    }

    public static ImapMessageInfoCollection to_ImapMessageInfoCollection(ImapMessageInfo[] X)
    {
        if (X == null)
        {
            return null;
        }

        return new ImapMessageInfoCollection(Array.toGenericList(X));
    }

    public static List to_List(ImapMessageInfoCollection X)
    {
        if (X == null)
        {
            return null;
        }

        return new List(X);
    }

    public static ImapMessageInfoCollection to_ImapMessageInfoCollection(List X)
    {
        if (X == null)
        {
            return null;
        }

        return new ImapMessageInfoCollection(X);
    }

    /**
     * Private lock returned by getSyncRoot and held by add, insert, remove and removeAt.
     */
    private final Object syncRoot = new Object();

    @Override
    public final Object getSyncRoot()
    {
        return syncRoot;
    }

    private List exceptions;

    public final java.util.List getExceptions()
    {
        return getExceptionList();
    }

    /**
     * Created on first request and reused afterwards; getExceptions returns this same list.
     */
    final List getExceptionList()
    {
        if (exceptions == null)
        {
            exceptions = new List();
        }

        return exceptions;
    }

    public ImapMessageInfoCollection()
    {
        super ();
    }

    /**
     * The items go straight to the base collection through ListConverter rather than through add.
     */
    public ImapMessageInfoCollection(Iterable collection)
    {
        super(ListConverter.toList(collection));
    }

}
