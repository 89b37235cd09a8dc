/*
 * A checked exception carrying a numeric error code, an optional message and optional arguments.
 * getMessage returns only the message passed to a constructor, so an exception built from just a
 * code and arguments reports a null message.
 */
package com.belvovio.parser;

class ParserException extends Exception {
    public ParserException() {
    }

    public ParserException(int errorCode, String[] args, String message, Throwable cause) {
        super(message, cause);
        this.message = message;
        this.errorCode = errorCode;
        this.args = args;
    }

    public ParserException(int errorCode, String message) {
        super(message);
        this.message = message;
        this.errorCode = errorCode;
    }

    public ParserException(int errorCode, String[] args) {
        this.errorCode = errorCode;
        this.args = args;
    }

    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * ApiClient sets this to an HTTP status, to 401 for a failed signature check, or to 0, 999 or
     * 1005.
     */
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    private String[] args;
}
