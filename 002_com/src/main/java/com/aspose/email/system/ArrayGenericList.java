/*
 * Presents an Array as a typed generic list. Lookups, reads, writes, containment checks and
 * copying all delegate to the wrapped array, while each operation that would change its length
 * throws NotSupportedException. Iteration goes through ArrayGenericListEnumerator, which wraps the
 * array's own enumerator.
 */
package com.aspose.email.system;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Generic list view over an <code>Array</code>; adding, inserting, removing
 * and clearing are not supported.
 */
class ArrayGenericList<T> implements IGenericList<T>
{
	/** Array to wrap. */
	Array array;
	
	ArrayGenericList(Array array)
	{
		this.array = array;
	}

	
	@Override
	public int indexOfItem(T item) 
	{
		return array.indexOf(item);
	}



	@Override
	public void insertItem(int index, T item) 
	{
		throw new NotSupportedException(NullArgumentMessages.getString(""));		
	}


	@Override
	public void removeAt(int index) 
	{
		throw new NotSupportedException(Strings$EnumExtensions.getString(""));
		
	}


	@Override
	public T get_Item(int index) {
		
		return (T)array.get_Item(index);
	}


	@Override
	public void set_Item(int pos, T t) {
		array.set_Item(pos, t);
		
	}


	@Override
	public int size() {
		return array.getLength();		
	}


	@Override
	public boolean isReadOnly() {
		// Reports read-only because the list's length cannot change, even though set_Item still
		// writes elements through to the wrapped array.
		return true;
	}


	@Override
	public void addItem(T item) {
		throw new NotSupportedException(Strings$EnumExtensions.getString(""));
		
	}


	@Override
	public void clear() {
		throw new NotSupportedException(NullArgumentMessages.getString(""));
		
	}


	@Override
	public boolean containsItem(T item) {
		return array.contains(item);
	}


	@Override
	public void copyToTArray(T[] array, int arrayIndex)
	{
		// The typed target is wrapped with Array.boxing so that the array's own copyTo can fill
		// it, starting at arrayIndex.
		this.array.copyTo(Array.boxing(array), arrayIndex);

	}


	@Override
	public boolean removeItem(T t)
	{
		throw new NotSupportedException(Strings$EnumExtensions.getString(""));		
	}


	@Override
	public IGenericEnumerator<T> iterator() {
		return new ArrayGenericListEnumerator(this);
		
	}
}
