package com.aspose.email.system.exceptions;

/**
* The exception that is thrown when the format of a value is invalid.
* 
*/
public class FormatException extends SystemException
{
    /** 
     Initializes a new instance of the class with the default error message.
    */
    public FormatException()
    {
        super(HttpListenerException$IndexOutOfRangeException.decrypt(""));
    }

    /// <param name="message">The error message that explains the reason for the exception.</param>
    public FormatException(String message)
    {
        super(message);
    }

    /** 
     Initializes a new instance of the class with a specified error
     message and a reference to the inner exception that is the cause of this exception.
    
     @param message The error message that explains the reason for the exception.
     @param cause The exception that is the cause of the current exception, or a null reference if no
        inner exception is specified.
    */
    public FormatException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
