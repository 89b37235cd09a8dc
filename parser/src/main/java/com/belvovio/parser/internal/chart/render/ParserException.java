/*
 * Parser error type built on BaseException, with no-argument, message and message-with-cause
 * constructors; the cause must be a RuntimeException.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;

public class ParserException extends BaseException {
    public ParserException() {
    }

    public ParserException(String message) {
        super(message);
    }

    public ParserException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
