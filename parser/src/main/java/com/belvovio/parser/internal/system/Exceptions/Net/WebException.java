/*
 * Web error modeled as a subclass of FormatException2, so handlers for that type also catch it;
 * its constructors only pass the message and the optional inner exception up.
 */
package com.belvovio.parser.internal.system.Exceptions.Net;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.runtime.Attribute2;

/**
 * Web Exception
 */
@Attribute2
public class WebException extends FormatException2 {

    public WebException() {
        super();
    }

    public WebException(String message) {
        super(message);
    }

    /**
     * The inner exception must be a BaseException, not an arbitrary Throwable.
     */
    public WebException(String message, BaseException innerException) {
        super(message, innerException);
    }
}
