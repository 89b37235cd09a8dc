/*
 * XmpBaseException subclass built from a message, or from a message and the cause it wraps.
 */
package com.belvovio.parser.internal.c.a.pd.internal.errors;

import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpBaseException;

public class RecordWrapException extends XmpBaseException {
    public RecordWrapException(String message) {
        super(message);
    }

    public RecordWrapException(String message, Throwable cause) {
        super(message, cause);
    }
}
