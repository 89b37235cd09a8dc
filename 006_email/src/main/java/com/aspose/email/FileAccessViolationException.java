package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.IOException;

/**
 * The exception that is thrown when a file access operation fails, such as on I/O errors or security errors.
 *
 */
public class FileAccessViolationException extends IOException {
    public FileAccessViolationException() {
        super(zbfa.a(new byte[]{}));
    }

    public FileAccessViolationException(String message) {
        super(StringUtils.format(zbfa.a(new byte[]{}), new Object[]{message}));
    }

    public FileAccessViolationException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
