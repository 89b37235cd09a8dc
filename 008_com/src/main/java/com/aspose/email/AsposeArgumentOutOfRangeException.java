package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.Exception;

/**
 * The exception that is thrown when an argument is outside the allowed range.
 */
public class AsposeArgumentOutOfRangeException extends AsposeException
{

	private String paramName;
	/** 
	 Initializes a new instance of the AsposeArgumentOutOfRangeException class. 
	*/
	public AsposeArgumentOutOfRangeException()
	{
		super();
	}


	/** 
	 Initializes a new instance of the AsposeArgumentOutOfRangeException class. 
	 
	 @param message Exception text
	*/
	public AsposeArgumentOutOfRangeException(String message)
	{
		super(message);
	}


	/** 
	 Initializes a new instance of the AsposeArgumentOutOfRangeException class. 
	 
	 @param text Exception text
	 @param innerException The inner exception.
	*/
	public AsposeArgumentOutOfRangeException(String text, Exception innerException)
	{
		super(text, innerException);
	}


	/** 
	 Initializes a new instance of the AsposeArgumentOutOfRangeException class. 
	 
	 @param formatMessage Exception text format
	 @param args Data for formatting text
	*/
	public AsposeArgumentOutOfRangeException(String formatMessage, Object... args)
	{
		super(StringHelper.format(formatMessage, args));
	}

/** 
 Initializes a new instance of the AsposeArgumentOutOfRangeException class. 
 
 @param message The message.
 @param paramName Name of the parameter.
*/
	public AsposeArgumentOutOfRangeException(String message, String paramName) 
    {
			super(message);

            this.paramName = paramName;
    }


	/** 
	 Initializes a new instance of the AsposeArgumentOutOfRangeException class. 
	 
	 @param innerException The inner exception.
	*/
	public AsposeArgumentOutOfRangeException(Exception innerException)
	{
		super(innerException == null ? null : innerException.getMessage(), innerException);
	}

/** 
 Gets a message that describes the current exception.
 
 @return The error message that explains the reason for the exception.
 
*/
@Override 
 public String getMessage() 
 		{
 		String text = super.getMessage();
 		if (!StringHelper.isNullOrEmpty(this.paramName))
 		{
 			return StringHelper.concat(new String[]{});
 		}
 		return text;
 		}
 
 /** 
 Gets the name of the param.
 
 @return The name of the param.
*/
   public String getParamName() 
    {
            return this.paramName;
    }

}
