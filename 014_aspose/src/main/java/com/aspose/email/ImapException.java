package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
* Thrown when imap error occurs.
*/
public class ImapException extends AsposeException
{
	private static final long serialVersionUID = 1L;


	private int statusCode = 4;

	ImapException(int statusCode)
	{
		super(describeStatus(statusCode));
		this.statusCode = statusCode;
	}

	ImapException(int statusCode, String message)
	{
		super(message);
		this.statusCode = statusCode;
	}

	/**
	 * Initializes a new instance of the {@link ImapException} class.
	 *
	 */
	public ImapException()
	{
		this(4);
	}

	/**
	 * Initializes a new instance of the {@link ImapException} class.
	 *
	 * @param message The message that describes the error.
	 */
	public ImapException(String message)
	{
		super(message);
	}

	/**
	 * Initializes a new instance of the {@link ImapException} class.
	 *
	 * @param format The string that represents format of the message that describes the error.
	 * @param parameters List of arguments that is used by format parameter. 
	 */
	public ImapException(String format, Object... parameters)
	{
		this(StringHelper.format(format, parameters));
	}

	/**
	 * Initializes a new instance of the {@link ImapException} class.
	 *
	 * @param message The message that describes the error.
	 * @param innerException The exception that is the cause of the current exception.
	 */
	public ImapException(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}

	// Appends the server response to the message.
	ImapException(String message, String serverResponse)
	{
		super(StringHelper.concat(new String[]{message, " ", StringHelper.format("The server response: {0}", new Object[]{serverResponse})}));
	}

    final int getCallerKey() {
        return this.statusCode;
    }
    static String describeStatus(int statusCode) {
        switch (statusCode) {
            case 2:
                return ResourceStringReader.decodeString(new byte[]{});
            case 4:
                return ResourceStringReader.decodeString(new byte[]{});
            default:
                return ResourceStringReader.decodeString(new byte[]{});
        }
    }
}
