package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;

/**
 * Represents security support provider API exception.
 */
@ApiMarker
public class SSPIException extends AsposeException
{
	private int errorCode;
	
	/**
	 * Initializes a new instance of the SSPIException class.
	 * @param message The error message.
	 */
	public SSPIException(String message)
	{
		this(0, message);
	}
	
	/**
	 * Initializes a new instance of the SSPIException class.
	 * @param format Message format.
	 * @param parameters Arguments for the message format.
	 */
	public SSPIException(String format, Object... parameters)
	{
		super(StringHelper.format(format, parameters));
	}	
	
	SSPIException(int errorCode, String message)
	{
		super(errorCode != 0 ? 
			StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{errorCode, message}) : 
			StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{message}));
		
		this.errorCode = errorCode;
	}

	/**
	 * Initializes a new instance of the class. 
	 */
	public SSPIException() {
	}

	/**
	 * Constructor that Initializes a new instance of the class.
	 * @param message message.
	 * @param innerException Inner Exception.
	 */
	public SSPIException(String message, com.aspose.email.system.exceptions.Exception innerException) {
		super(message, innerException);
	}

	/**
	 * Constructor that Initializes a new instance of the class.
	 * @param innerException Inner Exception.
	 */
	public SSPIException(com.aspose.email.system.exceptions.Exception innerException) {
		super(innerException);
	}
	
	/**
	 * Gets SSPI API error code.
	 * @return SSPI API error code.
	 */
	public final int getErrorCode()
	{
		return this.errorCode;
	}

}
