package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.Exception;

/**
 
 Base exception with an overridable message and optional error details.
 
*/
public class AsposeException extends Exception {
	/**
	 Initializes a new instance of the AsposeException class.
	*/
	public AsposeException()
	{
		super();
	}

	/**
	 Initializes a new instance of the AsposeException class.

	 @param message The error message that explains the reason for the exception.
	*/
	public AsposeException(String message)
	{
		super(message);
		this.message = message;
	}

	/**
	 Initializes a new instance of the AsposeException class.

	 @param formatMessage The error message that explains the reason for the exception.
	 @param args An array of objects to write using format.
	*/
	public AsposeException(String formatMessage, Object... args)
	{
		this(StringHelper.format(formatMessage, args));
	}

	/**
	 Initializes a new instance of the AsposeException class.

	 @param message  The error message that explains the reason for the exception.
	 @param innerException The exception that is the cause of the current exception.
	*/
	public AsposeException(String message, Throwable innerException)
	{
		super(message, innerException);
		this.message = message;
	}


	/**
	 Initializes a new instance of the AsposeException class.

	 @param innerException The exception that is the cause of the current exception.
	*/
	public AsposeException(Throwable innerException)
	{
		super(innerException == null ? null : innerException.getMessage(), innerException);
		this.message = innerException == null ? null : innerException.getMessage();
	}



	/**
	 Gets the error message that explains the reason for the exception.
	*/
	private String message = StringHelper.EMPTY;
	@Override 
	public String getMessage() {
		
			return this.message;
		}

		void setMessage(String value)
		{
			this.message = value;
		}
	private final String innerSeparator = StringDecoder.decode(new byte[]{});

	/**
	 Creates and returns a string representation of the current exception.

	 @return A string representation of the current exception.
	*/
	@Override 
	public String toString()
	{
		String message = this.getMessage();
		String exceptionName = this.getType().getName();
		TextBuilder sb = new TextBuilder(StringHelper.isNullOrEmpty(message)
			? exceptionName
			: StringHelper.concat(new String[]{exceptionName, ": ", message}));

		if (this.getInnerException() != null)
			sb.appendLine().append(StringDecoder.decode(new byte[]{})).append(this.getInnerException().toString()).appendLine().append(innerSeparator);

		if (this.getStackTrace() != null)
			sb.appendLine().append(this.getStackTrace());

		return sb.toString();
	}
	private Object errorDetails;
    public final Object getErrorDetails() 
    {
            return errorDetails;
    }
    
    final void setErrorDetails(Object value) 
    {
            this.errorDetails = value;
    }
}
