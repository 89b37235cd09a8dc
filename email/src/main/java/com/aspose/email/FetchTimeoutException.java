package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;

/** 
 Represents the exception thrown when fetching a message times out.
*/
@ClassMarker
public class FetchTimeoutException extends AsposeException
{
	public FetchTimeoutException()
	{
	}
	
	public FetchTimeoutException(String message)
	{
		super(message);
	}
	
	public FetchTimeoutException(String message, Throwable inner)
	{
		super(message, inner);
	}
}
