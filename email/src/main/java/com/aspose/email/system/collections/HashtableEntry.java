package com.aspose.email.system.collections;

/**
 * A key and its value as read out of a {@link Hashtable}.
 */
class HashtableEntry
{
	private final Object key;
	private final Object value;

	HashtableEntry(Object key, Object value)
	{
		this.key = key;
		this.value = value;
	}

	public Object getKey()
	{
		return key;
	}

	public Object getValue()
	{
		return value;
	}
}
