package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;

/** 
 The exception that is thrown when a MIME error occurs.
 
*/
@ClassMarker
public class MimeException extends com.aspose.email.system.exceptions.Exception
{
	/** 
	 Initializes a new instance of the MimeException class.
	 
	*/
    public MimeException()
    		
    {
        super(StringDecoder.decode(new byte[]{}));
    }

    /** 
	 Initializes a new instance of the MimeException class with a specified error message.
	 
	 @param message The error message.
	*/
    public MimeException(String message)
    		
    {
        super(message);
    }

    public MimeException(String message, Throwable innerException)
    		
    {
        super(message, innerException);
    }

}
