package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Thrown when a code page (by number, and by name where one is known) has no encoding.
 */
class EncodingException extends ArgumentException
{
	EncodingException(int codePage)
	{
		this(codePage, null);
	}

	EncodingException(int codePage, String name)
	{
		super(name == null ? String.valueOf(codePage) : codePage + " " + name);
	}
}
