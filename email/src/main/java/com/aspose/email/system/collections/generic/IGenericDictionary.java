package com.aspose.email.system.collections.generic;

/**
 * A typed collection of key/value pairs with unique keys.
 */
public interface IGenericDictionary<TKey, TValue> extends IGenericCollection<KeyValuePair<TKey, TValue>>
{
	TValue get_Item(TKey key);

	void set_Item(TKey key, TValue value);

	IGenericCollection<TKey> getKeys();

	IGenericCollection<TValue> getValues();

	void addItem(TKey key, TValue value);

	boolean containsKey(TKey key);

	boolean removeItemByKey(TKey key);

	/**
	 * Puts the value of the key (or null) into value[0] and says whether the key was found.
	 */
	boolean tryGetValue(TKey key, Object[] value);
}
