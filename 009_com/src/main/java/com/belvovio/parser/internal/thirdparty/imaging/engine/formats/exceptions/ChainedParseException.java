/*
 * SystemException3 subtype with three constructors: message only, message with a SystemException3
 * inner exception, or message with any Throwable cause.
 */
package com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions;

import com.belvovio.parser.internal.exceptions.SystemException3;

public class ChainedParseException extends SystemException3 {
    public ChainedParseException(String message) {
        super(message);
    }

    public ChainedParseException(String message, SystemException3 innerException) {
        super(message, innerException);
    }

    public ChainedParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
