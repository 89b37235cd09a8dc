package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**
 * Exception of invalid argument. Thrown when one of the arguments provided to a method
 * is not valid.
 */
@SuppressWarnings("serial")
public class AsposeArgumentOutOfRangeException extends AsposeException 
{
	public AsposeArgumentOutOfRangeException()
	{
	}
	
	public AsposeArgumentOutOfRangeException(String message)
	{
		super(message);
	}
	
	public AsposeArgumentOutOfRangeException(String message, Object... objects)
	{
		super(StringUtil.format(message, objects));
	}
	
	public AsposeArgumentOutOfRangeException(String format, int parameter)
	{
		super(StringUtil.format(format, new Object[]{Integer.valueOf(parameter)}));
	}
	
	public AsposeArgumentOutOfRangeException(String message, com.aspose.email.system.exceptions.Exception inner)
	{
		super(message, inner);
	}
	
	/**
	 * Constructor for creating exception object with custom message and argument 
	 */
	public AsposeArgumentOutOfRangeException(String message, String argumentName) {
		super(StringUtil.format(message, new Object[]{argumentName}));
	}
	
	public AsposeArgumentOutOfRangeException(com.aspose.email.system.exceptions.Exception inner) {
		super(inner == null ? null : inner.getMessage(), inner);
	}
	
	private String paramName;

	/**
	 *  Gets the parameter name. 
	 */
	public String getParamName() {
		return paramName;
	}
	
	/**
	 *  Gets the exception message. 
	 */
	@Override
	public String getMessage(){
		String message= super.getMessage();
		if(!StringUtil.isNullOrEmpty(paramName))
		{
			message=StringUtil.concat(new String[]{});
		}
		return message;
	}
}
