package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/** 
 An exception that is thrown when the value of an argument is outside the allowable range of values as defined by the enumerated type.
 
*/
public class AsposeInvalidEnumArgumentException extends AsposeException
{
	/** 
	 Initializes a new instance of the AsposeInvalidEnumArgumentException class.
	 
	*/
	public AsposeInvalidEnumArgumentException()
	{
		super();
	}

	/** 
	 Initializes a new instance of the AsposeInvalidEnumArgumentException class.
	 
	 @param message The error message.
	*/
	public AsposeInvalidEnumArgumentException(String message)
	{
		super(message);
	}

	/** 
	 Initializes a new instance of the AsposeInvalidEnumArgumentException class.
	 
	 @param format The error message.
	 @param args The error message parameters.
	*/
	public AsposeInvalidEnumArgumentException(String format, Object... args)
	{
		super(StringUtils.format(format, (Object[])args));
	}

	/** 
	 Initializes a new instance of the AsposeInvalidEnumArgumentException class.
	 
	 @param message Error message.
	 @param inner Inner exception instance.
	*/
	public AsposeInvalidEnumArgumentException(String message, com.aspose.email.system.exceptions.Exception inner)
	{
		super(message, inner);
	}

	/** 
	 Initializes a new instance of the AsposeInvalidEnumArgumentException class.
	 
	 @param inner Inner exception instance. 
	*/
	public AsposeInvalidEnumArgumentException(com.aspose.email.system.exceptions.Exception inner)
	{
		super((inner == null) ? null : inner.getMessage(), inner);
	}
}
