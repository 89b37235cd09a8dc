package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**
 The exception that is thrown for IMAP operations
*/
public class ImapException extends AsposeException
{
	/**
	 Initializes a new instance of the ImapException class.

	*/
	public ImapException()
	{
		this(4);
	}

	/**
	 Initializes a new instance of the ImapException class with a specified error code.

	 @param statusCode The error code that indicates the result of an IMAP operation.
	*/
	ImapException(int statusCode)
	{
		super(messageForStatus(statusCode));
		this.statusCode = statusCode;
	}

	/**
	 Initializes a new instance of the ImapException class with a specified error code and message.

	 @param statusCode The error code that indicates the result of an IMAP operation.
	 @param message A message that describes the error.
	*/
	ImapException(int statusCode, String message)
	{
		super(message);
		this.statusCode = statusCode;
	}

	/**
	 Initializes a new instance of the ImapException class with a specified message.

	 @param message A message that describes the error.
	*/
	public ImapException(String message)
	{
		super(message);
	}

	/**
	 Initializes a new instance of the ImapException class with a formatted message.

	 @param format A composite format string.
	 @param args An object array that contains zero or more objects to format.
	*/
	public ImapException(String format, Object... args)
	{
		this(StringUtil.format(format, args));
	}

	/**
	 Initializes a new instance of the ImapException class with a specified message and an inner exception.

	 @param message A message that describes the error.
	 @param innerException An inner exception.
	*/
	public ImapException(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}

	/**
	 Initializes a new instance of the ImapException class with a specified message and information about the server response.

	 @param message A message that describes the error.
	 @param serverResponse Information about the server response.
	*/
	ImapException(String message, String serverResponse)
	{
		super(StringUtil.concat(new String[]{ message, " ", StringUtil.format("The server response: {0}", new Object[]{ serverResponse }) }));
	}

	/**
	 The status code that indicates the result of an IMAP operation.

	 @return int
	*/
	final int getCallerKey()
	{
		return statusCode;
	}

	/**
	 Serial version id
	*/
	private static final long serialVersionUID = 1L;

	private int statusCode = 4;

	static String messageForStatus(int statusCode)
	{
		switch (statusCode)
		{
			case 2:
				return StringDecoder.decode(new byte[]{});
			case 4:
				return StringDecoder.decode(new byte[]{});
			default:
				return StringDecoder.decode(new byte[]{});
		}
	}
}
