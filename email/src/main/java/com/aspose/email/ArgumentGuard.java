package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

class ArgumentGuard
{
	static < T extends Object > T requireNonNull(T reference, String message)
	{
		if (reference == null)
		{
			throw new ArgumentNullException(message);
		}
		
		return reference;
	}
	
	public static int lengthOf(byte[] reference)
	{
		return reference == null ? 0 : reference.length;
	}

	/** Throws ArgumentNullException(name) when value is null (the name the PST and property code uses); returns the value. */
	static <T> T checkNotNull(T value, String name)
	{
		requireNonNull(value, name);
		return value;
	}

	static void notNull(Object value, String name)
	{
		requireNonNull(value, name);
	}
}
