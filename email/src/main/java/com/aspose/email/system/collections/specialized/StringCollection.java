/*
 * Ordered list of strings kept in a non-generic ArrayList, with typed accessors that cast stored
 * items back to String. Its sync root is the collection itself rather than the list, and
 * isReadOnly and isSynchronized are both fixed at false.
 */
package com.aspose.email.system.collections.specialized;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;

@ClassMarker
public class StringCollection implements ICollection<String>, IEnumerable<String>
{
	private ArrayList list;
	public StringCollection()
	{
		this.list = new ArrayList();
	}
	public String get_Item(int index)
	{
		return (String)this.list.get_Item(index);
	}
	public void set_Item(int index, String value)
	{
		this.list.set_Item(index, value);
	}
	@Override
	public int size()
	{
		return this.list.size();
	}
	public int addItem(String value)
	{
		return this.list.addItem(value);
	}
	/**
	 * A null array throws ArgumentNullException; otherwise it is boxed into an Array and appended
	 * to the list.
	 */
	public void addRange(String[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		this.list.addRange(Array.boxing(value));
	}
	public void clear()
	{
		this.list.clear();
	}
	public boolean contains(String value)
	{
		return this.list.contains(value);
	}
	public void copyTo(String[] array, int index)
	{
		// Routes through the Array overload below, so its empty-list shortcut applies here too.
		this.copyTo(Array.boxing(array), index);
	}
	public int indexOf(String value)
	{
		return this.list.indexOf(value);
	}
	public void insertItem(int index, String value)
	{
		this.list.insertItem(index, value);
	}
	public boolean isReadOnly()
	{
		return false;
	}
	@Override
	public boolean isSynchronized()
	{
		return false;
	}
	public void removeItem(String value)
	{
		this.list.removeItem(value);
	}
	public void removeAt(int index)
	{
		this.list.removeAt(index);
	}
	@Override
	public Object getSyncRoot()
	{
		return this;
	}
	@Override
	public void copyTo(Array array, int index)
	{
		// With no items nothing is copied, and the array and index go unchecked.
		if (this.list.size() == 0)
		{
			return;
		}
		this.list.copyTo(array, index);
	}
	@Override
	public IEnumerator iterator()
	{
		return this.list.iterator();
	}
}
