/*
 * Keeps an ordered list of `ImapMessageInfo` items, plus two hashtables that index the same items
 * by unique id and by boxed sequence number. `add`, `insert`, `remove` and `removeAt` update the
 * list and both tables together while holding the one monitor from `getSyncRoot`. An item with a
 * null unique id or a sequence number of 0 is left out of that table. When a key repeats, the
 * later item replaces the earlier one in the table, but both stay in the list. Static converters
 * map to and from arrays and `List`, and pass null through as null.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

/**
 * <p>A collection of messages, indexed by unique id and by sequence number.</p>
 * 
 */
public final class ImapMessageInfoCollection extends Collection {
	/**
	 * Keys are boxed ints, and sequence number 0 is never stored.
	 */
	private final Hashtable bySequenceNumber = new Hashtable();
	private final Hashtable byUniqueId = new Hashtable();

	public ImapMessageInfoCollection() {

	}

	/**
	 * Items go straight to the base constructor instead of through `add`, so they enter the list
	 * without being entered into either hashtable.
	 */
	public ImapMessageInfoCollection(Iterable collection) {
		super(CollectionHelper.toList(collection));
	}

	/** 
	 Adds an Item into the collection. 
	 
	*/
	public final void add_ImapMessageInfoCollection_New(ImapMessageInfo item) {
		add(item);
	}

	/** 
	 Adds an Item into the collection. 
	 
	*/
	public final void add(ImapMessageInfo item) {
		// Null is rejected before locking, so the list and tables stay unchanged.
		if (item == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		synchronized (getSyncRoot()) {
			// An existing key is overwritten with `set_Item` rather than added again, because
			// adding a key the table already holds would be rejected.
			if (item.getUniqueId() != null) {
				if (!byUniqueId.contains(item.getUniqueId()))
					byUniqueId.addItem(item.getUniqueId(), item);
				else
					byUniqueId.set_Item(item.getUniqueId(), item);
			}
			if (item.getSequenceNumber() != 0) {
				if (!bySequenceNumber.contains(ResponseCodeFormatter.box(item.getSequenceNumber())))
					bySequenceNumber.addItem(ResponseCodeFormatter.box(item.getSequenceNumber()), item);
				else
					bySequenceNumber.set_Item(ResponseCodeFormatter.box(item.getSequenceNumber()), item);
			}
			// The item is appended last, after both tables are updated under the same lock.
			super.addItem(item);
		}
	}

	/** 
	 Adds a range of items into the collection. 
	 
	*/
	public final void addRange(Iterable items) {
		// A null sequence is ignored rather than rejected. Each element goes through `add`, so a
		// null element still throws.
		if (items == null)
			return;

		for (final Object tempObject : items) {
			ImapMessageInfo item = (ImapMessageInfo) tempObject;
			add(item);
		}
	}

	/** 
	 Removes an Item from the collection. 
	 
	*/
	public final boolean remove_ImapMessageInfoCollection_New(ImapMessageInfo item) {
		return remove(item);
	}

	/** 
	 Removes an Item from the collection. 
	 
	*/
	public final boolean remove(ImapMessageInfo item) {
		if (item == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		int index;
		// The position is found before the lock is taken; a missing item returns false and nothing
		// changes.
		if ((index = indexOfItem(item)) < 0)
			return false;

		synchronized (getSyncRoot()) {
			super.removeAt(index);
			if (item.getUniqueId() != null)
				byUniqueId.removeItem(item.getUniqueId());
			if (item.getSequenceNumber() != 0)
				bySequenceNumber.removeItem(ResponseCodeFormatter.box(item.getSequenceNumber()));
		}
		return true;
	}

	/** 
	 Removes an Item at particular index. 
	 
	*/
	@Override
	public final void removeAt(int index) {
		// Valid indexes run from 0 to size-1; for a size of 3, index 3 throws.
		if (index < 0 || index >= size())
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		synchronized (getSyncRoot()) {
			// The item is read before removal so that its keys can then be dropped from both
			// tables.
			ImapMessageInfo item = (ImapMessageInfo) get_Item(index);
			super.removeAt(index);
			if (item.getUniqueId() != null)
				byUniqueId.removeItem(item.getUniqueId());
			if (item.getSequenceNumber() != 0)
				bySequenceNumber.removeItem(ResponseCodeFormatter.box(item.getSequenceNumber()));
		}
	}

	/** 
	 Inserts an Item at particular index. 
	 
	*/
	public final void insert_ImapMessageInfoCollection_New(int index, ImapMessageInfo item) {
		insert(index, item);
	}

	/** 
	 Inserts an Item at particular index. 
	 
	*/
	public final void insert(int index, ImapMessageInfo item) {
		// Unlike `removeAt`, index == size is allowed and appends at the end.
		if (index < 0 || index > size())
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));

		synchronized (getSyncRoot()) {
			// The list is changed before the tables, the reverse of `add`, but both happen under
			// the same lock.
			super.insertItem(index, item);
			if (item.getUniqueId() != null) {
				if (!byUniqueId.contains(item.getUniqueId()))
					byUniqueId.addItem(item.getUniqueId(), item);
				else
					byUniqueId.set_Item(item.getUniqueId(), item);
			}
			if (item.getSequenceNumber() != 0) {
				if (!bySequenceNumber.contains(ResponseCodeFormatter.box(item.getSequenceNumber())))
					bySequenceNumber.addItem(ResponseCodeFormatter.box(item.getSequenceNumber()), item);
				else
					bySequenceNumber.set_Item(ResponseCodeFormatter.box(item.getSequenceNumber()), item);
			}
		}
	}

	public static ImapMessageInfo[] to_(ImapMessageInfoCollection infoCollection) {
		if (infoCollection == null)
			return null;
		// Copies into a new array in list order.
		return (ImapMessageInfo[]) new List(infoCollection).toArray(new ImapMessageInfo[0]);
	}

	public static ImapMessageInfoCollection to_ImapMessageInfoCollection(ImapMessageInfo[] infoCollection) {
		if (infoCollection == null)
			return null;
		return new ImapMessageInfoCollection(Array.toGenericList(infoCollection));
	}

	public static List to_List(ImapMessageInfoCollection infoCollection) {
		if (infoCollection == null)
			return null;
		return new List(infoCollection);
	}

	public static ImapMessageInfoCollection to_ImapMessageInfoCollection(List infoCollection) {
		if (infoCollection == null)
			return null;
		return new ImapMessageInfoCollection(infoCollection);
	}

	@Override
	public final Object getSyncRoot() {
		// Shares the sequence-number table's monitor, so every locked block here uses the same
		// lock.
		return bySequenceNumber.getSyncRoot();
	}

	/**
	 * <p>The list of exceptions, created on first access.</p>
	 * 
	 */
	private List exceptionList;

	public final java.util.List getExceptions() {
		return getExceptionList();
	}

	final List getExceptionList() {
		// Created on first request and then reused, so `getExceptions` and `getExceptionList`
		// return the same list.
		if (exceptionList == null) {
			exceptionList = new List();
		}
		return exceptionList;
	}
}
