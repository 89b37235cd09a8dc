/*
 * Application exception with three constructors: the no-argument one passes the string returned by
 * decrypt as its message, and the other two pass the message and an optional cause straight to
 * ApplicationException.
 */
package com.aspose.email.system.exceptions;

public class WaitHandleCannotBeOpenedException extends ApplicationException {
    public WaitHandleCannotBeOpenedException(){
        super(FieldAccessException$ArrayTypeMismatchException.decrypt(""));
    }

    public WaitHandleCannotBeOpenedException(final String message){
        super(message);
    }

    public WaitHandleCannotBeOpenedException(final String message, final Throwable cause){
        super(message,cause);
    }
}
