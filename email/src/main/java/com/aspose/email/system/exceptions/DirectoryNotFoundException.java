package com.aspose.email.system.exceptions;

/*= DirectoryNotFoundException class.*/
public class DirectoryNotFoundException extends IOException
{
    /*= Constructs new exception.*/
    public DirectoryNotFoundException()
    {
        super(MessageDecryptor.decrypt(""));
    }

    /*= Constructs new exception.*/
    public DirectoryNotFoundException(String message)
    {
        super(message);
    }

    /*= Constructs new exception.*/
    public DirectoryNotFoundException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
