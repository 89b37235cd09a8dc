/*
 * Base for list-like collections that keep their items in a lazily created InnerList and let
 * subclasses hook every change. Add, removeAt and clear call overridable hooks before and after
 * the inner list operation. onValidate rejects null by default, and an add whose completion hook
 * throws is rolled back.
 */
package com.belvovio.parser.internal.ms.System.Collections;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.core.api.ms.System.SystemArray;

public abstract class CollectionBase implements ICollection, IEnumerable, IList
{
	private InnerList m_innerList;

	@Override
	public int size()
	{
		return getInnerList().size();
	}

	@Override
	public IEnumerator iterator()
	{
		return getInnerList().iterator();
	}

	public void clear()
	{
		onClear();
		getInnerList().clear();
		onClearComplete();
	}

	public void removeAt(int index)
	{
		// The stored value is read first so that onValidate and both remove hooks see it before
		// the inner list changes.
		Object value = getInnerList().get_Item(index);
		onValidate(value);
		onRemove(index, value);
		getInnerList().removeAt(index);
		onRemoveComplete(index, value);
	}

	protected CollectionBase()
	{
		m_innerList = null;
	}

	protected InnerList getInnerList()
	{
		// The list is created on first use, so a subclass that never touches its items allocates
		// none.
		if (m_innerList == null) m_innerList = new InnerList();
		return m_innerList;
	}

	protected IList asIList()
	{
		return this;
	}

	protected void onClear()
	{
	}

	protected void onClearComplete()
	{
	}

	protected void onInsert(int index, Object value)
	{
	}

	protected void onInsertComplete(int index, Object value)
	{
	}

	protected void onRemove(int index, Object value)
	{
	}

	protected void onRemoveComplete(int index, Object value)
	{
	}

	protected void onValidate(Object value)
	{
		if (null == value) throw new ArgumentNullException("CollectionBase.OnValidate: Invalid parameter value passed to method: null");
	}

	@Override
	public void copyTo(SystemArray array, int index)
	{
		getInnerList().copyTo(array, index);
	}

	@Override
	public Object getSyncRoot()
	{
		return getInnerList().getSyncRoot();
	}

	@Override
	public int addItem(Object value)
	{
		onValidate(value);
		// The current size is the index the new item will take; for example, with 3 items it lands
		// at 3, and 3 is returned.
		int size = getInnerList().size();
		onInsert(size, value);
		getInnerList().addItem(value);
		try
		{
			onInsertComplete(size, value);
			return size;
		}
		catch (RuntimeException error)
		{
			// Removes the appended item so that a failing onInsertComplete leaves the list as it
			// was, then rethrows.
			getInnerList().removeAt(size);
			throw error;
		}
	}

	public boolean contains(Object value)
	{
		return getInnerList().contains(value);
	}

	@Override
	public Object get_Item(int index)
	{
		return getInnerList().get_Item(index);
	}
}
