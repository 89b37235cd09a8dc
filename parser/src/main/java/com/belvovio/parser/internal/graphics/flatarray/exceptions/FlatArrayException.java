/*
 * Exception carrying an int code alongside its message and cause.
 */
package com.belvovio.parser.internal.graphics.flatarray.exceptions;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;

public class FlatArrayException extends BaseException
{
    private final int code;

    public FlatArrayException(int code, String message, Throwable cause)
    {
        super(message, cause);
        this.code = code;
    }

    /**
     * Wraps any throwable with code 0 and a fixed generic message, keeping the given throwable as
     * the cause.
     */
    public static FlatArrayException wrap(Throwable cause)
    {
        return new FlatArrayException(0, "Unexpected exception", cause);
    }
}
