/*
 * Exception for resolver failures that passes an optional message and a wrapped runtime cause to
 * its base class.
 */
package com.aspose.email;

class DnsException extends AsposeException
{
	public DnsException()
	{
	}

	public DnsException(String message)
	{
		super(message);
	}

	public DnsException(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}

}
