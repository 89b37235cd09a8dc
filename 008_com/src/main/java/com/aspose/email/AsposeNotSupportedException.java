package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.Exception;

/**
 The exception that is thrown when an operation is not supported.
*/
 public class AsposeNotSupportedException extends AsposeException
{
	/** 
	 Initializes a new instance of the AsposeNotSupportedException class. 
	*/
	public AsposeNotSupportedException()
	{
		super();
		message2 = "Operation is not supported";
	}


	/** 
	 Initializes a new instance of the AsposeNotSupportedException class. 
	 
	 @param text Exception text
	 @param innerException The inner exception.
	*/
	public AsposeNotSupportedException(String text, Exception innerException)
	{
		super(text, innerException);
		message2 = text;
	}


	/** 
	 Initializes a new instance of the AsposeNotSupportedException class. 
	 
	 @param text Exception text
	*/
	public AsposeNotSupportedException(String text)
	{
		super(text);
		message2 = text;
	}


	/** 
	 Initializes a new instance of the AsposeNotSupportedException class. 
	 
	 @param formatMessage Exception text format
	 @param args Data for formatting text
	*/
	public AsposeNotSupportedException(String formatMessage, Object... args)
	{
		super(StringHelper.format(formatMessage, args));
		message2 = super.getMessage();
	}

    /** 
     Initializes a new instance of the AsposeNotSupportedException class. 
    
     @param formatMessage Exception text format.
     @param data Data for formatting text
    */
    public AsposeNotSupportedException(String formatMessage, String data)
	{
		super(StringHelper.format(formatMessage, new Object[]{data}));
		message2 = super.getMessage();
	}


	/** 
	 Initializes a new instance of the AsposeNotSupportedException class. 
	 
	 @param innerException The inner exception.
	*/
	 public AsposeNotSupportedException(Exception innerException)
	{
		super(innerException == null ? null : innerException.getMessage(), innerException);
		message2 = innerException == null ? null : innerException.getMessage();
	}


	/** 
	 Gets a message that describes the current exception.
	 
	 @return The error message that explains the reason for the exception, or an empty string("")
	*/
	private String message2 = StringHelper.EMPTY;
	@Override 
	public String getMessage()
	{
		return message2;
	}

	@Override
	void setMessage(String value)
	{
		this.message2 = value;
	}
	 private final String innerSeparator2 = StringDecoder.decode(new byte[]{});

	 @Override 
	 public String toString()
	{
		String message = this.getMessage();
		String exceptionName = this.getType().getName();
		TextBuilder sb = new TextBuilder(StringHelper.isNullOrEmpty(message)
			? exceptionName
			: StringHelper.concat(new String[]{exceptionName, ": ", message}));

		if (this.getInnerException() != null)
			sb.appendLine().append(StringDecoder.decode(new byte[]{})).append(this.getInnerException().toString()).appendLine().append(innerSeparator2);

		if (this.getStackTrace() != null)
			sb.appendLine().append(this.getStackTrace());

		return sb.toString();
	}
}
