/*
 * A BaseException subtype that carries a message and the failure that caused it, so callers can
 * catch it apart from other errors.
 */
package com.belvovio.parser.internal.psd.text;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;

public class QueryException extends BaseException {

    public QueryException(String message, Throwable inner) {
        super(message, inner);
    }
}
