package com.aspose.email.internal.parsing;

/** The reason a parse failed, given as the cause of a {@link ParseException}. */
public class ParseCause extends Exception {
    public ParseCause(String message) {
        super(message);
    }
}
