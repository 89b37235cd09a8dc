/*
 * An unchecked exception that extends ManagedException directly, not SystemException; its
 * no-argument form uses its own class name as the message.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

public class ApplicationException extends ManagedException
{
    public ApplicationException()
    {
        super("ApplicationException");
    }

    public ApplicationException(String message)
    {
        super(message);
    }

    public ApplicationException(String message, Throwable throwable)
    {
        super(message, throwable);
    }
}
