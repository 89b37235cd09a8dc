/*
 * Runtime exception rooted in SystemException3, with default-message, message and
 * message-with-cause constructors; the no-arg form uses a fixed label.
 */
package com.belvovio.parser.internal.exceptions;

public class ApplicationException3 extends SystemException3
{
    public ApplicationException3()
    {
        super("ApplicationException");
    }

    public ApplicationException3(String message)
    {
        super(message);
    }

    public ApplicationException3(String message, Throwable inner)
    {
        super(message, inner);
    }
}
