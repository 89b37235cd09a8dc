package com.aspose.email.internal.parsing;

/** Data could not be parsed; the cause tells why. */
public class ParseException extends RuntimeException {
    public ParseException(String message, ParseCause cause) {
        super(message, cause);
    }
}
