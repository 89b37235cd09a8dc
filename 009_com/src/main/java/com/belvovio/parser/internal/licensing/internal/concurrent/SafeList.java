package com.belvovio.parser.internal.licensing.internal.concurrent;

import com.belvovio.parser.internal.licensing.internal.runtime.ThreadSafe;
import com.belvovio.parser.internal.licensing.internal.collections.PointList;
import com.belvovio.parser.internal.licensing.internal.collections.Enumerator;
import com.belvovio.parser.internal.licensing.internal.collections.ItemList;

import java.util.Iterator;

/**
 * A list that forwards its operations to a backing list.
 *
 */
@ThreadSafe
public class SafeList<T> implements ItemList<T> {
	private Object syncRoot;

	/**
	 * Initializes a new instance of the <see cref="SafeList{T}"/> class.
	 */
	public SafeList() {
		PointList<T> list = new PointList<T>();
		// The sync root comes from the backing PointList.
		syncRoot = list.getSyncRoot();
		_items = list;
	}

	private final Object _lock = new Object();
	/**
	 * The backing store of the list.
	 *
	 */
	private ItemList<T> _items;

	/**
	 * Adds an object to the end of the list.
	 *
	 * @param item
	 *            The <see cref="T"/> object.
	 */
	@Override
	public void addItem(T item) {
		// Appends go through insert at the current size, so an override of insert sees appends as
		// well.
		insert(_items.size(), item);
	}

	@Override
	public Enumerator<T> enumerator() {
		return _items.enumerator();
	}

	/**
	 * Inserts an item into the list at the specified index.
	 *
	 * @param index
	 *            The zero-based index at which <paramref name="item" /> should be inserted.
	 * @param item
	 *            The object to insert into the list.
	 *
	 */
	@Override
	public void insert(int index, T item) {
		_items.insert(index, item);
	}

	/**
	 * Removes the item at the specified index.
	 *
	 */
	@Override
	public void removeAt(int index) {
		_items.removeAt(index);
	}

	@Override
	public int size() {
		return _items.size();
	}

	@Override
	public T getAt(int index) {
		return _items.getAt(index);
	}

	@Override
	public void setAt(int index, T value) {
		// setAt routes through the protected setItem, which subclasses can override.
		setItem(index, value);
	}

	protected void setItem(int index, T value) {
		_items.setAt(index, value);
	}

	@Override
	public com.belvovio.parser.internal.licensing.internal.enumerables.Enumerable asEnumerable() {
		// asEnumerable and iterator both hand out the backing list's enumerator, so iteration
		// reads _items directly.
		return enumerator();
	}

	@Override
	public Iterator iterator() {
		return enumerator();
	}
}
