package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;

/**
 * The exception that is thrown when the value of an argument is outside the allowable range of values as defined by the invoked method.
 */
public class ArgumentOutOfRangeException extends ArgumentException
{
    /**
     * Only the three-argument constructor sets this; when it is null, getMessage adds nothing.
     */
    private Object actualValue;

    /**
     * Initializes a new instance of the {@link ArgumentOutOfRangeException} class.
     */
    public ArgumentOutOfRangeException()
    {
        super("Specified argument was out of the range of valid values.");
    }

    /**
     * Initializes a new instance of the {@link ArgumentOutOfRangeException} class with the name of the parameter that causes this exception.
     *
     * @param paramName - The name of the parameter that caused the exception.
     */
    public ArgumentOutOfRangeException(String paramName)
    {
        // Like ArgumentNullException, the single string is a parameter name and the message is
        // fixed.
        super("Specified argument was out of the range of valid values.", paramName);
    }

    /**
     * Initializes a new instance of the {@link ArgumentOutOfRangeException} class with a specified error message
     * and a reference to the inner exception that is the cause of this exception.
     *
     * @param message   - The error message that explains the reason for the exception.
     * @param throwable - Inner exception object
     */
    public ArgumentOutOfRangeException(String message, Throwable throwable)
    {
        super(message, throwable);
    }

    /**
     * Initializes a new instance of the {@link ArgumentOutOfRangeException} class with the parameter name and a custom error message specified.
     *
     * @param paramName - The name of the parameter that caused the exception
     * @param message   - Error message
     */
    public ArgumentOutOfRangeException(String paramName, String message)
    {
        // paramName comes first here, the reverse of ArgumentException(String, String).
        super(message, paramName);
    }

    /**
     * Initializes a new instance of the {@link ArgumentOutOfRangeException} class with the parameter name, the value of the argument, and a custom error message specified.
     *
     * @param paramName    - The name of the parameter that caused the exception
     * @param actualValue  - The value of the argument that causes this exception
     * @param message      - Error message
     */
    public ArgumentOutOfRangeException(String paramName, Object actualValue, String message)
    {
        // Same swapped order as the two-string constructor, with the value in the middle.
        super(message, paramName);
        this.actualValue = actualValue;
    }

    @Override
    public String getMessage()
    {
        // A null actual value cannot be told apart from an unset one, so both give no value line.
        if (this.actualValue == null)
            return super.getMessage();

        String actualValueMessage = Strings.format("Actual value was {0}.", actualValue);
        // super.getMessage() already holds any parameter-name line, so the order is message,
        // parameter name, actual value. It is null only when the message is null and no name is
        // set.
        return super.getMessage() == null
                ? actualValueMessage
                : super.getMessage() + "\n" + actualValueMessage;
    }
}
