package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents POP3 errors when dealing with POP3 servers
 */
public class Pop3Exception extends AsposeException
{
	private int statusCode = 2;

	static String getStatusMessage(int status)
	{
		switch (status)
		{
			case 2 :
				return StringDecoder.decode(new byte[] {});

			default:
				return StringDecoder.decode(new byte[] {});
		}
	}

	Pop3Exception(int status)
	{
		super(getStatusMessage(status));
		this.statusCode = status;
	}

	/**
	 * Initializes a new instance of the Pop3Exception class.
	 */
	public Pop3Exception()
	{
		this(2);
	}

	/**
	 * Initializes a new instance of the Pop3Exception class with specified error message.
	 * 
	 * @param message The description of the error.
	 */
	public Pop3Exception(String message)
	{
		super(message);
	}

	public Pop3Exception(String format, Object... args)
	{
		this(StringHelper.format(format, args));
	}

	/**
	 * Initializes a new instance of the Pop3Exception class with specified error message and a
	 * reference to the inner exception that is the cause of this exception.
	 * 
	 * @param message The description of the error.
	 * @param innerException The exception that is the cause of the current exception.
	 */
	public Pop3Exception(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}
}
