package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Exception thrown when an IMAP operation is not successful.
 */
public class ImapException extends AsposeException {

	private static final long serialVersionUID = 1L;
	private int statusCode = ImapCommandResult.ContinuationRequest;


	ImapException(int statusCode) {
		super(messageForStatus(statusCode));
		this.statusCode = statusCode;
	}

	/**
	 * Creates a new instance of ImapException with the provided details
	 */
	public ImapException()
	{
		this(ImapCommandResult.ContinuationRequest);
	}

	
    ImapException(int statusCode, String message)
    {
        super(message);
		this.statusCode = statusCode;
	}
	
	/**
	 * Creates a new instance of ImapException with the provided details
	 * @param message Error message from server or client
	 */
	public ImapException(String message) {
		super(message);
	}

	/**
	 * Creates a new instance of ImapException with the provided details
	 * @param format A string that is formatting template. Example "One more string {0}"
	 * @param parameters Parameters which replace the numbered placeholders inside curly braces. 
	 */
	public ImapException(String format, Object... parameters) {		
		this(StringHelper.format(format, parameters));		
	}

	/**
	 * Creates a new instance of ImapException with the provided details
	 *
	 * @param message Error message from server or client
	 * @param innerException Inner exception
	 */
	public ImapException(String message, RuntimeException innerException){
		super(message, innerException);
	}

	/**
	 * Initializes a new instance of the {@link ImapException} class .
	 * @param message A string that describes the exception.
	 * @param serverResponse The response received from the server.
	 */
	ImapException(String message, String serverResponse){
		super(StringHelper.concat(new String[]{message, " ", StringHelper.format("The server response: {0}", new Object[]{serverResponse})}));
	}

    /**
     * Request status code.
     * @see ImapCommandResult
     */
    private AppendMessagesResult result;

    /**
     * The partial result of the append operation that failed (null for other operations).
     */
    public final AppendMessagesResult getResult() {
        return result;
    }

    final void setResult(AppendMessagesResult value) {
        result = value;
    }

    final int getStatusCode() {
		return statusCode;
	}

    static String messageForStatus(int statusCode) {
		switch (statusCode) {
		case 2:
			return StringDecoder.decode(new byte[]{});
		case 4:
			return StringDecoder.decode(new byte[]{});
		default:
			return StringDecoder.decode(new byte[]{});
		}
	}
}
