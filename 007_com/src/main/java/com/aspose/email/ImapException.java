/*
 * Carries an IMAP failure message and an integer condition code that defaults to 2; the code-only
 * constructor takes its message from describeError.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;

/**
 * IMAP exception
 
*/

public class ImapException extends AsposeException
{
	private static final long serialVersionUID = 1L;


	ImapException(int errorCode)
	{
		super(describeError(errorCode));
		// Runs after the field initializer, so it replaces the default of 2; constructors that
		// take no code keep 2.
		this.errorCode = errorCode;
	}

	ImapException(int errorCode, String message)
	{
		super(message);
		this.errorCode = errorCode;
	}

	public ImapException()
	{
		this(2);
	}

	public ImapException(String msg)
	{
		super(msg);
	}

	public ImapException(String format, Object... args)
	{
		this(StringExtensions.format(format, args));
	}

	public ImapException(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}

	ImapException(String reason, String response)
	{
		// Joins reason and response with a space, e.g. reason "Login failed" and response "NO
		// denied" give "Login failed The server response: NO denied".
		super(StringExtensions.concatStrings(new String[] {reason, " ", StringExtensions.format("The server response: {0}", new Object[] {response})}));
	}

	/**
	 * Error condition code
	 
	*/
	
	private int errorCode = 2;

	/**
	 * Error condition code
	 
	*/
	final int getErrorCode()
	{
		return errorCode;
	}

	/**
	 * Returns the description of an IMAP error condition
	 
	*/
	static String describeError(int conditions)
	{
		switch (conditions)
		{
			case 1:
			{
				return StringDecoder.decode(new byte[]{});
			}
			case 2:
			{
				return StringDecoder.decode(new byte[]{});
			}
			// Any code other than 1 or 2 gets this shared message.
			default:
			{
				return StringDecoder.decode(new byte[]{});
			}
		}
	}
}
