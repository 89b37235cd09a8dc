package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**
 * The exception is thrown when server reported some problem during the request.
 * Exception contains additional information about the error and the error code.
 */
@SuppressWarnings("serial")
public class AsposeBadServerResponceException extends AsposeException
{

	public AsposeBadServerResponceException(String message)
	{
		this(0, message);
	}
	AsposeBadServerResponceException(int errorCode, String message)
	{
		super(errorCode != 0 
									? StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(errorCode), message})
									: StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{message}));
		this.errorCode = errorCode;
	}

	/**
	 * Initializes a new instance of the {@link AsposeBadServerResponceException} class.
	 */
	public AsposeBadServerResponceException()
	{
		super();
	}

	/**
	 * Initializes a new instance of the {@link AsposeBadServerResponceException} class.
	 * 
	 * Parameters:
	 * 	message			Custom exception description
	 * innerException	Inner exception, if presents
	 */
	public AsposeBadServerResponceException(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}

	/**
	 * Initializes a new instance of the {@link AsposeBadServerResponceException} class.
	 * 
	 * Parameters:
	 * 	innerException			Inner exception
	 */
	public AsposeBadServerResponceException(RuntimeException innerException)
	{
		super(innerException);
	}

	private int errorCode;

	/**
	 * Gets error code provided by server
	 */
	public final int getErrorCode()
	{
		return errorCode;
	}
	}
