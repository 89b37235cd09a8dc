/*
 * SystemException subclass whose four constructors pass a default text, a message, a message with
 * cause, or a cause alone straight to the base class.
 */
package com.aspose.email.system.exceptions;

public class RankException extends SystemException {
    public RankException() {
        super(HttpListenerException$IndexOutOfRangeException.decrypt(""));
    }

    public RankException(String message) {
        super(message);
    }

    public RankException(String message, Throwable exception) {
        super(message, exception);
    }

    public RankException(Throwable innerException) {
        super(innerException);
    }
}
