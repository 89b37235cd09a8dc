/*
 * Win32Exception subtype that reports the native error code as its error code and, when given an
 * explicit text, uses it as the message.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.interop.NativeErrors;

public class HttpListenerException extends Win32Exception
{
	private String errorMessage;
	
	public HttpListenerException()
	{
		// Takes the code from the last native error recorded by NativeErrors.
		super(NativeErrors.getLastError());
	}

	public HttpListenerException(int errorCode)
	{
		super(errorCode);
	}

	public HttpListenerException(int errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
		// Kept here so getMessage can return the text directly.
		this.errorMessage = errorMessage;
	}

	@Override
	public int getErrorCode()
	{
		// Both error-code accessors give the same value.
		return super.getNativeErrorCode();
	}
	
	@Override
	public String getMessage()
	{
		// With no explicit text, the message comes from Win32Exception.
		if(errorMessage != null)
		{
			return errorMessage;
		}
		
		return super.getMessage();
	}
}
