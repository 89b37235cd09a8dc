package com.aspose.email.system.collections;

/**
 * An untyped collection whose items can be reached by index.
 */
public interface IList extends ICollection
{
	Object get_Item(int index);

	void set_Item(int index, Object value);

	/**
	 * Appends the value and returns the index it was put at.
	 */
	int addItem(Object value);

	void clear();

	boolean contains(Object value);

	int indexOf(Object value);

	void insertItem(int index, Object value);

	void removeItem(Object value);

	void removeAt(int index);

	boolean isReadOnly();

	boolean isFixedSize();
}
