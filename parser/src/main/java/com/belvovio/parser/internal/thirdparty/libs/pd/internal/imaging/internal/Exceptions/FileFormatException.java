/*
 * A BadImageFormatException subtype whose empty no-argument constructor implicitly calls the
 * parent's, keeping that default message.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

public class FileFormatException extends BadImageFormatException
{
    public FileFormatException()
    {

    }

    public FileFormatException(String message)
    {
        super(message);
    }
}
