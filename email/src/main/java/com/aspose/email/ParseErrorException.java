/*
 * Exception carrying a numeric error code, an offset and a length. Only the four-argument
 * constructor sets the length, so with three arguments it stays 0.
 */
package com.aspose.email;

class ParseErrorException extends AsposeException {
    private final int errorCode;
    private final int errorOffset;
	private int errorLength;
    public ParseErrorException(String message, int code, int offset) {
        super(message);
        errorCode = code;
        errorOffset = offset;
    }
    public ParseErrorException(String message, int code, int offset, int length) {
		super(message);
		errorCode = code;
		errorOffset = offset;
		errorLength = length;
	}
}
