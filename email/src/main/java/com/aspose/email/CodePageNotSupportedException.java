package com.aspose.email;

/**
 * Thrown when a code page (or the encoding behind it) is not supported.
 */
class CodePageNotSupportedException extends RuntimeException
{
	public CodePageNotSupportedException(int codePage)
	{
		super("Code page " + codePage + " is not supported.");
	}

	public CodePageNotSupportedException(int codePage, String name)
	{
		super("Code page " + codePage + (name == null ? "" : " (" + name + ")") + " is not supported.");
	}
}
