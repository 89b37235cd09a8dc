/*
 * InvalidCharsetException subtype built from a code page and an explicit message.
 */
package com.aspose.email;

final class InvalidCharsetSubException extends InvalidCharsetException
{
	public InvalidCharsetSubException(int codePage, String message)
	{
		super(codePage, message);
	}
}
