/*
 * Exception for Google OAuth 2.0 failures that can carry a numeric error code alongside its
 * message.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;

/** 
 Exception from Google API OAuth 2.0.
*/
@ApiMarker
public class GoogleClientException extends AsposeException
{
	public GoogleClientException(String message)
	{
		this(0, message);
	}

	/**
	 * A positive code selects a format that includes both the code and the message, while zero or
	 * a negative code uses a message-only format; the public String constructor passes 0, so it
	 * always gets the message-only form.
	 */
	GoogleClientException(int errorCode, String message)
	{
		this.errorCode = errorCode;
		setMessage(getErrorCode() > 0
			? StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{Integer.valueOf(getErrorCode()), message})
			: StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{message}));
	}

	/**
	 * Stays 0 for every constructor except the package-private coded one.
	 */
	private int errorCode;

	public final int getErrorCode()
	{
		return errorCode;
	}
	
	public GoogleClientException ()
	{
	}
	
	public GoogleClientException (String message, Throwable ex)
	{
		super (message, ex);
	}
	
	public GoogleClientException (Throwable ex)
	{
		super (ex);
	}
}
