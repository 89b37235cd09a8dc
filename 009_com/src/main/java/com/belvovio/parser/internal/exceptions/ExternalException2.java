/*
 * Exception with a native error code, which defaults to a fixed code when none is given;
 * FormattedException resolves its message from that code.
 */
package com.belvovio.parser.internal.exceptions;

public class ExternalException2 extends FormattedException {
    public ExternalException2() {
        super(-2147467259);
    }

    public ExternalException2(int errorCode) {
        super(errorCode);
    }

    public ExternalException2(int errorCode, String message) {
        super(errorCode, message);
    }

    /**
     * Reports the native code set at construction.
     */
    @Override
    public int getErrorCode() {
        return getNativeErrorCode();
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
