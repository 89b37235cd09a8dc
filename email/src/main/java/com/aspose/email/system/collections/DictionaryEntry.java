/*
 * Holds one mutable key and one mutable value, either of which may be null. Equality and hashing
 * cover both parts, so two entries match only when their keys and their values are equal.
 */
package com.aspose.email.system.collections;

/**
 * A key/value pair of an {@link IDictionary}, compared by both parts.
 */
public class DictionaryEntry
{
	private Object key;
	private Object value;

	public DictionaryEntry()
	{
	}

	public DictionaryEntry(Object key, Object value)
	{
		this.key = key;
		this.value = value;
	}

	public Object getKey()
	{
		return key;
	}

	public void setKey(Object key)
	{
		this.key = key;
	}

	public Object getValue()
	{
		return value;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}

	/**
	 * A copy of this entry.
	 */
	public DictionaryEntry Clone()
	{
		// The copy refers to the same key and value objects; only the entry holder is new.
		return new DictionaryEntry(key, value);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof DictionaryEntry))
			return false;
		DictionaryEntry other = (DictionaryEntry) obj;
		return java.util.Objects.equals(key, other.key) && java.util.Objects.equals(value, other.value);
	}

	@Override
	public int hashCode()
	{
		// A null part hashes as 0. For example, a key hashing to 1 and a value hashing to 2 give
		// 31 + 2 = 33.
		return 31 * (key == null ? 0 : key.hashCode()) + (value == null ? 0 : value.hashCode());
	}
}
