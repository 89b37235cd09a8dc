package com.belvovio.parser.internal.c.a.pd.internal.checksum;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;

/**
 * The exception that is thrown when a checksum calculation gets invalid input.
 */
public class ChecksumException extends SystemException2 {
    /**
     * Creates a new instance of the ChecksumException class.
     */
    public ChecksumException() {
        super();
    }

    /**
     * Creates a new instance of the ChecksumException class with the specified
     * message.
     *
     * @param message The message.
     */
    public ChecksumException(String message) {
        // Crc32.update throws this with a message when its data buffer is null.
        super(message);
    }
}
