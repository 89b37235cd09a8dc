package com.aspose.email;

import com.aspose.email.internal.b.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.IOException;

/**
 * The exception that is thrown when an attempt to access a file that is open for writing is made.
 */
@ApiMarker
public class FileAccessViolationException extends IOException {
    /**
     * Initializes a new instance of the FileAccessViolationException class.
     */
    public FileAccessViolationException() {
        super(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * Initializes a new instance of the FileAccessViolationException class with a specified value
     * inserted into the exception message.
     *
     * @param message The value inserted into the exception message.
     */
    public FileAccessViolationException(String message) {
        super(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{message}));
    }

    /**
     * Initializes a new instance of the FileAccessViolationException class with a
     * specified message and a reference to the inner exception that is the cause of
     * this exception.
     *
     * @param message        The exception message.
     * @param innerException The exception that is the cause of the current exception.
     */
    public FileAccessViolationException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
