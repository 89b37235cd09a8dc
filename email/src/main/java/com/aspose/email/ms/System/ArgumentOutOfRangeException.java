/*
 * Narrower argument exception whose two constructors forward unchanged to ArgumentException,
 * omitting the varargs form.
 */
package com.aspose.email.ms.System;

public class ArgumentOutOfRangeException extends ArgumentException {
    public ArgumentOutOfRangeException() {
        super();
    }

    public ArgumentOutOfRangeException(String message) {
        super(message);
    }
}
