/*
 * Base runtime exception that adds a cause accessor, a Type lookup, a stored HResult error code
 * and a text form built from the class, message, cause and stack frames.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.core.Charsets;
import com.aspose.email.internal.core.Type;
import com.aspose.email.internal.types.TypeCast;

public class Exception extends RuntimeException
{
	/**
	 * Error code; it stays 0 until setHResult or setErrorCode assigns it.
	 */
	int hResult;
	
	public Exception()
	{
		super("Exception of type System.Exception was thrown.");
	}
	
	public Exception(String message)
	{
		super(message);
	}
	
	public Exception(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public Exception(Throwable cause)
	{
		super(cause);
	}
	
	public Throwable getInnerException()
	{
		return this.getCause();
	}
	
	public Type getType()
	{
		return TypeCast.typeOf(this.getClass());
	}

	protected void setErrorCode(int value)
	{
		// Alias for setHResult; both write the same field.
		setHResult(value);
	}
	
	protected int getHResult()
	{
		return hResult;
	}

	protected void setHResult(int value)
	{
		hResult = value;
	}
	
	@Override
	public String toString()
	{
		String exception = "";
		String message = this.getMessage();
		// An empty message counts as no message. For example, message "bad" gives "class
		// com.aspose.email.system.exceptions.Exception: bad", while "" gives only the class part.
		if(message != null && message.length() > 0)
			exception = this.getClass().toString() + ": " + message;
		else
			exception = this.getClass().toString();

		// Embeds the cause's full toString, then a marker line that closes the inner exception.
		if(this.getCause() != null)
			exception += " ---> " + this.getCause().toString() + Charsets.NEW_LINE + "   --- End of inner exception stack trace ---";
		
		// Appends each stack frame on its own line after the header.
		if(this.getStackTrace() != null && this.getStackTrace().length > 0)
			for(StackTraceElement stackTraceElement : this.getStackTrace())
				exception += Charsets.NEW_LINE + stackTraceElement.toString();
		
		return exception;
	}
}
