package com.aspose.email;

import com.aspose.email.internal.b.ApiMarker;
import com.aspose.ms.System.StringHelper;

/**
 * SSPI specific exception
 * 
 * 
 * 
 */
@ApiMarker
public class SSPIException extends com.aspose.email.AsposeException
{
	/**
	 * SSPI details
	 */
	private int errorCode;

	/**
	 * Initializes a new instance of the SSPIException class.
	 * 
	 * @param message SSPI error message
	 */
	public SSPIException(String message)
	{
		this(0, message);
	}

	/**
	 * Initializes a new instance of the SSPIException class. Combines several strings to a single message.
	 * 
	 * @param format Format of the SSPI error message
	 * @param parameters Several parts of SSPI error message
	 */
	public SSPIException(String format, Object...parameters)
	{
		super(StringHelper.a(format, parameters));
	}

	/**
	 * Initializes a new instance of the SSPIException class with SSPI error details.
	 * 
	 * @param errorCode SSPI error code
	 * @param errorMessage SSPI error message
	 */
	SSPIException(int errorCode, String errorMessage)
	{
		super(errorCode != 0
			? StringHelper.a(ResourceStringReader.decodeString(new byte[]{}), errorCode, errorMessage)
			: StringHelper.a(ResourceStringReader.decodeString(new byte[]{}), errorMessage));
		this.errorCode = errorCode;
	}

	/**
	 * Initializes a new instance of the SSPIException class.
	 */
	public SSPIException()
	{
	}

	/**
	 * Initializes a new instance of the SSPIException class.
	 * 
	 * @param message Error message
	 * @param innerException A System.Exception instance
	 */
	public SSPIException(String message, com.aspose.email.system.exceptions.Exception innerException)
	{
		super(message, innerException);
	}

	/**
	 * Initializes a new instance of the SSPIException class.
	 * 
	 * @param innerException A System.Exception instance
	 */
	public SSPIException(com.aspose.email.system.exceptions.Exception innerException)
	{
		super(innerException);
	}

	/**
	 * Gets the SSPI error code.
	 * 
	 * @return int.
	 */
	final public int getErrorCode()
	{
		return errorCode;
	}


}
