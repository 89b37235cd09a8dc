package com.aspose.email.system.exceptions;

/*= DriveNotFoundException class.*/
public class DriveNotFoundException extends IOException
{
    /*= Constructs new exception.*/
    public DriveNotFoundException()
    {
        super(MessageDecryptor.decrypt(""));
    }

    /*= Constructs new exception.*/
    public DriveNotFoundException(String message)
    {
        super(message);
    }

    /*= Constructs new exception.*/
    public DriveNotFoundException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
