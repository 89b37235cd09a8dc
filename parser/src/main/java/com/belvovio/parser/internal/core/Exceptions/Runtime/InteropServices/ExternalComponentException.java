/*
 * Exception for failures reported by an external component. Both constructors set the same fixed
 * error code right after the message, so the code is present whichever constructor is used.
 */
package com.belvovio.parser.internal.core.Exceptions.Runtime.InteropServices;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;

public class ExternalComponentException extends SystemException2 {
    public ExternalComponentException() {
        super("External component has thrown an exception.");
        super.setErrorCode(-2147467259);
    }

    public ExternalComponentException(String message) {
        super(message);
        super.setErrorCode(-2147467259);
    }
}
