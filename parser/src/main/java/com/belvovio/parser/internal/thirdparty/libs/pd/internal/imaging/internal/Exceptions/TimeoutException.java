package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 * Defines a generic Timeout exception.
 */
public class TimeoutException extends SystemException
{
    /**
     * Creates a new instance of {@link TimeoutException} class.
     */
    public TimeoutException()
    {
        // Not java.util.concurrent.TimeoutException, which is checked; this one is unchecked.
        super("timeout");
        // Must run after super, which sets the SystemException code; this call replaces it.
        super.setErrorCode(-2146233083);
    }

    /**
     * Creates a new instance of {@link TimeoutException} class with a specified exception message.
     *
     * @param message - The exception message.
     */
    public TimeoutException(String message)
    {
        super(message);
        // Same override of the base code as the no-argument constructor.
        super.setErrorCode(-2146233083);
    }
}
