package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;

/** 
 <p>The exception that is thrown when Google API returns error response.</p>
 
*/
@ApiMarker
public class GoogleClientException extends AsposeException
{
    /** 
     HTTP status error code of server response.
    */
    private int errorCode;
    public final int getErrorCode()
    {
    	return errorCode;
    }

    /** 
     Initializes a new instance of the class with a specified error message.
     
      @param message
     The message that describes the error.
    */
    public GoogleClientException(String message)
    {
        this(0, message);
    }
    
    GoogleClientException(int errorCode, String message)
    {
        super();
        this.errorCode = errorCode;
        this.setMessage(getErrorCode() > 0
            ? StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { getErrorCode(), message })
             : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { message }));
    }

    /** 
     Initializes a new instance of the class with a default error message.
     
    */
    public GoogleClientException()
    {
        super();
    }

    /** 
     Initializes a new instance of the class with a specified error message
     and a reference to the inner exception that is the cause of this exception.
     
      @param message
     The message that describes the error.
     
      @param innerException
     The exception that is the cause of the current exception.
    */
    public GoogleClientException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

    /** 
     Initializes a new instance of the class.
     
      @param innerException
     The exception.
    */
    public GoogleClientException(Throwable innerException)
    {
        super(innerException);
    }

}
