package com.belvovio.parser.internal.system.Exceptions.Net;

import com.belvovio.parser.internal.compat.shared.interop.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.runtime.Attribute2;

/**
 * The exception thrown when an error has occurred while handling a
 * network protocol.
 */
@Attribute2
public class ProtocolException extends InvalidOperationException2 {
    /**
     * Derives from InvalidOperationException2; both constructors only pass through to the parent.
     */
    public ProtocolException() {
        super();
    }

    public ProtocolException(String message) {
        super(message);
    }
}
