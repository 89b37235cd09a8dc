package com.belvovio.parser.internal.system.Exceptions.IO;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;
import com.belvovio.parser.internal.runtime.Attribute2;

/**
 * System class file io Exception
 */
@Attribute2
public class IOFailureException extends SystemException2 {

    /**
     * Base for the I/O exceptions here; the no-argument form uses a generic message.
     */
    public IOFailureException() {
        super("I/O error occurred.");
    }

    /**
     * Initializes a new instance of the System.IO.IOException class with its
     * message string set to message.
     */
    public IOFailureException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying cause for chained reporting.
     */
    public IOFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
