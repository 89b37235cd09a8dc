package com.aspose.email.system.exceptions;

/*= DivideByZeroException class.*/
public class DivideByZeroException extends ArithmeticException
{
    /*= Constructs new exception.*/
    public DivideByZeroException()
    {
        super(LiteralDecryptor.decrypt(""));
    }

    /*= Constructs new exception.*/
    public DivideByZeroException(String message)
    {
        super(message);
    }

    /*= Constructs new exception.*/
    public DivideByZeroException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
