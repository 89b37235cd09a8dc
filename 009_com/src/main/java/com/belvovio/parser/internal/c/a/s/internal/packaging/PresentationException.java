package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.vendor.office.presentation.exceptions.BaseException;

/**
 * Base exception for this package.
 */
public class PresentationException extends BaseException
{
    public PresentationException()
    {
    }

    public PresentationException(String message)
    {
        super(message);
    }

    /**
     * The cause must be a RuntimeException.
     */
    public PresentationException(String message, RuntimeException innerEx)
    {
        super(message, innerEx);
    }

}
