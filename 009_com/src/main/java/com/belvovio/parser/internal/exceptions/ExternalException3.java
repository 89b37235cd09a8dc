/*
 * External-component exception; every constructor stamps the same fixed error code through
 * setErrorCode right after the superclass call.
 */
package com.belvovio.parser.internal.exceptions;

public class ExternalException3 extends SystemException2
{
    public ExternalException3()
    {
        super("External component has thrown an exception.");

        super.setErrorCode(-2147467259);
    }

    public ExternalException3(String message)
    {
        super(message);

        super.setErrorCode(-2147467259);
    }

    public ExternalException3(String message, Throwable inner)
    {
        super(message, inner);

        super.setErrorCode(-2147467259);
    }

    /**
     * Reports the value from getHResult rather than from a field of its own.
     */
    public int getErrorCode()
    {
        return super.getHResult();
    }
}
