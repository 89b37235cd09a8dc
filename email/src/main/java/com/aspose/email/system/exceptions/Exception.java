/*
 * Base runtime exception that exposes its cause as the inner exception and carries an integer
 * result code set through setErrorCode or setHResult, defaulting to 0.
 */
package com.aspose.email.system.exceptions;


/**
 * Represents errors that occur during application execution. 
 */
public class Exception extends RuntimeException
{
    public Exception()
    {
        super("Exception of type System.Exception was thrown.");
    }

    public Exception(String message)
    {
        super(message);
    }

    public Exception(String message, Throwable cause)
    {
        super(message, cause);
    }

    public Exception(Throwable cause)
    {
        super(cause);
    }

    public Throwable getInnerException()
    {
        return getCause();
    }

    public Class<?> getType()
    {
        return getClass();
    }

    protected void setErrorCode(int hr)
    {
        setHResult(hr);
    }

    protected int getHResult()
    {
        return hResult;
    }

    protected void setHResult(int _HResult)
    {
        hResult = _HResult;
    }

    /**
     * Builds the text from getClass().toString(), which begins with "class ", adding ": " and the
     * message only when it is non-empty, then the cause's full toString with an end marker, then
     * each stack frame on a new line. For example, a message "boom" with no cause starts "class
     * com.aspose.email.system.exceptions.Exception: boom".
     */
    @Override
    public String toString()
    {
        String retValue = null;
        String message = getMessage();
        if (message != null && message.length() > 0)
            retValue = getClass().toString() + ": " + message;
        else retValue = getClass().toString();
        Throwable inner = getCause();
        if (inner != null)
        {
            retValue += " ---> " + getCause().toString() + System.lineSeparator() + 
                "   --- End of inner exception stack trace ---";
        }
        StackTraceElement[] stackTrace = getStackTrace();
        if (stackTrace != null && stackTrace.length > 0)
        {
            for (StackTraceElement element : stackTrace)
            {
                retValue += System.lineSeparator() + element.toString();
            }
        }
        return retValue;
    }

    int hResult;
}
