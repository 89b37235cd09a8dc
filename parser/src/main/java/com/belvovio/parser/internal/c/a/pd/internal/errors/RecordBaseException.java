/*
 * Base record exception under XmpBaseException, built from a message alone or from a message with
 * its cause.
 */
package com.belvovio.parser.internal.c.a.pd.internal.errors;

import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpBaseException;

public class RecordBaseException extends XmpBaseException {
    public RecordBaseException(String message) {
        super(message);
    }

    public RecordBaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
