package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.IOException;

public class FileAccessViolationException extends IOException {
    public FileAccessViolationException() {
        super(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * Initializes a new instance of the {@link com.aspose.email.FileAccessViolationException}
     * class with a specified error message.
     * @param message The message that describes the error.
     */
    public FileAccessViolationException(String message) {
        super(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{message}));
    }

    public FileAccessViolationException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
