package com.aspose.email.system.exceptions;

/*= EndOfStreamException class.*/
public class EndOfStreamException extends IOException
{
    /*= Constructs new exception.*/
    public EndOfStreamException()
    {
        super(MessageDecryptor.decrypt(""));
    }

    /*= Constructs new exception.*/
    public EndOfStreamException(String message)
    {
        super(message);
    }

    /*= Constructs new exception.*/
    public EndOfStreamException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
