package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;

/** 
 The exception that is thrown when the invoked method is not supported.
 
*/
public class AsposeNotSupportedException extends AsposeException
{
	/** 
	 Initializes a new instance of the AsposeNotSupportedException class.
	 
	*/
	public AsposeNotSupportedException()
	{
		super();
		this.message2 = "Operation is not supported";
	}

	/** 
	 Initializes a new instance of the AsposeNotSupportedException class.
	 
	 @param message The error message.
	*/
	public AsposeNotSupportedException(String message)
	{
		super(message);
		this.message2 = message;
	}
	/** 
	 Initializes a new instance of the AsposeNotSupportedException class.
	 
	 @param format The error message.
	 @param arg The error message parameter.
	*/
	public AsposeNotSupportedException(String format, String arg)
	{
		this(StringUtils.format(format, new Object[] {arg}));
	}
	/** 
	 Initializes a new instance of the AsposeNotSupportedException class.
	 
	 @param format The error message.
	 @param args The error message parameters.
	*/
	public AsposeNotSupportedException(String format, Object... args)
	{
		this(StringUtils.format(format, (Object[])args));
	}

	/** 
	 Initializes a new instance of the AsposeNotSupportedException class.
	 
	 @param message Error message.
	 @param inner Inner exception instance.
	*/
	public AsposeNotSupportedException(String message, com.aspose.email.system.exceptions.Exception inner)
	{
		super(message, inner);
		this.message2 = message;
	}

	/** 
	 Initializes a new instance of the AsposeNotSupportedException class.
	 
	 @param inner Inner exception instance.
	*/
	public AsposeNotSupportedException(com.aspose.email.system.exceptions.Exception inner)
	{
		super((inner == null) ? null : inner.getMessage(), inner);
		this.message2 = (inner == null) ? null : inner.getMessage();
	}

	private String message2 = StringUtils.EMPTY;

	public String getMessage()
	{
		return this.message2;
	}

	@Override
	void setMessage(String value)
	{
		this.message2 = value;
	}
	private final String innerExceptionMarker2 = com.aspose.email.XorStringDecoder.decode(new byte[] {});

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
			sb.appendLine().append(com.aspose.email.XorStringDecoder.decode(new byte[] {})).append(this.getInnerException().toString()).appendLine().append(this.innerExceptionMarker2);

		if (this.getStackTrace() != null)
			sb.appendLine().append(this.getStackTrace());

		return sb.toString();
	}
}
