package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents errors of the IMAP client.
 */
public class ImapException extends AsposeException {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * The status code of the failure.
     */
    private int statusCode = 2;
    
    ImapException(int statusCode) {
        super(messageForStatus(statusCode));
        this.statusCode = statusCode;
    }
    
    ImapException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
    
    /**
     * Initializes a new instance of the ImapException
     * class
     */
    public ImapException() {
        this(2);
    }
    
    /**
     * Initializes a new instance of the ImapException
     * class
     * 
     * @param message A message of this exception.
     */
    public ImapException(String message) {
        super(message);
    }
    
    /**
     * Initializes a new instance of the ImapException
     * class
     * 
     * @param format A message format of this exception.
     * @param parameters Formatting arguments.
     */
    public ImapException(String format, Object... parameters) {
        this(StringHelper.format(format, parameters));
    }
    
    /**
     * Initializes a new instance of the ImapException
     * class
     * 
     * @param message A message of this exception.
     * @param innerException An exception that is the cause
     * of the current ImapException, or a null reference.
     */
    public ImapException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
    
    /**
     * Initializes a new instance of the ImapException
     * class
     * 
     * @param message A message of this exception.
     * @param parseResponse A server response.
     */
    ImapException(String message, String parseResponse) {
        super(StringHelper.concat(new String[] {
                message,
                " ",
                StringHelper.format("The server response: {0}",
                        new Object[] { parseResponse }) }));
    }
    
    final int getStatusCode() {
        return statusCode;
    }
    
    /**
     * Gets an exception message from the status code.
     * 
     * @param statusCode An integer representing the status code.
     * @return A message of the ImapException instance.
     */
    static String messageForStatus(int statusCode) {
        switch (statusCode) {
        case 1:
            return zbfb.a(new byte[]{});
        case 2:
            return zbfb.a(new byte[]{});
        default:
            return zbfb.a(new byte[]{});
        }
    }
}
