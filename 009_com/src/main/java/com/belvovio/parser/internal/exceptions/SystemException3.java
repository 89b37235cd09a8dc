/*
 * Base runtime exception that adds an integer result code and a readable toString. setErrorCode
 * routes through setHResult into the hResult field, which getHResult reads back, so overriding
 * setHResult also changes what setErrorCode does. toString lists the class, the message, the
 * chained cause and the stack frames, one per line.
 */
package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.ported.net.runtime.lib.helpers.NumericConverter;
import com.belvovio.parser.internal.conversion.Constants;
import com.belvovio.parser.internal.conversion.RuntimeType;

public class SystemException3 extends RuntimeException
{
    /**
     * Package-private, and 0 until a setter runs.
     */
    int hResult;
    public SystemException3()
    {
        super("Exception of type System.Exception was thrown.");
    }
    public SystemException3(String message)
    {
        super(message);
    }
    public SystemException3(String message, Throwable inner)
    {
        super(message, inner);
    }
    public SystemException3(Throwable inner)
    {
        super(inner);
    }
    public Throwable getInnerException()
    {
        return getCause();
    }

    public RuntimeType getType()
    {
        return NumericConverter.toRuntimeType(this.getClass());
    }
    protected void setErrorCode(int hResult)
    {
        setHResult(hResult);
    }
    protected int getHResult()
    {
        return this.hResult;
    }
    protected void setHResult(int hResult)
    {
        this.hResult = hResult;
    }
    @Override
    public String toString()
    {
        String message = getMessage();
        // Class.toString prefixes "class ", so a message "bad" gives "class " plus the full name,
        // then ": bad"; a null or empty message leaves only the class part.
        String text = (message != null && message.length() > 0) ? (this.getClass().toString() + ": " + message) : this.getClass().toString();
        if (getCause() != null)
        {
            // The cause's full toString is embedded, so nested SystemException3 causes expand
            // recursively, each followed by the end-of-inner-trace marker.
            text = text + " ---> " + getCause().toString() + Constants.newLine + "   " + "--- End of inner exception stack trace ---";
        }
        if (getStackTrace() != null && getStackTrace().length > 0)
        {
            for (StackTraceElement line : getStackTrace())
            {
                text = text + Constants.newLine + line.toString();
            }
        }
        return text;
    }
}
