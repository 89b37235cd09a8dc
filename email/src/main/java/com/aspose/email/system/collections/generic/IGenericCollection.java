package com.aspose.email.system.collections.generic;

/**
 * A typed, sized collection that can be added to, searched and emptied.
 */
public interface IGenericCollection<T> extends IGenericEnumerable<T>
{
	int size();

	boolean isReadOnly();

	void addItem(T item);

	void clear();

	boolean containsItem(T item);

	void copyToTArray(T[] array, int arrayIndex);

	boolean removeItem(T item);
}
