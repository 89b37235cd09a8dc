/*
 * A SystemException for items in an invalid format; every constructor goes through a
 * SystemException constructor, which sets its fixed error code.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

public class BadImageFormatException extends SystemException
{
    public BadImageFormatException()
    {
        super("One of the identified items was in an invalid format.");
    }

    public BadImageFormatException(String message)
    {
        super(message);
    }

    public BadImageFormatException(String message, Throwable throwable)
    {
        super(message, throwable);
    }
}
