package com.aspose.email;

import com.aspose.ms.System.StringHelper;

public class GoogleClientException extends AsposeException
{
    private int errorCode;
    
    public GoogleClientException(String message)
    {
        this(0, message);
    }
    
    GoogleClientException(int errorCode, String errorMessage)
    {
        this.errorCode = errorCode;
        if (getErrorCode() > 0)
        {
            setMessage(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(getErrorCode()), errorMessage }));
        }
        else
        {
            setMessage(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { errorMessage }));
        }
    }
    
    /**
        * Initializes a new instance of the Exception class.
        * 
    */
    public GoogleClientException()
    {
    }
    
    /**
        * Initializes a new instance of the Exception class with a specified error message 
        *             and a reference to the inner exception that is the cause of this exception.
        * 
        * @param message The error message that explains the reason for the exception.
    */
    public GoogleClientException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
    
    /**
        * Initializes a new instance of the Exception class with a reference to the inner exception.
        * 
    */    
    public GoogleClientException(Throwable innerException)
    {
        super(innerException);
    }    
      
    /**
        * Returns code of error returned by Google API.
        * 
    */
    public final int getErrorCode()
    {
        return this.errorCode;
    }
}
