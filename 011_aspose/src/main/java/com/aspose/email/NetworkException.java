/*
 * Checked exception built from a message, a wrapped exception, or nothing.
 */
package com.aspose.email;

public class NetworkException extends Exception
{
	public NetworkException(String message)
	{
		super(message);
	}
	public NetworkException()
	{
	}
	public NetworkException(Exception e)
	{
		super(e);
	}
}
