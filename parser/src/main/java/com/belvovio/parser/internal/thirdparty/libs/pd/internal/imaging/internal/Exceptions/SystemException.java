package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 * Defines a generic exception.
 */
public class SystemException extends ManagedException
{
    /**
     * Initializes a new instance of the {@link SystemException} class.
     */
    public SystemException()
    {
        super("System error.");
        // Every constructor sets the same code, so all subclasses start with it; a subclass
        // wanting another code sets it after super, as TimeoutException does.
        super.setErrorCode(-2146233087);
    }

    /**
     * Initializes a new instance of the {@link SystemException} class with a custom error message.
     *
     * @param message - is the error message that explains the reason for the exception
     */
    public SystemException(String message)
    {
        super(message);
        super.setErrorCode(-2146233087);
    }

    /**
     * Initializes a new instance of the {@link SystemException} class with a specified error message
     * and a reference to the inner exception that is the cause of this exception.
     *
     * @param message   - is the error message that explains the reason for the exception
     * @param throwable - is the exception that is the cause of the current exception
     */
    public SystemException(String message, Throwable throwable)
    {
        super(message, throwable);
        // Same code as the other constructors; the cause is kept for toString.
        super.setErrorCode(-2146233087);
    }
}
