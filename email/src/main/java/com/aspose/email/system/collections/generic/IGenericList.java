package com.aspose.email.system.collections.generic;

/**
 * A typed collection whose items can be reached by index.
 */
public interface IGenericList<T> extends IGenericCollection<T>
{
	T get_Item(int index);

	void set_Item(int index, T value);

	int indexOfItem(T item);

	void insertItem(int index, T item);

	void removeAt(int index);
}
