package com.aspose.email.internal.util;

/**
 * A key of a paged key/value store: an unsigned 32-bit value held as a mutable value object. A new
 * key is 0; redirectTo copies this key's value into another key.
 */
public class Key
{
	private long value;

	public Key()
	{
	}

	public void redirectTo(Key target)
	{
		target.value = this.value;
	}

}
