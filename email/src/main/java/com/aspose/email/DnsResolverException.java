/*
 * Unchecked error raised by DnsResolver when sending a request or finding no servers.
 */
package com.aspose.email;

class DnsResolverException extends AsposeException
{
	public DnsResolverException()
	{
	}

	public DnsResolverException(String message)
	{
		super(message);
	}

	public DnsResolverException(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}
}
