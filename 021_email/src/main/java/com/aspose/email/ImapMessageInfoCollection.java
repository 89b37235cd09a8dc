/*
 * Keeps ImapMessageInfo items in list order and also indexes them in two hashtables, by unique id
 * and by sequence number. Adding, inserting and removing work under the lock returned by
 * getSyncRoot, so the list and both indexes change together. An item is indexed by unique id only
 * when that id is non-null, and by sequence number only when the number is non-zero; other items
 * sit in the list alone.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.ObjectConverter;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 *
 * <p>Represents a collection of ImapMessageInfo objects.</p>
 * 
 */
public final class ImapMessageInfoCollection extends Collection<ImapMessageInfo>
{
	/**
	 * Keyed by boxed sequence number; its sync root also serves as the collection's lock.
	 */
	private final Hashtable bySequenceNumber;
	private final Hashtable byUniqueId = new Hashtable();

	/**
	 *
	 * <p>Initializes a new instance of the ImapMessageInfoCollection class.</p>
	 * 
	 */
	public ImapMessageInfoCollection()
	{
		// Assigned here and final, so getSyncRoot can rely on it whenever the collection is in
		// use.
		bySequenceNumber = new Hashtable();
	}

	/**
	 *
	 * <p>Adds ImapMessageInfo object to collection.</p>
	 * 
	 * @param item ImapMessageInfo object to add.
	 */
	public void add_ImapMessageInfoCollection_New(ImapMessageInfo item)
	{
		if (item == null)
			throw  new ArgumentNullException("item");

		synchronized (getSyncRoot())
		{
			// On a duplicate key the later item replaces the earlier one in the index, while the
			// list keeps both. For example, adding two items with id "a" leaves both in the list
			// and "a" pointing to the second.
			if (item.uniqueId != null)
			{
				if (!byUniqueId.contains(item.uniqueId))
					byUniqueId.addItem(item.uniqueId, item);
				else
					byUniqueId.set_Item(item.uniqueId, item);
			}

			// Zero means no sequence number, so such items are not indexed by number.
			if (item.getSequenceNumber() != 0)
			{
				if (!bySequenceNumber
						.contains(ObjectConverter.box(item.getSequenceNumber())))
					bySequenceNumber.addItem(
							ObjectConverter.box(item.getSequenceNumber()),
							item);
				else
					bySequenceNumber
							.set_Item(
									ObjectConverter.box(item.getSequenceNumber()),
									item);
			}

			// Appended only after both indexes are updated, all within the same lock.
			addInternal(item);
		}
	}

	private void addInternal(ImapMessageInfo item)
	{
		super.addItem(item);
	}

	private void removeInternal(int index)
	{
		super.removeAt(index);
	}

	/**
	 *
	 * <p>Removes ImapMessageInfo object from collection.</p>
	 * 
	 * @param item ImapMessageInfo object to remove.
	 * @return If collection contains ImapMessageInfo object.
	 */
	public boolean remove_ImapMessageInfoCollection_New(ImapMessageInfo item)
	{
		if (item == null)
			throw  new ArgumentNullException("item");

		// The position is looked up before the lock is taken.
		int index = super.indexOfItem(item);
		if (index < 0)
			return false;

		synchronized (getSyncRoot())
		{
			removeInternal(index);

			if (item.uniqueId != null)
				byUniqueId.removeItem(item.uniqueId);
			// The item's keys are cleared from both indexes, so later lookups no longer find it.
			if (item.getSequenceNumber() != 0)
				bySequenceNumber
						.removeItem(ObjectConverter.box(item.getSequenceNumber()));
		}

		return true;
	}

	/**
	 *
	 * <p>Removes ImapMessageInfo object from specified position.</p>
	 * 
	 * @param index Index of object to remove.
	 */
	@Override
	public void removeAt(int index)
	{
		if (index < 0 || index >= size())
		{
			throw  new ArgumentOutOfRangeException(
					"Index is out of the bounds of an array.");
		}

		synchronized (getSyncRoot())
		{
			// Fetched before removal so that its keys can still be cleared from both indexes.
			ImapMessageInfo item = get_Item(index);
			removeInternal(index);

			if (item.uniqueId != null)
				byUniqueId.removeItem(item.uniqueId);
			if (item.getSequenceNumber() != 0)
				bySequenceNumber
						.removeItem(ObjectConverter.box(item.getSequenceNumber()));
		}
	}

	/**
	 *
	 * <p>Adds ImapMessageInfo object to specified position.</p>
	 * 
	 * @param index Position for object.
	 * @param item Object to add.
	 */
	public void insert_ImapMessageInfoCollection_New(int index, ImapMessageInfo item)
	{
		// Unlike removeAt, index may equal size, which appends at the end.
		if (index < 0 || index > size())
			throw  new ArgumentOutOfRangeException("index");

		synchronized (getSyncRoot())
		{
			// Placed in the list first, then indexed by the same rules as in add.
			super.insertItem(index, item);
			if (item.uniqueId != null)
			{
				if (!byUniqueId.contains(item.uniqueId))
					byUniqueId.addItem(item.uniqueId, item);
				else
					byUniqueId.set_Item(item.uniqueId, item);
			}
			if (item.getSequenceNumber() != 0)
			{
				if (!bySequenceNumber
						.contains(ObjectConverter.box(item.getSequenceNumber())))
					bySequenceNumber.addItem(
							ObjectConverter.box(item.getSequenceNumber()),
							item);
				else
					bySequenceNumber
							.set_Item(
									ObjectConverter.box(item.getSequenceNumber()),
									item);
			}
		}
	}

	@Override
	public Object getSyncRoot()
	{
		// Locking on the sequence-number table's root makes this object the single lock for both
		// indexes and the list.
		return bySequenceNumber.getSyncRoot();
	}
}
