package com.aspose.email.system.exceptions;

/**
 * Exception that carries an error code (HRESULT).
 * 
 */
public class ExternalException extends SystemException {
    /**
     * Initializes a new instance of the ExternalException class.
     */
    public ExternalException() {
        super(DirectoryNotFoundException$ExternalException.decrypt(""));
        super.setErrorCode(0x80004005);
    }
    
    /**
     * Initializes a new instance of the ExternalException class with a specified error
     * message.
     * 
     * @param message
     *            The message that describes the error.
     */
    public ExternalException(String message) {
        super(message);
        super.setErrorCode(0x80004005);
    }
    
    /**
     * Initializes a new instance of the ExternalException class with a specified error
     * message and a reference to the inner exception that is the cause of this exception.
     * 
     * @param message
     *            The error message that explains the reason for the exception.
     * @param cause
     *            The exception that is the cause of the current exception, or a null reference if no
     *            inner exception is specified.
     */
    public ExternalException(String message, Throwable cause) {
        super(message, cause);
        super.setErrorCode(0x80004005);
    }
    
    /**
     * Initializes a new instance of the ExternalException class with a specified error
     * message and a specified error code.
     * 
     * @param message
     *            The error message that explains the reason for the exception.
     * @param errorCode
     *            The error code (HRESULT) value associated with the exception.
     */
    public ExternalException(String message, int errorCode) {
        super(message);
        super.setErrorCode(errorCode);
    }
    
    /**
     * Gets the error code (HRESULT) value associated with the exception.
     */
    public int getErrorCode() {
        return super.getHResult();
    }
}
