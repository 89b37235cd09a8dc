/*
 * Layout error type built on BaseException, with the no-argument, message and message-with-cause
 * constructors; the cause must be a RuntimeException.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;

public class LayoutException extends BaseException {
    public LayoutException() {
    }

    public LayoutException(String message) {
        super(message);
    }

    public LayoutException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
