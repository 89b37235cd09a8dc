package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * Provides strong-typed {@link ImapMessageInfo} items collection.
 * 
 */
public final class ImapMessageInfoCollection extends ImapMessageInfoCollectionBase implements IGenericCollection<ImapMessageInfo> , IGenericEnumerable<ImapMessageInfo> , IGenericList<ImapMessageInfo> {
	
	private List<ElementProcessingException> exceptions;

	/**
	 * Initializes a new instance of the {@link ImapMessageInfoCollection} class.
	 */
	public ImapMessageInfoCollection() {
	}

	public ImapMessageInfoCollection(Iterable<ImapMessageInfo> messageInfoEn) {
		super(IterableConverter.toList(messageInfoEn));
	}

	/**
	 * Adds an object to the end of the current collection.
 * 
	 * @param item The object to be added to the end of the current collection.
	 */
	public final void add(ImapMessageInfo item) {
		if (item == null) {
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
		}

		synchronized (getSyncRoot()) {
			super.addItem(item);
		}
	}

	/**
	 * Adds range of elements to the current collection.
	 * 
	 * @param messageInfos Elements to add.
	 */
	public final void addRange(Iterable<ImapMessageInfo> messageInfos) {
		if (messageInfos == null) {
			return;
		}

		for (ImapMessageInfo i : messageInfos) {
			this.add(i);
		}
	}

	/**
	 * Removes the first occurrence of a specific object from the current collection.
 * 
	 * @return true if item was successfully removed from the current collection; otherwise, false. This method also returns false if item is not found in the original collection.
	 * @param item The object to remove from the current collection.
	 */
	public final boolean remove(ImapMessageInfo item) {
		if (item == null) {
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
		}

		int index = super.indexOfItem(item);
		if (index < 0) {
			return false;
		}

		synchronized (this.getSyncRoot()) {
			super.removeAt(index);
		}

		return true;
	}

	/**
	 * Removes item at a specific index.
	 * 
	 * @param index The index.
	 */
	@Override
	public final void removeAt(int index) {
		if (index >= 0 && index < this.size()) {
			synchronized (this.getSyncRoot()) {
				super.removeAt(index);
			}
		} else {
			throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", index);
		}
	}

	/**
	 * Inserts an item to this collection at the specified index.
	 * 
	 * @param index The zero-based index at which item should be inserted.
	 * @param item The object to insert into this collection.
	 */
	public final void insert(int index, ImapMessageInfo item) {
		if (index < 0 || index > this.size()) {
			throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", index);
		}

		synchronized (this.getSyncRoot()) {
			super.insertItem(index, item);
		}
	}

	public static ImapMessageInfo[] to_(ImapMessageInfoCollection messageInfoCol) {
		if (messageInfoCol == null) {
			return null;
		}

		return new List<ImapMessageInfo>(messageInfoCol).toArray(new ImapMessageInfo[] {  });
	}

	public static ImapMessageInfoCollection to_ImapMessageInfoCollection(ImapMessageInfo[] messageInfoArr) {
		if (messageInfoArr == null) {
			return null;
		}

		return new ImapMessageInfoCollection(Array.toGenericList(messageInfoArr));
	}

	public static List<ImapMessageInfo> to_List(ImapMessageInfoCollection messageInfoCol) {
		if (messageInfoCol == null) {
			return null;
		}

		return new List<ImapMessageInfo>(messageInfoCol);
	}

	public static ImapMessageInfoCollection to_ImapMessageInfoCollection(List<ImapMessageInfo> messageInfoLst) {
		if (messageInfoLst == null) {
			return null;
		}

		return new ImapMessageInfoCollection(messageInfoLst);
	}
	
	private final Object syncRootLock = new Object();

	@Override
	public final Object getSyncRoot() {
		return syncRootLock;
	}

	/**
	 * Gets list of all exceptions, happened during processing of requested collection items.
 * 
	 */
	public final java.util.List<ElementProcessingException> getExceptions() {
		return getExceptionList();
	}

	List<ElementProcessingException> getExceptionList() {
		if (this.exceptions == null) {
			this.exceptions = new List<ElementProcessingException>();
		}

		return this.exceptions;
	}
}
