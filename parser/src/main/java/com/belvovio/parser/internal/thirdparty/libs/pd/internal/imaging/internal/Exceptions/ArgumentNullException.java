package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 * The exception that is thrown when a null reference is passed to a method that does not accept it as a valid argument.
 */
public class ArgumentNullException extends ArgumentException
{
    /**
     * Initializes a new instance of the {@link ArgumentNullException} class.
     */
    public ArgumentNullException()
    {
        // No parameter name is set, so getMessage returns this text alone.
        super("Value cannot be null.");
    }

    /**
     * Initializes a new instance of the {@link ArgumentNullException} class with the name of the parameter that
     * causes this exception.
     *
     * @param paramName - The name of the parameter that caused the exception
     */
    public ArgumentNullException(String paramName)
    {
        // The single string is the parameter name, not the message as in
        // ArgumentException(String); the message is fixed.
        super("Value cannot be null.", paramName);
    }

    /**
     * Initializes a new instance of the {@link ArgumentNullException} class with the parameter name and a custom error message
     * specified.
     *
     * @param paramName - The name of the parameter that caused the exception
     * @param message   - Error message
     */
    public ArgumentNullException(String paramName, String message)
    {
        // Arguments are swapped into the base's (message, paramName) order.
        super(message, paramName);
    }
}
