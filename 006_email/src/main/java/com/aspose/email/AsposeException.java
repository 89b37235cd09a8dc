package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;

/**	
 	Base class for the exceptions thrown by this library.
 	
	*/
public class AsposeException extends com.aspose.email.system.exceptions.Exception
{

	/** 
	 Initializes a new instance of AsposeException.
	 
	*/
	public AsposeException()
	{
		super();
	}

	/** 
	 Initializes a new instance of AsposeException.
	 
	 @param message Text message.
	*/
	public AsposeException(String message)
	{
		super(message);
		this.message = message;
	}

	/** 
	 Initializes a new instance of AsposeException.
	 
	 @param message Error message.
	 @param inner Inner exception.
	*/
	public AsposeException(String message, Throwable inner)
	{
		super(message, inner);
		this.message = message;
	}

	/** 
	 Initializes a new instance of AsposeException.
	 
	 @param format A string that describes the format of arguments.
	 @param args Arguments
	*/
	public AsposeException(String format, Object... args)
	{
		this(StringUtils.format(format, (Object[])args));
	}

	/** 
	 Initializes a new instance of AsposeException.
	 
	 @param inner Inner exception.
	*/
	public AsposeException(Throwable inner)
	{
		super((inner == null) ? null : inner.getMessage(), inner);
		this.message = (inner == null) ? null : inner.getMessage();
	}

	private Object errorDetails;

	public String getMessage()
	{
		return this.message;
	}

	private String message = StringUtils.EMPTY;

	void setMessage(String value)
	{
		this.message = value;
	}
	private final String innerExceptionMarker = com.aspose.email.XorStringDecoder.decode(new byte[] {});

	/** 
	 Returns the type name, the message, the inner exception and the stack trace as one string.
	 
	 @return The string value.
	*/
	public String toString()
	{
		String message = this.getMessage();
		String prefix = this.getType().getName();

		MessageBuilder sb = new MessageBuilder(StringUtils.isNullOrEmpty(message) ? prefix : StringUtils.concat(new String[] {prefix, ": ", message}));
		if (this.getInnerException() != null)
			sb.appendLine().append(com.aspose.email.XorStringDecoder.decode(new byte[] {})).append(this.getInnerException().toString()).appendLine().append(this.innerExceptionMarker);

		if (this.getStackTrace() != null)
			sb.appendLine().append(this.getStackTrace());

		return sb.toString();
	}

	/** 
	 Provides details about the error.
	 
	*/
	public final Object getErrorDetails()
	{
		return errorDetails;
	}

	final void setErrorDetails(Object value)
	{
		this.errorDetails = value;
	}
}
