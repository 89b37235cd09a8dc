/*
 * Carries the key and value involved in a failure as plain objects, readable through final
 * getters; this class sets no message of its own.
 */
package com.belvovio.parser.internal.exceptions2;

public class KeyValueException extends BaseSystemException
{
	private Object key; // Object
	private Object value; // Object

	public KeyValueException(Object key, Object value)
	{
		this.key = key;
		this.value = value;
	}

	public final Object getKey()
	{
		return this.key;
	}

	public final Object getValue()
	{
		return this.value;
	}
}
