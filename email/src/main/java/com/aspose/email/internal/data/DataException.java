/*
 * Unchecked exception for invalid data, carrying only a message.
 */
package com.aspose.email.internal.data;

/** Data is invalid. */
public class DataException extends RuntimeException {

    public DataException(String message) {
        super(message);
    }
}
