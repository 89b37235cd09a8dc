package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents errors that occur during SSPI related authentication.
 * 
 */
public class SSPIException extends AsposeException
{
	private int errorCode;

	/**
	 * Initializes a new instance of the SSPIException class with an error message.
	 * 
	 * @param message The error message.
	 */
	public SSPIException(String message)
	{
		this(0, message);
	}

	/**
	 * Initializes a new instance of the SSPIException class with a formatted error message.
	 * 
	 * @param format The error message format.
	 * @param parameters The format parameters.
	 */
	public SSPIException(String format, Object... parameters)
	{
		super(StringHelper.format(format, parameters));
	}

	SSPIException(int errorCode, String message)
	{
		super(errorCode != 0 ? StringHelper.format(zblm.a(new byte[]{}), new Object[]{errorCode, message}) : StringHelper.format(zblm.a(new byte[]{}), new Object[]{message}));
		this.errorCode = errorCode;
	}

	/**
	 * Initializes a new instance of the Exception class.
	 * 
	 */
	public SSPIException()
	{
	}

	/**
	 * Initializes a new instance of the SSPIException class with an error message and an inner exception.
	 * 
	 * @param message The error message that explains the reason for the exception.
	 * @param innerException The exception that is the cause of the current exception, or a null reference
	 * 		     if no inner exception is specified.
	 */
	public SSPIException(String message, com.aspose.email.system.exceptions.Exception innerException)
	{
		super(message, innerException);
	}

	/**
	 * Initializes a new instance of the SSPIException class with an inner exception.
	 * 
	 * @param innerException The exception that is the cause of the current exception, or a null reference
	 * 		     if no inner exception is specified.
	 */
	public SSPIException(com.aspose.email.system.exceptions.Exception innerException)
	{
		super(innerException);
	}

	/**
	 * Returns the SSPI Error Code.
	 * 
	 * @return The SSPI Error Code.
	 */
	public final int getErrorCode()
	{
		return errorCode;
	}
}
