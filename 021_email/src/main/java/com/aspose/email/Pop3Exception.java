package com.aspose.email;

/**
<p>Contains information about a POP3 Error.</p>
*/
public class Pop3Exception extends com.aspose.email.AsposeException
{
	/**
	 * Defaults to 2, the failure code. The constructors that take a message leave it at 2.
	 */
	private int statusCode = 2;

	static String getStatusMessage(int code)
	{
		// Only code 2 maps to the failure text. Any other code yields the success text.
		String message = "Command Sucessed.";
		switch (code)
		{
			case 2 :
				message = "Command failure.";
				break;
		}
		return message;
	}

	Pop3Exception(int code)
	{
		super(getStatusMessage(code));
		statusCode = code;
	}

	/** 
	 Initializes a new instance of Pop3Exception

	*/
	public Pop3Exception()
	{
		// This is the same as new Pop3Exception(2), giving the message "Command failure.".
		this(2);
	}

	/**
	 Initializes a new instance of Pop3Exception.

	 @param message Exception message.
	*/
	public Pop3Exception(String message)
	{
		super(message);
	}

	/**
	 Initializes a new instance of Pop3Exception.

	 @param message Exception message.
	 @param exception - Exception Instance.
	*/
	public Pop3Exception(String message, RuntimeException exception)
	{
		super(message, exception);
	}
}
