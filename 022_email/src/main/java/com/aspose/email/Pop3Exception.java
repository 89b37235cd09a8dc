package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**
 Represents POP3 specific exceptions.
*/
public class Pop3Exception extends AsposeException
{
    private int statusCode = 2;
    
    static String describeStatus(int statusCode)
    {
        switch (statusCode)
        {
            case 2:
                return ByteStringDecoder.decode(new byte[]{});
            default:
                return ByteStringDecoder.decode(new byte[]{});
        }
    }
    
    Pop3Exception(int statusCode)
    {
        super(describeStatus(statusCode));
        this.statusCode = statusCode;
    }
    
    public Pop3Exception()
    {
        this(2);
    }
    
    /**
     Initializes a new instance of the Pop3Exception class with a specified error message.
     
     @param message A message that describes the error.
    */    
    public Pop3Exception(String message)
    {
        super(message);
    }
    
    public Pop3Exception(String format, Object... args)
    {
        this(StringUtil.format(format, args));
    }
    
    /**
     Initializes a new instance of the Pop3Exception class with a specified error message and a reference to the inner exception that is the cause of this exception.
     
     @param message The error message that explains the reason for the exception.
     @param innerException The exception that is the cause of the current exception, or null if no inner exception is specified.
    */    
    public Pop3Exception(String message, RuntimeException innerException)
    {
        super(message, innerException);
    }
}
