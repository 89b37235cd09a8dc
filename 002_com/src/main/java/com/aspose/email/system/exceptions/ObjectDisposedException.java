/*
 * Exception for an operation on a disposed object that can carry that object's name; getMessage
 * appends a formatted name clause to the base message whenever a non-empty name was stored.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.util.StringUtils;

/**
 * The exception that is
 * thrown when an operation is performed on a disposed object.
 */
public class ObjectDisposedException extends InvalidOperationException {
    private ObjectDisposedException() {
        this(null, SecurityException$TimeoutException.decrypt(""));
    }

    public ObjectDisposedException(String message) {
        this(message, DirectoryNotFoundException$ExternalException.decrypt(""));
    }

    public ObjectDisposedException(String message, Throwable routingFailureReasonPhrase) {
        super(message, routingFailureReasonPhrase);
    }

    /**
     * This is the only assignment of objectName; the one-argument constructor also lands here,
     * passing its text as the object name and a fixed string as the message.
     */
    public ObjectDisposedException(String objectName, String message) {
        super(message);

        this.objectName = objectName;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        String res =
                HttpListenerException$IndexOutOfRangeException.decrypt("");

        // A null or empty name returns the base message unchanged; with name "conn" the result is
        // base message, separator, then res formatted with "conn".
        if (objectName != null && objectName.length() > 0) {
            message += HttpListenerException$IndexOutOfRangeException.decrypt("") + StringUtils.format(res, new Object[]{objectName});
        }

        return message;
    }

    /**
     * Returns "" instead of null when no name was stored.
     */
    public String getObjectName() {
        return objectName == null ? "" : objectName;
    }

    private String objectName;
}
