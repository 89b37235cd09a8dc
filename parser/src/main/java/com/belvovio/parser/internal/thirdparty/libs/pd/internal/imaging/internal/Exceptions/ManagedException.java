package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Environment;

/**
 * The base class for exceptions.
 */
public class ManagedException extends RuntimeException
{
    /**
     * The HRESULT error code.
     */
    int _HResult;

    /**
     * Initializes a new instance of the {@link ManagedException} class.
     */
    public ManagedException()
    {
        // Default message when none is given; unlike SystemException, no error code is set, so
        // _HResult stays 0.
        super("Exception of type System.Exception was thrown.");
    }

    /**
     * Initializes a new instance of the {@link ManagedException} class with a specified error message.
     *
     * @param message - The message that describes the error.
     */
    public ManagedException(String message)
    {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link ManagedException} class with a specified error message
     * and a reference to the inner exception that is the cause of this exception.
     *
     * @param message   - The message that describes the error.
     * @param throwable - The exception that is the cause of the current exception.
     */
    public ManagedException(String message, Throwable throwable)
    {
        super(message, throwable);
    }

    /**
     * Initializes a new instance of the {@link ManagedException} class with the exception that caused it.
     *
     * @param throwable - The exception that is the cause of the current exception.
     */
    public ManagedException(Throwable throwable)
    {
        // With only a cause, RuntimeException takes the cause's toString as the message, or null
        // for a null cause.
        super(throwable);
    }

    /**
     * Gets the exception that caused the current exception.
     */
    public Throwable getInnerException()
    {
        // Returns getCause unchanged; null when no cause was given.
        return getCause();
    }

    /*
     * Sets the error code for this exception.
     */
    protected void setErrorCode(int errorCode)
    {
        // Routes through setHResult, so an override of setHResult also sees codes set here.
        setHResult(errorCode);
    }

    /**
     * Sets the HRESULT value of this {@link ManagedException} instance.
     */
    protected void setHResult(int hResult)
    {
        this._HResult = hResult;
    }

    /*
     * Creates and returns a string representation of the current exception.
     */
    @Override
    public String toString()
    {
        String message = this.getMessage();
        // Class.toString adds a "class " prefix to the header; an empty or null message leaves
        // only the class part.
        String result = message != null && message.length() > 0
                ? this.getClass().toString() + ": " + message
                : this.getClass().toString();

        // Only the cause's toString is added, not its stack frames.
        if (this.getCause() != null)
            result += " ---> " + this.getCause().toString() + Environment.NEW_LINE + "   --- End of inner exception stack trace ---";

        // Each frame of this exception goes on its own line after the header and any cause.
        if (this.getStackTrace() != null && this.getStackTrace().length > 0)
        {
            for (StackTraceElement st : this.getStackTrace())
                result += Environment.NEW_LINE + st.toString();
        }

        return result;
    }
}
