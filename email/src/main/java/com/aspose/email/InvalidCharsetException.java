/*
 * Unchecked error for an unknown code page number or charset name. The two-argument form uses the
 * given message verbatim.
 */
package com.aspose.email;

class InvalidCharsetException extends RuntimeException
{
	public InvalidCharsetException(int codePage)
	{
		super("Invalid Code Page: " + codePage);
	}
	
	public InvalidCharsetException(String charset)
	{
		super("Invalid Charset: " + charset);
	}
	
	public InvalidCharsetException(int codePage, String message)
	{
		super(message);
	}
}
