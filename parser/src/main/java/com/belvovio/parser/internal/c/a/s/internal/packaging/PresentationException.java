/*
 * Exception for presentation errors; its constructors pass an optional message and inner
 * RuntimeException straight to BaseException.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;

public class PresentationException extends BaseException
{
    public PresentationException()
    {
    }

    public PresentationException(String message)
    {
        super(message);
    }

    public PresentationException(String message, RuntimeException innerEx)
    {
        super(message, innerEx);
    }

}
