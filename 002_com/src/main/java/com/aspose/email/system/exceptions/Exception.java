/*
 * Unchecked base exception that adds a settable integer error code and an inner-exception accessor
 * over the cause. Its toString builds one report from the class name, the message, the cause and
 * every stack frame, and StringDecryptor supplies the separator text between these parts.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.util.Environment;
import com.aspose.email.internal.util.SystemType;

/*= Exception class.*/
public class Exception extends RuntimeException
{
    /**
     * Package-visible and starts at 0; setErrorCode and setHResult both write it.
     */
    int hResult;

    /*= Constructs new exception.*/
    public Exception()
    {
        super(TextDecryptor.decrypt(""));
    }

    /*= Constructs new exception.*/
    public Exception(String message)
    {
        super(message);
    }

    /*= Constructs new exception.*/
    public Exception(String message, Throwable exception)
    {
        super(message, exception);
    }


    /*= Constructs new exception.*/
    public Exception(Throwable exception)
    {
        super(exception);
    }



    /**
     * Same object as getCause, so it is null when no cause was supplied.
     */
    public Throwable getInnerException()
    {
        return this.getCause();
    }

    public SystemType getType()
    {
        return com.aspose.email.internal.types.Converter2.toSystemType(this.getClass());
    }

    /**
     * Alias for setHResult; subclasses use either one to record a code.
     */
    protected void setErrorCode(int code)
    {
        this.setHResult(code);
    }

    protected int getHResult()
    {
        return this.hResult;
    }

    protected void setHResult(int value)
    {
        this.hResult = value;
    }

    @Override
    public String toString()
    {
        String message = this.getMessage();
        // The message is appended only when it is non-null and non-empty, so a null or "" message
        // leaves just the class name.
        String result = (message != null && message.length() > 0) ? this.getClass().toString() + StringDecryptor.decrypt("") + message : this.getClass().toString();
        if (this.getCause() != null)
            result += StringDecryptor.decrypt("") + this.getCause().toString() + Environment.newLine + StringDecryptor.decrypt("") + StringDecryptor.decrypt("");
        // Each frame goes on its own line after the header and the optional cause text.
        if (this.getStackTrace() != null && this.getStackTrace().length > 0)
        {
            for (java.lang.StackTraceElement ste : this.getStackTrace())
            {
                result += Environment.newLine + ste.toString();
            }
        }

        return result;
    }

}
