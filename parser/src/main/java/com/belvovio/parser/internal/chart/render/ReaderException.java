/*
 * Root of the reader exception chain on BaseException. Its two-argument constructor accepts any
 * Exception as the cause and passes it up unchanged.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;

public class ReaderException extends BaseException {
    public ReaderException() {

    }

    public ReaderException(String message) {
        super(message);
    }

    public ReaderException(String messageFormat, Exception exception) {
        super(messageFormat, exception);
    }
}
