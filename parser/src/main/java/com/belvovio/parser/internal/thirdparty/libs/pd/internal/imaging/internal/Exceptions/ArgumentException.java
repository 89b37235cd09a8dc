package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;

/**
 * The exception that is thrown when one of the arguments provided to a method is not valid.
 */
public class ArgumentException extends SystemException
{
    /**
     * Set only by the (message, paramName) constructor; null otherwise, which keeps getMessage to
     * the bare message.
     */
    private String paramName;

    /**
     * Initializes a new instance of the {@link com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException} class.
     */
    public ArgumentException()
    {
        super("Value does not fall within the expected range.");
    }

    /**
     * Initializes a new instance of the {@link com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException} class with a specified error message.
     * @param message - The error message that explains the reason for the exception.
     */
    public ArgumentException(String message)
    {
        // The single string is the message here; in ArgumentNullException and ArgumentOutOfRangeException
        // it is the parameter name.
        super(message);
    }

    /**
     * Initializes a new instance of the {@link ArgumentException} class with a specified error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message   - The error message that explains the reason for the exception.
     * @param throwable - The exception that is the cause of the current exception.
     */
    public ArgumentException(String message, Throwable throwable)
    {
        super(message, throwable);
    }

    /**
     * Initializes a new instance of the {@link ArgumentException} class with a specified error message and the name of the parameter that causes this exception.
     *
     * @param message   - The error message that explains the reason for the exception.
     * @param paramName - The name of the parameter that causes the current exception.
     */
    public ArgumentException(String message, String paramName)
    {
        // Order is message first, then parameter name; the two-string constructors of the
        // subclasses take paramName first.
        super(message);
        this.paramName = paramName;
    }


    @Override
    public String getMessage()
    {
        // Adds a second line naming the parameter only for a non-empty name; an empty name gives
        // the same result as null.
        return this.paramName != null && this.paramName.length() > 0
                ? super.getMessage() + "\n" + Strings.format("Parameter name: {0}", this.paramName)
                : super.getMessage();
    }
}
