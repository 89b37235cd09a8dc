/*
 * I/O exception for a path that is not on the disk, with a fixed default message.
 */
package com.belvovio.parser.internal.exceptions;

public class DriveNotFoundException extends IoException
{
    public DriveNotFoundException()
    {
        super("Attempted to access a path that is not on the disk.");
    }

    public DriveNotFoundException(String message)
    {
        super(message);
    }
}
