package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;

/**
 * Represents the exception which occurs when mime is in a wrong format.
 */
@ApiMarker
public class MimeException extends com.aspose.email.system.exceptions.Exception {
    /**
     * Initializes a new instance of the MimeException class with default
     * properties.
     */
    public MimeException() {
        super(StringDecoder.decodeString(new byte[]{}));
    }

    /**
     * Initializes a new instance of the MimeException class with the specified
     * message text.
     *
     * @param message A string that describes the exception.
     */
    public MimeException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the MimeException class with the specified
     * message text and inner exception.
     *
     * @param message        A string that describes the exception.
     * @param innerException The inner exception.
     */
    public MimeException(String message, Throwable innerException) {
        super(message, innerException);
    }

}
