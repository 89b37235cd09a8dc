/*
 * Holds a key and a value, either of which may be null. equals and hashCode combine both parts,
 * and Clone or CloneTo copy the two references, not the objects they point to.
 */
package com.aspose.email.system.collections.generic;

/**
 * A key/value pair (a value type: copied with Clone), compared by both parts.
 */
public class KeyValuePair<TKey, TValue>
{
	private TKey key;
	private TValue value;

	public KeyValuePair()
	{
	}

	public KeyValuePair(TKey key, TValue value)
	{
		this.key = key;
		this.value = value;
	}

	public TKey getKey()
	{
		return key;
	}

	public TValue getValue()
	{
		return value;
	}

	/**
	 * Copies both parts into the other pair.
	 */
	public void CloneTo(KeyValuePair<TKey, TValue> other)
	{
		other.key = key;
		other.value = value;
	}

	public KeyValuePair<TKey, TValue> Clone()
	{
		return new KeyValuePair<TKey, TValue>(key, value);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof KeyValuePair))
			return false;
		KeyValuePair<?, ?> other = (KeyValuePair<?, ?>) obj;
		return java.util.Objects.equals(key, other.key) && java.util.Objects.equals(value, other.value);
	}

	@Override
	public int hashCode()
	{
		// A null part counts as 0: a key hash of 2 and a value hash of 5 give 31 * 2 + 5 = 67.
		return 31 * (key == null ? 0 : key.hashCode()) + (value == null ? 0 : value.hashCode());
	}

	@Override
	public String toString()
	{
		return "[" + key + ", " + value + "]";
	}
}
