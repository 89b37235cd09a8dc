package com.aspose.email;

import com.aspose.email.system.exceptions.IOException;
import com.aspose.ms.System.StringHelper;

/**
 Subclass of IOException that is used when file access is denied because of a sharing violation. 
 This happens when a program tries to access a file that is locked by another program. 
 */
public class FileAccessViolationException extends IOException
{
    /**
     Initializes a new instance of the FileAccessViolationException class. 
     */
    public FileAccessViolationException()
    {
        super("Access denied because another caller has the file open and locked.");
    }

    /**
     Initializes a new instance of the FileAccessViolationException class with specified message
     parameter.
     @param message A String appended to the error message.
     */
    public FileAccessViolationException(String message)
    {
        // The given message follows the fixed text and gets a period appended, e.g. "…locked. x.".
        super(StringHelper.format("Access denied. Because another program has the specified file open and locked. {0}.", new Object[]{message}));
    }

    /**
     Initializes a new instance of the FileAccessViolationException class with our specified error message and a reference to the inner exception
     that is the cause of this exception. 
     
     @param message A String that describes the error.
     @param innerException The cause of this exception.
     */
    public FileAccessViolationException(String message, RuntimeException innerException)
    {
        // Here the message is used as is, without the fixed prefix.
        super(message, innerException);
    }

}
