package com.aspose.email.system.collections;

/**
 * An untyped collection of key/value pairs with unique keys.
 */
public interface IDictionary extends ICollection
{
	Object get_Item(Object key);

	void set_Item(Object key, Object value);

	ICollection getKeys();

	ICollection getValues();

	void addItem(Object key, Object value);

	void clear();

	boolean contains(Object key);

	void removeItem(Object key);

	boolean isReadOnly();

	boolean isFixedSize();

	IDictionaryEnumerator iterator();
}
